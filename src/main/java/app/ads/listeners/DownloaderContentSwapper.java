/*
 * Banner listener for the downloader screen. On a successful load it empties bannerContainer and
 * adds adView, so the loaded banner replaces whatever the container held.
 */
package app.ads.listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityDownloader;
import com.google.android.gms.ads.AdListener;

public final class DownloaderContentSwapper extends AdListener {
    public final VIDActivityDownloader downloader;

    @Override
    public final void onAdLoaded() {
        downloader.bannerContainer.removeAllViews();
        downloader.bannerContainer.addView(downloader.adView);
    }

    public DownloaderContentSwapper(VIDActivityDownloader downloader) {
        this.downloader = downloader;
    }
}
