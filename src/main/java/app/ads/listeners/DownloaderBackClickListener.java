/*
 * Click listener that passes a tap straight to the downloader screen's onBackPressed, so the view
 * gets whatever back handling that screen has.
 */
package app.ads.listeners;

import android.view.View;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityDownloader;

public final class DownloaderBackClickListener implements View.OnClickListener {
    public final VIDActivityDownloader downloader;

    public DownloaderBackClickListener(VIDActivityDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final void onClick(View it) {
        downloader.onBackPressed();
    }
}
