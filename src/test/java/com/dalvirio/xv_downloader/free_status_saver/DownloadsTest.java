/*
 * Robolectric tests of the saved-files screens: the downloader hub's link, the my-creation list
 * with its tabs and its share, delete and open actions, the viewers, and one site's downloads
 * fragment. Before each test, twoSavedFiles clears the interstitial manager and FileProvider's
 * root cache, then writes a photo and a clip into one downloads folder, with the clip one second
 * older. BrowserTest also uses save and row to place files and to reach grid rows.
 */
package com.dalvirio.xv_downloader.free_status_saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityDownloader;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityImageList;
import com.dalvirio.xv_downloader.free_status_saver.whatsappstatus.ActivityDisplayImages;
import com.dalvirio.xv_downloader.free_status_saver.whatsappstatus.ActivityDisplayVideo;

import app.ads.InterstitialAdManager;
import app.instagram.RoposoDownloadsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private File photo;
    private File clip;

    /** FileProvider keeps each authority's roots for the process; every test has new storage folders. */
    static void freshFileProvider() throws ReflectiveOperationException {
        // The field is reached by reflection under its name, and the cast assumes it is a Map; if
        // the field is renamed, getDeclaredField throws NoSuchFieldException.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Before
    public void twoSavedFiles() throws Exception {
        InterstitialAdManager.instance = null;
        freshFileProvider();
        photo = save("Instagram", "photo.jpg");
        clip = save("Instagram", "clip.mp4");
        // The clip is made one second older than the photo, and the tests below expect the photo
        // at row 0 and the clip at row 1.
        clip.setLastModified(photo.lastModified() - 1000);
    }

    static File save(String key, String name) throws IOException {
        // mkdirs does nothing when the folder already exists.
        File folder = AppVideoDownloader.downloadsFolder(key);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Three bytes are enough, since the tests check names and rows, not content.
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    /** Lays the grid out, as the screen would, and returns the row at position. */
    static View row(RecyclerView grid, int position) {
        // An exact 900 by 1600 measure and layout creates view holders for the visible rows;
        // without it, findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 900, 1600);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static VIDActivityImageList myCreation() {
        return Robolectric.buildActivity(VIDActivityImageList.class).setup().get();
    }

    @Test
    public void theHubOpensMyCreation() {
        VIDActivityDownloader hub = Robolectric.buildActivity(VIDActivityDownloader.class).setup().get();
        hub.findViewById(R.id.llMyCreation).performClick();
        assertEquals(VIDActivityImageList.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTabListsItsSavedFilesAndAnEmptyOneSaysSo() {
        VIDActivityImageList list = myCreation();
        // Both files in the first tab are listed, and the empty-state layout is hidden.
        assertEquals(2, list.imageRecycler.getAdapter().getItemCount());
        assertEquals(View.GONE, list.notFoundLayout.getVisibility());
        View videoRow = row(list.imageRecycler, 1);
        // Row 1 is the clip, which shows the play icon; row 0, the photo, does not.
        assertEquals(View.VISIBLE, videoRow.findViewById(R.id.imgPlay).getVisibility());
        assertEquals(View.GONE, row(list.imageRecycler, 0).findViewById(R.id.imgPlay).getVisibility());

        // Tab 1 has no saved files, so the adapter is removed and the empty-state layout is shown.
        list.tabLayout.getTabAt(1).select();
        assertEquals(View.VISIBLE, list.notFoundLayout.getVisibility());
        assertEquals(null, list.imageRecycler.getAdapter());
    }

    @Test
    public void shareOffersTheFileAsAContentUri() {
        VIDActivityImageList list = myCreation();
        row(list.imageRecycler, 0).findViewById(R.id.ic_share).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme rather than a file scheme means the file is offered through
        // FileProvider.
        assertEquals("content", uri.getScheme());
        assertEquals("image/*", send.getType());
    }

    @Test
    public void deleteAfterTheConfirmRemovesFileAndRow() {
        VIDActivityImageList list = myCreation();
        row(list.imageRecycler, 0).findViewById(R.id.ic_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so that the row removal runs before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(photo.exists());
        assertEquals(1, list.imageRecycler.getAdapter().getItemCount());
    }

    @Test
    public void aRowOpensItsViewerAfterTheInterstitial() {
        VIDActivityImageList list = myCreation();
        row(list.imageRecycler, 0).performClick();
        Intent image = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityDisplayImages.class.getName(), image.getComponent().getClassName());
        // The image viewer is started with the file's absolute path in the "path" extra.
        assertEquals(photo.getAbsolutePath(), image.getStringExtra("path"));

        row(list.imageRecycler, 1).performClick();
        Intent video = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityDisplayVideo.class.getName(), video.getComponent().getClassName());
        // The video viewer is built from the started intent, which is how its VideoView gets the
        // clip's address.
        ActivityDisplayVideo viewer = Robolectric.buildActivity(ActivityDisplayVideo.class, video).setup().get();
        VideoView player = viewer.findViewById(R.id.videoView);
        assertTrue(shadowOf(player).getVideoURIString().endsWith("clip.mp4"));
    }

    @Test
    public void aSiteDownloadsTabListsItsOwnFolder() throws IOException {
        // This file goes in another site's folder, and the fragment is expected to list only that
        // folder, so the count is 1 despite the two files from setup.
        save("Roposo", "roposo.mp4");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoposoDownloadsFragment fragment = new RoposoDownloadsFragment();
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView grid = fragment.getView().findViewById(R.id.rcFbDownloads);
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
