/*
 * Robolectric tests that drive the app's tool screens by clicking their views, then check the
 * activities started, toasts, field errors and files written. Each test builds a fresh activity
 * with Robolectric.buildActivity(...).setup() and reads results back through the activity's public
 * fields or through shadowOf. The helpers chat, repeat and emojiText each wrap one cycle: build
 * the screen, fill it, click it and read the result. The @Before step clears the ad manager
 * singleton before every test.
 */
package com.dalvirio.xv_downloader.free_status_saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityDirectChat;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityTextRepeater;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityTextToEmoji;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityWhatsWeb;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityWhatsappTools;

import app.ads.InterstitialAdManager;
import app.download.BlobDownloader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Before
    public void noAds() {
        // Clears the static singleton so that an ad manager set up by another test doesn't carry
        // into this one.
        InterstitialAdManager.instance = null;
    }

    @Test
    public void theHubOpensEachToolAfterTheInterstitial() {
        VIDActivityWhatsappTools hub = Robolectric.buildActivity(VIDActivityWhatsappTools.class).setup().get();
        hub.llTextRepeater.performClick();
        // getNextStartedActivity removes the intent it returns from the recorded queue, so the
        // check after each click sees only the intent that click started.
        assertEquals(VIDActivityTextRepeater.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.llWhatsWeb.performClick();
        assertEquals(VIDActivityWhatsWeb.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.imgBack.performClick();
        // The back arrow starts nothing; it finishes the hub.
        assertTrue(hub.isFinishing());
    }

    /**
     * Returns the intent the search click started, or null when none was started, which is how the
     * invalid-number case is detected.
     */
    private static Intent chat(String country, String number) {
        VIDActivityDirectChat screen = Robolectric.buildActivity(VIDActivityDirectChat.class).setup().get();
        // The picked country supplies the dialing code placed before the typed number, so "US"
        // with 2015550123 gives "+12015550123" in the link.
        screen.countryCodePicker.setCountryForNameCode(country);
        ((EditText) screen.findViewById(R.id.editNumber)).setText(number);
        screen.searchProfileView.performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void directChatOpensTheSendLinkForValidNumbersOnly() {
        assertEquals("https://api.whatsapp.com/send?phone=+12015550123", chat("US", "2015550123").getDataString());
        assertEquals("https://api.whatsapp.com/send?phone=+919876543210", chat("IN", "9876543210").getDataString());
        // A two-digit number starts no activity (getNextStartedActivity gives null), and a toast
        // is shown instead.
        assertNull(chat("IN", "12"));
        assertEquals("Enter valid mobile number", ShadowToast.getTextOfLatestToast());
    }

    private static String repeat(String message, String count, boolean newLine) {
        VIDActivityTextRepeater screen = Robolectric.buildActivity(VIDActivityTextRepeater.class).setup().get();
        screen.edtMsg.setText(message);
        screen.edtRepeat.setText(count);
        // The radio button picks the separator: checked means a newline, unchecked means a space.
        screen.rbNewLine.setChecked(newLine);
        screen.tvGenerate.performClick();
        return screen.tvRepeatedString.getText().toString();
    }

    @Test
    public void theRepeaterRepeatsWithSpacesOrNewLines() {
        // The separator follows every copy, including the last, so "hi" three times gives "hi hi
        // hi " with a trailing space.
        assertEquals("hi hi hi ", repeat("hi", "3", false));
        assertEquals("hi\nhi\nhi\n", repeat("hi", "3", true));
    }

    @Test
    public void theRepeaterRefusesAnEmptyMessageOrCount() {
        VIDActivityTextRepeater screen = Robolectric.buildActivity(VIDActivityTextRepeater.class).setup().get();
        // With both fields empty, only the message error is asserted, so the message is checked
        // before the count.
        screen.tvGenerate.performClick();
        assertEquals("Enter message", screen.edtMsg.getError().toString());
        screen.edtMsg.setText("hi");
        // "0" is refused as not positive, which is a different message from the empty field tested
        // next.
        screen.edtRepeat.setText("0");
        screen.tvGenerate.performClick();
        assertEquals("Repetition limit must be greater than zero", screen.edtRepeat.getError().toString());
        screen.edtRepeat.setText("");
        screen.tvGenerate.performClick();
        assertEquals("Enter repetition limit", screen.edtRepeat.getError().toString());
        // 99999999999 is above Integer.MAX_VALUE (2147483647); the click must set an error on the
        // field rather than throw.
        screen.edtRepeat.setText("99999999999");
        screen.tvGenerate.performClick();
        assertEquals("Repetition limit is too large", screen.edtRepeat.getError().toString());
    }

    /**
     * Counts '*' bytes across the named asset files, giving the number of emoji the conversion
     * should produce for those characters.
     */
    private static int stars(VIDActivityTextToEmoji screen, String... assets) throws IOException {
        int count = 0;
        for (String asset : assets) {
            try (InputStream in = screen.getAssets().open(asset)) {
                // Comparing single bytes is enough, because every byte of a multi-byte UTF-8
                // character is 0x80 or higher and never equals '*'.
                for (byte b : in.readAllBytes()) {
                    count += b == '*' ? 1 : 0;
                }
            }
        }
        return count;
    }

    private static String emojiText(VIDActivityTextToEmoji screen, String message) {
        screen.editMessage.setText(message);
        screen.tvConvert.performClick();
        return screen.editOutput.getText().toString();
    }

    @Test
    public void textToEmojiDrawsEachCharacterWithTheEmoji() throws IOException {
        VIDActivityTextToEmoji screen = Robolectric.buildActivity(VIDActivityTextToEmoji.class).setup().get();
        screen.editEmoji.setText("😀");
        String ab = emojiText(screen, "AB");
        // split with limit -1 keeps trailing empty pieces, so pieces minus one counts every emoji
        // even when the output ends in one; for example "x😀😀" splits into three pieces, which
        // gives 2.
        assertEquals(stars(screen, "A.txt", "B.txt"), ab.split("😀", -1).length - 1);
        // Checks layout as well as count: somewhere a space comes before three emoji that end a
        // row, so blanks and row breaks are kept.
        assertTrue(ab.contains(" 😀😀😀\n"));
        String hi = emojiText(screen, "Hi!");
        // The expected count uses H.txt for 'H', smli.txt for the lowercase 'i' and
        // exclamation.txt for '!'.
        assertEquals(stars(screen, "H.txt", "smli.txt", "exclamation.txt"), hi.split("😀", -1).length - 1);
    }

    @Test
    public void textToEmojiRefusesAnEmptyMessage() {
        VIDActivityTextToEmoji screen = Robolectric.buildActivity(VIDActivityTextToEmoji.class).setup().get();
        screen.editEmoji.setText("😀");
        // The emoji is set but the message is left empty, so only the message check can fail.
        screen.tvConvert.performClick();
        assertEquals("Enter message", screen.editMessage.getError().toString());
    }

    @Test
    public void whatsWebSavesAScreenshotAndBlobDownloads() throws Exception {
        DownloadsTest.freshFileProvider();
        VIDActivityWhatsWeb web = Robolectric.buildActivity(VIDActivityWhatsWeb.class).setup().get();
        web.screenshotView.performClick();
        // Screenshots are written under DCIM, in a folder named after the app plus " ScreenShot".
        File shots = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), web.getString(R.string.app_name) + " ScreenShot");
        assertEquals(1, shots.listFiles().length);
        assertEquals("Screenshot Taken!", ShadowToast.getTextOfLatestToast());
        // Share hands other apps a readable URI of the screenshot; the preview opens a viewer with it.
        web.shareButton.performClick();
        // The started intent carries the actual share intent in EXTRA_INTENT, as a chooser does,
        // so the flags and stream are read from the inner intent.
        Intent share = shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        android.net.Uri shot = share.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = web.getContentResolver().openInputStream(shot)) {
            // The bytes read through the shared URI match the file on disk, so the URI points at
            // that screenshot.
            assertTrue(java.util.Arrays.equals(java.nio.file.Files.readAllBytes(shots.listFiles()[0].toPath()), in.readAllBytes()));
        }
        web.screenshotPreview.performClick();
        Intent view = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The preview reuses the same URI as the share, with read permission granted again.
        assertEquals(shot, view.getData());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // A page's download: only a blob is fetched through the bridge, which closes the dialog.
        WebView page = web.findViewById(R.id.webViewscan);
        // A plain https download starts no fetch, so the progress dialog stays closed.
        shadowOf(page).getDownloadListener().onDownloadStart("https://web.whatsapp.com/file.pdf", "", "", "application/pdf", 3);
        assertFalse(web.progressDialog.isShowing());
        shadowOf(page).getDownloadListener().onDownloadStart("blob:https://web.whatsapp.com/status.png", "", "", "image/png", 7);
        assertTrue(web.progressDialog.isShowing());
        // The object the page's script reaches under the name "Android" is the BlobDownloader; the
        // test calls it directly, as the page would, with a data URL.
        BlobDownloader blobs = (BlobDownloader) shadowOf(page).getJavascriptInterface("Android");
        // The payload is "picture" encoded in Base64, with NO_WRAP so no line breaks enter the
        // data URL.
        blobs.getBase64FromBlobData("data:image/png;base64," + Base64.encodeToString("picture".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        assertFalse(web.progressDialog.isShowing());
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), web.getString(R.string.app_name));
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The saved file is named with the IMG_ prefix and holds exactly the decoded bytes.
        assertTrue(saved[0].getName().startsWith("IMG_"));
        assertEquals("picture", new String(java.nio.file.Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8));
        assertEquals("File saved at: " + saved[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        // Data that doesn't decode is reported, not announced as saved; a name without a dot saves.
        blobs.getBase64FromBlobData("data:image/png;base64,A");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download failed: "));
        BlobDownloader.fileName = "";
        blobs.getBase64FromBlobData("data:image/png;base64," + Base64.encodeToString("x".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        // Two files means the failed decode wrote nothing and the dot-less name added the second
        // file.
        assertEquals(2, folder.listFiles().length);
    }

    @Test
    public void whatsWebKeepsWhatsAppLinksAndOpensOthersOutside() {
        VIDActivityWhatsWeb web = Robolectric.buildActivity(VIDActivityWhatsWeb.class).setup().get();
        WebView page = web.findViewById(R.id.webViewscan);
        // Both URLs return true: the outside page is handed to an ACTION_VIEW intent, while the
        // help page is loaded into the same view.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.com/news"));
        Intent outside = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://example.com/news", outside.getDataString());
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://faq.whatsapp.com/help"));
        assertEquals("https://faq.whatsapp.com/help", shadowOf(page).getLastLoadedUrl());
        // Back on that page goes back in the view, not out of the screen. (The test's WebView
        // keeps no history and doesn't hand keys to its listener, so both are done as a phone's.)
        shadowOf(page).pushEntryToHistory("https://web.whatsapp.com/");
        shadowOf(page).pushEntryToHistory("https://faq.whatsapp.com/help");
        // View keeps its key listener inside a private ListenerInfo holder; reading the fields by
        // name gets the listener the activity installed.
        Object listeners = ReflectionHelpers.getField(page, "mListenerInfo");
        View.OnKeyListener keys = ReflectionHelpers.getField(listeners, "mOnKeyListener");
        keys.onKey(page, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Exactly one goBack call, and the activity is not finishing.
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
    }
}
