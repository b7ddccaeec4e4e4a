/*
 * Banner listener for the VIDActivityMainRoposo screen. When adView loads, bannerContainer is
 * emptied and adView added, so the banner replaces whatever the container showed before.
 */
package app.ads.listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityMainRoposo;
import com.google.android.gms.ads.AdListener;

public final class RoposoContentSwapper extends AdListener {
    public final VIDActivityMainRoposo activity;

    public RoposoContentSwapper(VIDActivityMainRoposo activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        activity.bannerContainer.removeAllViews();
        activity.bannerContainer.addView(activity.adView);
    }
}
