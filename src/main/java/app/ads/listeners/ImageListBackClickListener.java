/*
 * Click listener that routes a tap to the image list screen's onBackPressed, taking whatever back
 * handling that screen defines.
 */
package app.ads.listeners;

import android.view.View;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityImageList;

public final class ImageListBackClickListener implements View.OnClickListener {
    public final VIDActivityImageList list;

    public ImageListBackClickListener(VIDActivityImageList list) {
        this.list = list;
    }

    @Override
    public final void onClick(View it) {
        list.onBackPressed();
    }
}
