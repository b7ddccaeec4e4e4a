/*
 * Robolectric tests of the in-app browser, covering its home screen, page loading, video detection
 * and download, bookmarks and history, and the browser downloads grid. freshDatabase clears the
 * interstitial manager, FileProvider's root cache and the bookmark database instance before each
 * test. await waits on background work by polling a condition while idling the main looper, and
 * rows and DownloadsTest.row read list rows. home and page build the two browser screens; page
 * passes its address in the "URL" extra, which openedUrl also reads from the next started
 * activity.
 */
package com.dalvirio.xv_downloader.free_status_saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvirio.xv_downloader.free_status_saver.custombrowser.ActivityBookmarkAndHistory;
import com.dalvirio.xv_downloader.free_status_saver.custombrowser.ActivityBrowserVideo;
import com.dalvirio.xv_downloader.free_status_saver.custombrowser.Browser_Mainactivity;
import com.dalvirio.xv_downloader.free_status_saver.custombrowser.Browser_SearchActivity;

import app.ads.InterstitialAdManager;
import database.BookmarkDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    @Before
    public void freshDatabase() throws ReflectiveOperationException {
        InterstitialAdManager.instance = null;
        DownloadsTest.freshFileProvider();
        BookmarkDatabase.instance = null;
    }

    /** Lets the main looper and the screens' background tasks run until the condition holds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 200 rounds of 50 ms looper time plus a 20 ms real sleep, so there are at
        // least four seconds of real sleep before giving up.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Asserted after the loop so that a timeout fails the test instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    private static Browser_Mainactivity home() {
        return Robolectric.buildActivity(Browser_Mainactivity.class).setup().get();
    }

    private static Browser_SearchActivity page(String url) {
        return Robolectric.buildActivity(Browser_SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), Browser_SearchActivity.class).putExtra("URL", url)).setup().get();
    }

    private static String openedUrl(android.app.Activity activity) {
        // getNextStartedActivity also removes the intent from the queue, so each call reads the
        // next one.
        return shadowOf(activity).getNextStartedActivity().getStringExtra("URL");
    }

    @Test
    public void homeShowsTheDisclaimerAndOpensTilesTypedAndSharedAddresses() throws InterruptedException {
        Browser_Mainactivity home = home();
        // The disclaimer dialog appears as home opens; its text sits in the standard android
        // message view.
        TextView disclaimer = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(disclaimer.getText().toString().startsWith("Youtube videos"));
        home.findViewById(R.id.en_logo_1).performClick();
        assertEquals("https://www.youtube.com/", openedUrl(home));
        // A typed address is passed on exactly as typed, with no scheme added.
        home.urlEditText.setText("example.org");
        home.urlEditText.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("example.org", openedUrl(home));

        Browser_Mainactivity shared = Robolectric.buildActivity(Browser_Mainactivity.class,
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://page.test/shared")).setup().get();
        // A shared text intent opens its page later, so the test waits until a start is queued;
        // peeking leaves that start in place for openedUrl.
        await(() -> shadowOf(shared).peekNextStartedActivity() != null);
        assertEquals("https://page.test/shared", openedUrl(shared));
    }

    @Test
    public void aPageLoadsAndSearchesGoToTheSearchAddress() {
        WebView one = page("http://page.test/one").findViewById(R.id.webview);
        assertEquals("http://page.test/one", shadowOf(one).getLastLoadedUrl());
        // A secure page may show insecure media, but not run insecure scripts.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, one.getSettings().getMixedContentMode());
        // Text that is not an address becomes a query on the search address, with q set to the
        // text.
        assertEquals("https://www.google.com/search?num=20&q=cats", shadowOf((WebView) page("cats").findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void aFoundVideoIsQueuedInDownloadManagerAndRecordedInHistory() throws InterruptedException {
        home();
        Browser_SearchActivity screen = page("http://page.test/two");
        WebView web = screen.findViewById(R.id.webview);
        // The WebViewClient callbacks are called directly, in the order the WebView would call
        // them while loading.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, "http://page.test/two", null);
        // A '/' after the '?' stays out of the file name.
        client.onLoadResource(web, "http://page.test/media/clip.mp4?token=a/b");
        // Idled so that any work the client posted runs before videoUrl is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://page.test/media/clip.mp4?token=a/b", screen.videoUrl);

        screen.findViewById(R.id.img_download).performClick();
        DownloadManager downloads = (DownloadManager) screen.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        await(() -> shadowOf(downloads).getRequestCount() == 1);
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        // The regex drops everything before /Download/ so the check holds whatever the storage
        // root is; the name is clip.mp4 with a STATUS_ prefix and no query.
        assertEquals("/Download/VideoDownloader/Browser/STATUS_clip.mp4",
                new java.io.File(shadowOf(request).getDestination().getPath()).getPath().replaceFirst(".*(/Download/)", "$1"));
        // The system finishes the download; the screen tells the user.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        await(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));

        // History is read on a new lists screen; tab 1 shows it, and its row count must reach one.
        ActivityBookmarkAndHistory lists = Robolectric.buildActivity(ActivityBookmarkAndHistory.class).setup().get();
        ((com.google.android.material.tabs.TabLayout) lists.findViewById(R.id.tabLayout)).getTabAt(1).select();
        await(() -> rows(lists, R.id.rcHistory) == 1);
    }

    static int rows(android.app.Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Returns -1 while the list or its adapter is missing, so await keeps polling instead of
        // throwing.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static void bookmark(Browser_SearchActivity screen, String title) {
        screen.findViewById(R.id.img_bookmark).performClick();
        // The bookmark dialog is the latest one shown; the title is typed into it and OK is
        // pressed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTitle)).setText(title);
        dialog.findViewById(R.id.tvOk).performClick();
    }

    @Test
    public void bookmarksAreAddedListedAndDeleted() throws InterruptedException {
        Browser_SearchActivity screen = page("http://page.test/one");
        // An empty title leaves the dialog open with an error on the field, so the test dismisses
        // it by hand.
        bookmark(screen, "");
        assertEquals("Please enter title", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editTitle)).getError().toString());
        ShadowDialog.getLatestDialog().dismiss();
        bookmark(screen, "One");
        await(() -> "Bookmark added.".equals(ShadowToast.getTextOfLatestToast()));
        bookmark(page("http://page.test/two"), "Two");
        // Two toasts so far, one for each bookmark added.
        await(() -> ShadowToast.shownToastCount() == 2);

        ActivityBookmarkAndHistory lists = Robolectric.buildActivity(ActivityBookmarkAndHistory.class).setup().get();
        // After deleting row 0 and confirming, one row is left, and clicking it opens page two, so
        // row 0 was the first bookmark.
        await(() -> rows(lists, R.id.rcBookmark) == 2);
        RecyclerView list = lists.findViewById(R.id.rcBookmark);
        View row = DownloadsTest.row(list, 0);
        row.findViewById(R.id.imgDeletePage).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> rows(lists, R.id.rcBookmark) == 1);
        DownloadsTest.row(list, 0).performClick();
        assertEquals("http://page.test/two", openedUrl(lists));
    }

    @Test
    public void browserDownloadsListSharesAndDeletes() throws Exception {
        // A file named the way the browser saves downloads is placed in the Browser folder before
        // the grid is built.
        java.io.File clip = DownloadsTest.save("Browser", "STATUS_clip.mp4");
        ActivityBrowserVideo grid = Robolectric.buildActivity(ActivityBrowserVideo.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.ail_rc_Images);
        DownloadsTest.row(list, 0).findViewById(R.id.ic_share).performClick();
        // Sharing goes through the system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(grid).getNextStartedActivity().getAction());
        DownloadsTest.row(list, 0).findViewById(R.id.ic_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so the delete's follow-up work runs before the file is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!clip.exists());
    }
}
