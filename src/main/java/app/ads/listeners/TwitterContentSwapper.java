/*
 * Banner listener for the VIDActivityMainTwitter screen. Once adView loads, bannerContainer is
 * emptied and adView added, so the banner replaces the container's earlier content.
 */
package app.ads.listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityMainTwitter;
import com.google.android.gms.ads.AdListener;

public final class TwitterContentSwapper extends AdListener {
    public final VIDActivityMainTwitter twitter;

    public TwitterContentSwapper(VIDActivityMainTwitter twitter) {
        this.twitter = twitter;
    }

    @Override
    public final void onAdLoaded() {
        twitter.bannerContainer.removeAllViews();
        twitter.bannerContainer.addView(twitter.adView);
    }
}
