/*
 * Moves an already created banner view into its container once the ad has loaded, for the home
 * screen or the text repeater.
 */
package listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.dalvirio.xv_downloader.free_status_saver.activity.MainActivity;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityTextRepeater;
import com.google.android.gms.ads.AdListener;

/**
 * Puts a screen's banner into its container once it has loaded.
 */
public final class BannerAdListener extends AdListener {
    public final LinearLayout bannerContainer;
    public final View banner;

    public BannerAdListener(MainActivity activity) {
        // The container and banner are read now, so the activity must have assigned both before
        // this listener is built.
        this(activity.bannerContainer, activity.adView);
    }

    public BannerAdListener(VIDActivityTextRepeater activity) {
        this(activity.bannerContainer, activity.bannerAdView);
    }

    private BannerAdListener(LinearLayout bannerContainer, View banner) {
        this.bannerContainer = bannerContainer;
        this.banner = banner;
    }

    @Override
    public final void onAdLoaded() {
        // Emptying first keeps a single child and stops addView throwing when the banner already
        // sits in this container.
        bannerContainer.removeAllViews();
        bannerContainer.addView(banner);
    }
}
