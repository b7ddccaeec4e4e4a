/*
 * Tests the status-saver screen against a statuses folder written under Robolectric's external
 * storage and reached through ExternalStorageProvider. The @Before fixture writes the files,
 * registers a primary storage volume and creates the provider. grantedScreen creates the screen,
 * answers its folder-picker request with a tree URI for that folder, then starts and resumes it
 * and waits for the all-media grid to show the expected count. The tests cover the type filter,
 * unknown file types, a revoked grant, saving, sharing and reposting as content URIs, the viewers
 * and multi-select delete on the saved page.
 */
package com.dalvirio.xv_downloader.free_status_saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvirio.xv_downloader.free_status_saver.whatsappstatus.ActivityDisplayImages;
import com.dalvirio.xv_downloader.free_status_saver.whatsappstatus.ActivityDisplayVideo;
import com.dalvirio.xv_downloader.free_status_saver.whatsappstatus.ActivityWhatsappStatus;

import app.ads.InterstitialAdManager;
import app.download.PreferencesStore;
import app.status.StatusImagesFragment;
import externalstorage.ExternalStorageProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    /**
     * Path below the external storage root; it is also the document id after "primary:" in the
     * tree URI, so the two must match.
     */
    private static final String STATUSES = "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    private File statuses;

    /** The phone as WhatsApp leaves it: two images and a video, a .nomedia file beside them. */
    @Before
    public void phoneWithStatuses() throws Exception {
        InterstitialAdManager.instance = null;
        PreferencesStore.instance = null;
        DownloadsTest.freshFileProvider();
        // Robolectric's MimeTypeMap knows no extensions until they are added, so these mappings
        // let the jpg and mp4 files be typed as image and video.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        statuses = new File(Environment.getExternalStorageDirectory(), STATUSES);
        statuses.mkdirs();
        // clip.mp4 and .nomedia hold only their own names as bytes, which the save test reads
        // back.
        for (String name : new String[]{"clip.mp4", ".nomedia"}) {
            Files.write(new File(statuses, name).toPath(), name.getBytes());
        }
        // The images hold real pixels, so a viewer that shows nothing fails.
        for (String name : new String[]{"one.jpg", "two.jpg"}) {
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", new File(statuses, name));
        }
        StorageManager storage = (StorageManager) RuntimeEnvironment.getApplication().getSystemService(Context.STORAGE_SERVICE);
        // Registers the storage root as the mounted, primary, emulated volume with id "primary",
        // matching the prefix of the tree URI's document id.
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("primary", Environment.getExternalStorageDirectory(), "Internal storage",
                android.os.Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        ProviderInfo info = new ProviderInfo();
        info.authority = ExternalStorageProvider.AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = info.writePermission = "android.permission.MANAGE_DOCUMENTS";
        // Creating the provider with this ProviderInfo registers its authority, so content URIs
        // under it resolve while the test runs.
        Robolectric.buildContentProvider(ExternalStorageProvider.class).create(info);
    }

    /**
     * Opens the screen, which asks for the statuses folder at once; the user grants it in the
     * picker, which covers the screen until it returns.
     */
    private static ActivityWhatsappStatus grantedScreen(int expected) throws InterruptedException {
        ActivityController<ActivityWhatsappStatus> controller = Robolectric.buildActivity(ActivityWhatsappStatus.class).create();
        ActivityWhatsappStatus screen = controller.get();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        Uri tree = DocumentsContract.buildTreeDocumentUri(ExternalStorageProvider.AUTHORITY, "primary:" + STATUSES);
        // The result carries read, write and persistable grant flags, so the screen can persist
        // its permission on the tree; the revoked test later releases that same grant.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(tree)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        controller.start().postCreate(null).resume().visible();
        // With 0 no wait is done here, because the empty-folder test waits on the not-found layout
        // instead.
        if (expected > 0) {
            BrowserTest.await(() -> count(screen.allMediaFragment) == expected);
        }
        return screen;
    }

    static int count(StatusImagesFragment page) {
        RecyclerView grid = page.imagesRecycler;
        // -1 means the grid or its adapter doesn't exist yet, so a wait for a count of 0 or more
        // can't pass early.
        return grid == null || grid.getAdapter() == null ? -1 : grid.getAdapter().getItemCount();
    }

    private static View cell(StatusImagesFragment page, int position) {
        return DownloadsTest.row(page.imagesRecycler, position);
    }

    /**
     * Looks the video up by path because the test does not fix the listing order, and fails the
     * test if clip.mp4 is not listed.
     */
    private static int indexOfVideo(StatusImagesFragment page) {
        for (int i = 0; i < page.items.size(); i++) {
            if (page.items.get(i).path.endsWith("clip.mp4")) {
                return i;
            }
        }
        throw new AssertionError("no video listed");
    }

    @Test
    public void theGrantedFolderListsItsStatusesAndTheFilterKeepsTheVideo() throws InterruptedException {
        // Three items: the two images and the video, with .nomedia not listed.
        ActivityWhatsappStatus screen = grantedScreen(3);
        assertTrue(PreferencesStore.getInstance(screen).getAndroid11Uri().startsWith("content://" + ExternalStorageProvider.AUTHORITY));
        // Spinner position 2 keeps only the video.
        screen.mediaTypeSpinner.setSelection(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, count(screen.allMediaFragment));
        assertTrue(screen.allMediaFragment.items.get(0).path.endsWith("clip.mp4"));
    }

    @Test
    public void filesOfUnknownTypeAreListedAndARevokedGrantListsNothing() throws Exception {
        Files.write(new File(statuses, "notes.zzz").toPath(), "notes".getBytes());
        Files.write(new File(statuses, "README").toPath(), "readme".getBytes());
        // Five items: the three media plus the two files of unknown type; filter position 1 then
        // leaves 2 of them.
        ActivityWhatsappStatus screen = grantedScreen(5);
        screen.mediaTypeSpinner.setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, count(screen.allMediaFragment));

        Uri tree = Uri.parse(PreferencesStore.getInstance(screen).getAndroid11Uri());
        // The tree URI stays in preferences while its grant is released; a new screen built with
        // setup() and no picker result must then end on its not-found layout.
        screen.getContentResolver().releasePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ActivityWhatsappStatus revoked = Robolectric.buildActivity(ActivityWhatsappStatus.class).setup().get();
        BrowserTest.await(() -> revoked.allMediaFragment.notFoundLayout != null && revoked.allMediaFragment.notFoundLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void saveCopiesAStatusIntoTheSavedPage() throws InterruptedException, IOException {
        ActivityWhatsappStatus screen = grantedScreen(3);
        StatusImagesFragment page = screen.allMediaFragment;
        cell(page, indexOfVideo(page)).findViewById(R.id.ilws_img_download).performClick();
        assertEquals("Download successfully...", ShadowToast.getTextOfLatestToast());
        // The single file in the WhatsApp downloads folder holds the bytes "clip.mp4", so the
        // video's content was copied.
        File[] saved = AppVideoDownloader.downloadsFolder("WhatsApp").listFiles();
        assertEquals(1, saved.length);
        assertEquals("clip.mp4", new String(Files.readAllBytes(saved[0].toPath())));
    }

    @Test
    public void shareAndRepostSendContentUris() throws Exception {
        ActivityWhatsappStatus screen = grantedScreen(3);
        StatusImagesFragment page = screen.allMediaFragment;
        cell(page, 0).findViewById(R.id.ilws_img_share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // Share wraps the send intent in a chooser, so the stream is read from its EXTRA_INTENT;
        // repost targets the WhatsApp package directly.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        cell(page, 0).findViewById(R.id.ilws_img_repost).performClick();
        Intent repost = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.whatsapp", repost.getPackage());
        assertEquals("content", ((Uri) repost.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // The saved page lists plain files, one of no known type too; they are sent as content URIs.
        DownloadsTest.save("WhatsApp", "kept.jpg");
        DownloadsTest.save("WhatsApp", "notes.zzz");
        screen.downloadTab.performClick();
        StatusImagesFragment saved = screen.savedFragment;
        BrowserTest.await(() -> count(saved) == 2);
        cell(saved, 0).findViewById(R.id.ilws_img_share).performClick();
        assertEquals("content", ((Uri) shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        cell(saved, 0).findViewById(R.id.ilws_img_repost).performClick();
        assertEquals("content", ((Uri) shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        // The select button turns on multi-select, and with one box checked the share layout sends
        // a list of URIs in EXTRA_STREAM.
        screen.selectButton.performClick();
        ((CheckBox) cell(saved, 0).findViewById(R.id.chkSelect)).setChecked(true);
        saved.shareLayout.performClick();
        Intent several = shadowOf(screen).getNextStartedActivity();
        java.util.ArrayList<Uri> sent = several.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals("content", sent.get(0).getScheme());
    }

    @Test
    public void aTappedStatusOpensItsViewer() throws InterruptedException {
        ActivityWhatsappStatus screen = grantedScreen(3);
        StatusImagesFragment page = screen.allMediaFragment;
        cell(page, indexOfVideo(page)).findViewById(R.id.ilws_cl_MainBackground).performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityDisplayVideo.class.getName(), viewer.getComponent().getClassName());
        // The video viewer is started with isFromWaStatus set to true.
        assertTrue(viewer.getBooleanExtra("isFromWaStatus", false));

        // Takes index 1 if the video is first and 0 otherwise; of three items with one video, that
        // cell is always an image.
        cell(page, indexOfVideo(page) == 0 ? 1 : 0).findViewById(R.id.ilws_cl_MainBackground).performClick();
        Intent imageViewer = shadowOf(screen).getNextStartedActivity();
        // The image viewer is built from the intent that was started and must load a drawable into
        // photoView.
        ActivityDisplayImages image = Robolectric.buildActivity(ActivityDisplayImages.class, imageViewer).setup().get();
        BrowserTest.await(() -> image.photoView.getDrawable() != null);
    }

    @Test
    public void multiSelectDeleteRemovesTheSelectedSavedFiles() throws Exception {
        File kept = DownloadsTest.save("WhatsApp", "kept.jpg");
        File gone = DownloadsTest.save("WhatsApp", "gone.jpg");
        ActivityWhatsappStatus screen = grantedScreen(3);
        screen.downloadTab.performClick();
        StatusImagesFragment saved = screen.savedFragment;
        BrowserTest.await(() -> count(saved) == 2);
        screen.selectButton.performClick();
        // Picks whichever row holds gone.jpg, since the saved list's order is not assumed.
        int index = saved.items.get(0).path.endsWith("gone.jpg") ? 0 : 1;
        ((CheckBox) cell(saved, index).findViewById(R.id.chkSelect)).setChecked(true);
        assertEquals("1 Item(s) selected", screen.selectedItemText.getText().toString());
        // In select mode the download layout asks for confirmation, and the positive button
        // deletes the checked file, leaving one row.
        saved.downloadLayout.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BrowserTest.await(() -> count(saved) == 1);
        assertFalse(gone.exists());
        assertTrue(kept.exists());
    }

    @Test
    public void anEmptyFolderSaysSo() throws InterruptedException {
        // Deleting every file, .nomedia included, leaves the granted folder empty.
        for (File file : statuses.listFiles()) {
            file.delete();
        }
        ActivityWhatsappStatus screen = grantedScreen(0);
        BrowserTest.await(() -> screen.allMediaFragment.notFoundLayout != null && screen.allMediaFragment.notFoundLayout.getVisibility() == View.VISIBLE);
    }
}
