/*
 * Tests the link screens of several video sites against a local HTTPS server on port 443 that
 * serves pages and files from src/test/resources/sites. Each download test types or copies a link,
 * waits for the toast and reads the saved file back from that site's downloads folder. Other tests
 * check that paste handles URI clips and an empty clipboard, and that each screen refuses another
 * site's link. start() and saved() are shared with InstagramTest, which uses the same server.
 */
package com.dalvirio.xv_downloader.free_status_saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.widget.EditText;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityMainFacebook;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityMainRoposo;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityMainShareChat;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityMainTwitter;

import app.ads.InterstitialAdManager;
import app.ads.adapter.FragmentListAdapter;
import app.instagram.FacebookFragment;
import app.instagram.RoposoFragment;
import sites.SitesServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SitesTest {
    /**
     * Static, so one server lives for the whole test JVM and is shared by every class that calls
     * start().
     */
    private static SitesServer sites;

    /** The sites stand-in, on the HTTPS port that the sites' addresses name. */
    @Before
    public void sitesOnThisMachine() throws Exception {
        InterstitialAdManager.instance = null;
        start();
    }

    /**
     * Synchronized and null-checked so that repeated or concurrent callers create at most one
     * server on the port.
     */
    static synchronized void start() throws Exception {
        if (sites == null) {
            sites = new SitesServer(443, Paths.get("src/test/resources/sites").toAbsolutePath(), Paths.get("target/sites.p12"));
        }
    }

    /** Opens the site screen, enters the link on its first page and taps download. */
    private static String download(FragmentListAdapter pages, int urlId, int downloadId, String link) throws InterruptedException {
        // Only fragment 0 is used, and its view must already exist, so the screen has to be built
        // with setup().
        android.view.View page = pages.fragments.get(0).getView();
        ((EditText) page.findViewById(urlId)).setText(link);
        page.findViewById(downloadId).performClick();
        // Waits for any toast, so a caller that runs this twice must reset toasts in between or
        // the older toast ends the wait at once.
        BrowserTest.await(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The Facebook screen's link page (its pager is a FacebookPagerAdapter). */
    private static FacebookFragment facebookPage() {
        VIDActivityMainFacebook screen = Robolectric.buildActivity(VIDActivityMainFacebook.class).setup().get();
        // Idling the main looper lets the pager add its fragments before fragment 0 is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (FacebookFragment) screen.getSupportFragmentManager().getFragments().get(0);
    }

    private static void facebookDownload(FacebookFragment page, String link, String expectedToast) throws InterruptedException {
        ShadowToast.reset();
        page.urlInput.setText(link);
        page.downloadButton.performClick();
        // Waits until the latest toast equals expectedToast, so a different message does not end
        // the wait.
        BrowserTest.await(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Copies the link, then opens the screen: its page takes the link on resume and downloads it. */
    private static void openWithCopied(Class<? extends android.app.Activity> screen, String link) throws InterruptedException {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
        ShadowToast.reset();
        // setup() runs create, start and resume, and resume is when the page takes the clipboard
        // link.
        Robolectric.buildActivity(screen).setup();
        BrowserTest.await(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        // Once the link is taken, the clipboard is left holding empty text.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    static String saved(String key, String name) throws java.io.IOException {
        // Reads the whole file as text in the default charset; the read throws an IOException if
        // the file was never saved.
        return new String(Files.readAllBytes(new File(AppVideoDownloader.downloadsFolder(key), name).toPath()));
    }

    @Test
    public void roposoSavesThePagesVideo() throws Exception {
        VIDActivityMainRoposo screen = Robolectric.buildActivity(VIDActivityMainRoposo.class).setup().get();
        assertEquals("Download Completed", download(screen.pagerAdapter, R.id.et_roposo_url, R.id.tv_roposo_download, "https://www.roposo.com/clip/one"));
        assertEquals("roposo video one", saved("Roposo", "one.mp4"));
        // The file is deleted before the copied-link run, so the second read proves that run wrote
        // it again.
        new File(AppVideoDownloader.downloadsFolder("Roposo"), "one.mp4").delete();
        openWithCopied(VIDActivityMainRoposo.class, "https://www.roposo.com/clip/one");
        assertEquals("roposo video one", saved("Roposo", "one.mp4"));
    }

    @Test
    public void aRoposoPageWithoutVideoSavesNothing() throws Exception {
        VIDActivityMainRoposo screen = Robolectric.buildActivity(VIDActivityMainRoposo.class).setup().get();
        RoposoFragment fragment = (RoposoFragment) screen.pagerAdapter.fragments.get(0);
        fragment.urlInput.setText("https://www.roposo.com/clip/none");
        fragment.downloadButton.performClick();
        // No toast is awaited here: the closing progress dialog marks the end, and the folder must
        // then be missing or empty.
        BrowserTest.await(() -> !fragment.progressDialog.isShowing());
        assertFalse(AppVideoDownloader.downloadsFolder("Roposo").exists() && AppVideoDownloader.downloadsFolder("Roposo").list().length > 0);
    }

    @Test
    public void shareChatSavesTheVideoOfItsJsonLd() throws Exception {
        VIDActivityMainShareChat screen = Robolectric.buildActivity(VIDActivityMainShareChat.class).setup().get();
        assertEquals("Download Completed", download(screen.pagerAdapter, R.id.et_moj_url, R.id.tv_moj_download, "https://sharechat.com/video/two"));
        assertEquals("sharechat video two", saved("Sharechat", "two.mp4"));
        // A copied link, whose page gives an http:// contentUrl: fetched over https.
        openWithCopied(VIDActivityMainShareChat.class, "https://sharechat.com/video/three");
        assertEquals("sharechat video three", saved("Sharechat", "three.mp4"));
    }

    @Test
    public void facebookSavesFromTheDataStoreOrTheOgVideo() throws Exception {
        FacebookFragment page = facebookPage();
        // Both links go through the same page, each saved under its own fb- name.
        facebookDownload(page, "https://www.facebook.com/watch/one", "Download Completed");
        assertEquals("facebook video one", saved("Facebook", "fb-one.mp4"));
        facebookDownload(page, "https://www.facebook.com/watch/two", "Download Completed");
        assertEquals("facebook video two", saved("Facebook", "fb-two.mp4"));
    }

    @Test
    public void twitterSavesTheFirstMediaOfTheServicesReply() throws Exception {
        VIDActivityMainTwitter screen = Robolectric.buildActivity(VIDActivityMainTwitter.class).setup().get();
        assertEquals("Download Completed", download(screen.pagerAdapter, R.id.editTwitterUrl, R.id.tvTwitterDownload, "https://twitter.com/someone/status/123"));
        assertEquals("twitter video", saved("Twitter", "tweet.mp4"));
        new File(AppVideoDownloader.downloadsFolder("Twitter"), "tweet.mp4").delete();
        // As with the first site, the copied link is fetched on resume after the earlier file is
        // deleted.
        openWithCopied(VIDActivityMainTwitter.class, "https://twitter.com/someone/status/123");
        assertEquals("twitter video", saved("Twitter", "tweet.mp4"));
    }

    /** Puts the clip on the clipboard of the open page, taps its paste button and gives the field. */
    private static String paste(android.view.View page, int pasteId, int urlId, ClipData clip) {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // A null clip clears the clipboard; paste must then leave the field empty.
        if (clip == null) {
            clipboard.clearPrimaryClip();
        } else {
            clipboard.setPrimaryClip(clip);
        }
        page.findViewById(pasteId).performClick();
        return ((EditText) page.findViewById(urlId)).getText().toString();
    }

    @Test
    public void pasteTakesALinkSharedAsAUriAndIgnoresAnEmptyClipboard() throws Exception {
        String roposoLink = "https://www.roposo.com/clip/one";
        VIDActivityMainRoposo roposo = Robolectric.buildActivity(VIDActivityMainRoposo.class).setup().get();
        android.view.View roposoPage = roposo.pagerAdapter.fragments.get(0).getView();
        assertEquals("", paste(roposoPage, R.id.tv_roposo_paste, R.id.et_roposo_url, null));
        // newRawUri makes a clip whose item holds a Uri and no text, and paste must still put the
        // link string in the field.
        assertEquals(roposoLink, paste(roposoPage, R.id.tv_roposo_paste, R.id.et_roposo_url, ClipData.newRawUri("link", Uri.parse(roposoLink))));
        String shareChatLink = "https://sharechat.com/video/two";
        VIDActivityMainShareChat shareChat = Robolectric.buildActivity(VIDActivityMainShareChat.class).setup().get();
        assertEquals(shareChatLink, paste(shareChat.pagerAdapter.fragments.get(0).getView(), R.id.tv_moj_paste, R.id.et_moj_url, ClipData.newRawUri("link", Uri.parse(shareChatLink))));
        String tweet = "https://twitter.com/someone/status/123";
        VIDActivityMainTwitter twitter = Robolectric.buildActivity(VIDActivityMainTwitter.class).setup().get();
        assertEquals(tweet, paste(twitter.pagerAdapter.fragments.get(0).getView(), R.id.tvTwitterPaste, R.id.editTwitterUrl, ClipData.newRawUri("link", Uri.parse(tweet))));
        String facebookLink = "https://www.facebook.com/watch/one";
        // facebookPage builds a new Facebook screen, and its fragment's root view holds the paste
        // button and field.
        assertEquals(facebookLink, paste(facebookPage().getView(), R.id.tv_fv_paste, R.id.et_fb_url, ClipData.newRawUri("link", Uri.parse(facebookLink))));
    }

    @Test
    public void eachSiteRefusesAnotherSitesLink() throws Exception {
        // The refusal text comes from the app's string resource, so the check follows its wording.
        String refused = RuntimeEnvironment.getApplication().getString(R.string.enter_valid_url);
        VIDActivityMainRoposo roposo = Robolectric.buildActivity(VIDActivityMainRoposo.class).setup().get();
        assertEquals(refused, download(roposo.pagerAdapter, R.id.et_roposo_url, R.id.tv_roposo_download, "https://sharechat.com/video/two"));
        // Reset between sites because download() returns on any toast, and the previous refusal
        // would already satisfy it.
        ShadowToast.reset();
        VIDActivityMainShareChat shareChat = Robolectric.buildActivity(VIDActivityMainShareChat.class).setup().get();
        assertEquals(refused, download(shareChat.pagerAdapter, R.id.et_moj_url, R.id.tv_moj_download, "https://www.roposo.com/clip/one"));
        ShadowToast.reset();
        facebookDownload(facebookPage(), "https://www.roposo.com/clip/one", refused);
        // The Twitter page reports the refusal as an error on the field, not as a toast, so the
        // field is checked instead.
        VIDActivityMainTwitter twitter = Robolectric.buildActivity(VIDActivityMainTwitter.class).setup().get();
        EditText link = twitter.pagerAdapter.fragments.get(0).getView().findViewById(R.id.editTwitterUrl);
        link.setText("https://www.facebook.com/watch/one");
        twitter.pagerAdapter.fragments.get(0).getView().findViewById(R.id.tvTwitterDownload).performClick();
        assertEquals("Please enter valid url", link.getError().toString());
    }
}
