/*
 * Banner listener for the get-start screen. When adView finishes loading, bannerContainer is
 * emptied and adView added, so the loaded banner replaces the container's previous content.
 */
package app.ads.listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityGetStart;

import com.google.android.gms.ads.AdListener;

public final class GetStartContentSwapper extends AdListener {
    public final VIDActivityGetStart start;

    public GetStartContentSwapper(VIDActivityGetStart start) {
        this.start = start;
    }

    @Override
    public final void onAdLoaded() {
        start.bannerContainer.removeAllViews();
        start.bannerContainer.addView(start.adView);
    }
}
