/*
 * Drives the Instagram screens under Robolectric against the local sites server. The tests cover
 * the hub button, the tab pager and the app-launch button, link downloads for reels, photos and
 * stories, clipboard pickup on resume, the login page and the login switch. Each test first nulls
 * the ad, preference and API singletons and makes sure the server is running. page() stores the
 * cookies before it builds the screen, so the screen starts with them already in preferences.
 * download() types a link, taps download and waits for either a toast or the login dialog, and
 * saved files are read back through SitesTest.saved.
 */
package com.dalvirio.xv_downloader.free_status_saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityDownloader;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityInstagramlogin;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityMainInstagram;

import app.ads.InterstitialAdManager;
import app.api.ApiClient;
import app.download.PreferencesStore;
import app.instagram.InstaDownloadsFragment;
import app.instagram.InstagramFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class InstagramTest {
    /**
     * Cookie string stored as a logged-in session; the logged-out tests store an empty string
     * instead.
     */
    private static final String COOKIES = "csrftoken=t; ds_user_id=42; sessionid=abc";

    @Before
    public void sitesOnThisMachine() throws Exception {
        // Nulling the static instances makes each test build fresh singletons rather than inherit
        // state, such as stored cookies, from an earlier test.
        InterstitialAdManager.instance = null;
        PreferencesStore.instance = null;
        ApiClient.instance = null;
        // SitesTest.start creates the server only when none exists yet, so calling it before every
        // test binds the port once.
        SitesTest.start();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The Instagram screen with the given login cookies; returns its link page once it has loaded. */
    private static InstagramFragment page(String cookies) throws InterruptedException {
        PreferencesStore.getInstance(app()).setInstaCookies(cookies);
        VIDActivityMainInstagram screen = Robolectric.buildActivity(VIDActivityMainInstagram.class).setup().get();
        // Runs the posted main-thread work so the pager has attached its fragments before index 0
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        InstagramFragment page = (InstagramFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // Returns only once the progress bar is no longer visible, so the caller starts with no
        // load in flight.
        BrowserTest.await(() -> page.progressBar.getVisibility() != android.view.View.VISIBLE);
        return page;
    }

    /**
     * Returns the latest toast text, or null when the wait ended on the login dialog; callers use
     * that null to tell "asked for login" from a result message.
     */
    private static String download(InstagramFragment page, String link) throws InterruptedException {
        // Clears earlier toasts so that a toast from a previous download can't satisfy the wait
        // below.
        ShadowToast.reset();
        page.urlInput.setText(link);
        page.downloadButton.performClick();
        // Because && binds tighter than ||, this reads as "a toast exists, or a dialog exists and
        // holds the login button".
        BrowserTest.await(() -> ShadowToast.getLatestToast() != null
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dnl_btn_Login) != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theHubOpensTheScreenWhoseTabsSwitchPagesAndWhoseButtonOpensTheApp() {
        VIDActivityDownloader hub = Robolectric.buildActivity(VIDActivityDownloader.class).setup().get();
        hub.findViewById(R.id.llInstagram).performClick();
        // Only the started intent is checked here; the Instagram screen is built on its own below.
        assertEquals(VIDActivityMainInstagram.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());

        VIDActivityMainInstagram screen = Robolectric.buildActivity(VIDActivityMainInstagram.class).setup().get();
        // The download tab selects page 1, colours its label colorPrimary and the other label
        // color_unselected; the back button then returns the pager to page 0.
        screen.downloadTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.viewPager.getCurrentItem());
        assertEquals(screen.getResources().getColor(R.color.colorPrimary), screen.tab2Text.getCurrentTextColor());
        assertEquals(screen.getResources().getColor(R.color.color_unselected), screen.tab1Text.getCurrentTextColor());
        screen.backButton.performClick();
        assertEquals(0, screen.viewPager.getCurrentItem());

        // Registers a launcher activity for the Instagram package so the package manager can
        // resolve it; the open button must then start an activity in that package.
        ResolveInfo instagram = new ResolveInfo();
        instagram.activityInfo = new ActivityInfo();
        instagram.activityInfo.packageName = "com.instagram.android";
        instagram.activityInfo.name = "com.instagram.android.Main";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.instagram.android"), instagram);
        screen.openInstagramButton.performClick();
        assertEquals("com.instagram.android", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void aReelLinkIsSavedFromItsEmbedPageAndListedOnTheDownloadsPage() throws Exception {
        InstagramFragment page = page("");
        // The igshid query is left on the link, and the download still completes and saves
        // reel1.mp4 with the body served for that reel.
        assertEquals("Download Completed", download(page, "https://www.instagram.com/p/REEL1/?igshid=x"));
        assertEquals("instagram reel one", SitesTest.saved("Instagram", "reel1.mp4"));

        VIDActivityMainInstagram screen = (VIDActivityMainInstagram) page.getActivity();
        screen.downloadTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Fragment 1 is the downloads page, present once the download tab is shown; it must list
        // exactly the one saved file.
        InstaDownloadsFragment downloads = (InstaDownloadsFragment) screen.getSupportFragmentManager().getFragments().get(1);
        assertEquals(1, downloads.recyclerView.getAdapter().getItemCount());

        // A link whose page can't be read asks for login and saves nothing, not the reel again.
        new File(AppVideoDownloader.downloadsFolder("Instagram"), "reel1.mp4").delete();
        // Null here means the wait ended on the login dialog, not on any toast.
        assertNull(download(page, "https://www.instagram.com/p/GONE1/"));
        assertFalse(new File(AppVideoDownloader.downloadsFolder("Instagram"), "reel1.mp4").exists());
    }

    @Test
    public void aPhotoPostAsksForLoginWhenLoggedOutAndIsReadAsJsonWhenLoggedIn() throws Exception {
        InstagramFragment loggedOut = page("");
        assertNull(download(loggedOut, "https://www.instagram.com/p/PHOTO1/"));
        // The dialog's login button starts the login screen for a result, not as a plain start.
        ShadowDialog.getLatestDialog().findViewById(R.id.dnl_btn_Login).performClick();
        assertEquals(VIDActivityInstagramlogin.class.getName(),
                shadowOf(loggedOut.getActivity()).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // A second screen built after storing COOKIES reads the same post as logged in and saves
        // it as photo1.jpg.
        InstagramFragment loggedIn = page(COOKIES);
        assertEquals("Download Completed", download(loggedIn, "https://www.instagram.com/p/PHOTO1/"));
        assertEquals("instagram photo one", SitesTest.saved("Instagram", "photo1.jpg"));
    }

    @Test
    public void aCopiedLinkIsFetchedOnResumeAndOnlyInstagramLinksAreTaken() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is copied before the screen is built, so the download starts on resume with no
        // tap.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/p/REEL1/"));
        InstagramFragment page = page("");
        BrowserTest.await(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("instagram reel one", SitesTest.saved("Instagram", "reel1.mp4"));
        // After taking the link the page leaves empty text on the clipboard.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A link from another site is not taken by paste: the field stays empty and the clipboard
        // keeps the link.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.roposo.com/clip/one"));
        page.pasteButton.performClick();
        assertEquals("", page.urlInput.getText().toString());
        assertEquals("https://www.roposo.com/clip/one", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Typed in by hand, the same link is refused with an error on the field rather than a
        // toast.
        page.urlInput.setText("https://www.roposo.com/clip/one");
        page.downloadButton.performClick();
        assertEquals("Please enter valid url", page.urlInput.getError().toString());
    }

    @Test
    public void theLoginPageKeepsTheSessionCookiesAndTheSwitchLogsOut() throws Exception {
        VIDActivityInstagramlogin login = Robolectric.buildActivity(VIDActivityInstagramlogin.class).setup().get();
        WebView web = login.findViewById(R.id.wvLogin);
        assertEquals(VIDActivityInstagramlogin.LOGIN_URL, shadowOf(web).getLastLoadedUrl());
        // With both ds_user_id and sessionid set for the site, a finished page load ends the login
        // screen with RESULT_OK and stores the cookies; ds_user_id then parses back out of them as
        // "42".
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "ds_user_id=42");
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "sessionid=abc");
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.instagram.com/");
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        String cookies = PreferencesStore.getInstance(app()).getInstaCookies();
        assertEquals("42", AppVideoDownloader.getParamValue(cookies, "ds_user_id"));

        InstagramFragment page = page("");
        // Turning the switch on while logged out starts the login screen for a result.
        page.loginSwitch.setChecked(true);
        assertEquals(VIDActivityInstagramlogin.class.getName(),
                shadowOf(page.getActivity()).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The test plays the login screen's part: it stores the cookies, then delivers RESULT_OK
        // with request code 2, after which the story tray gets an adapter and the switch stays on.
        PreferencesStore.getInstance(app()).setInstaCookies(cookies);
        page.onActivityResult(2, Activity.RESULT_OK, null);
        BrowserTest.await(() -> page.userStoryList.getAdapter() != null);
        assertTrue(page.loginSwitch.isChecked());

        // Turning the switch off stores empty cookies and removes the tray's adapter.
        page.loginSwitch.setChecked(false);
        assertEquals("", PreferencesStore.getInstance(app()).getInstaCookies());
        assertNull(page.userStoryList.getAdapter());
    }

    @Test
    public void theStoryTrayListsUsersWhoseStoriesDownload() throws Exception {
        InstagramFragment page = page(COOKIES);
        BrowserTest.await(() -> page.userStoryList.getAdapter() != null);
        // Row 0 of the tray is the user "someone"; tapping it loads that user's stories, two of
        // them.
        android.view.View user = DownloadsTest.row(page.userStoryList, 0);
        assertEquals("someone", ((TextView) user.findViewById(R.id.tvUserName)).getText().toString());
        user.performClick();
        BrowserTest.await(() -> page.storyList.getAdapter() != null);
        assertEquals(2, page.storyList.getAdapter().getItemCount());

        // Row 1 is a video, shown by its visible video badge; its download button saves
        // story1.mp4.
        android.view.View video = DownloadsTest.row(page.storyList, 1);
        assertEquals(android.view.View.VISIBLE, video.findViewById(R.id.imgVideo).getVisibility());
        ShadowToast.reset();
        video.findViewById(R.id.imgDownload).performClick();
        BrowserTest.await(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("instagram story one", SitesTest.saved("Instagram", "story1.mp4"));
    }

    @Test
    public void aStoryLinkDownloadsThatStory() throws Exception {
        InstagramFragment page = page(COOKIES);
        // A stories link without www and with a query resolves to the same story1.mp4 as the
        // tray's video row.
        assertEquals("Download Completed", download(page, "https://instagram.com/stories/someone/3001?igshid=x"));
        assertEquals("instagram story one", SitesTest.saved("Instagram", "story1.mp4"));
    }
}
