package app.ads.listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityMainTwitter;

import w4.c_2;

public final class TwitterContentSwapper extends c_2 {
    public final VIDActivityMainTwitter twitter;

    public TwitterContentSwapper(VIDActivityMainTwitter twitter) {
        this.twitter = twitter;
    }

    @Override
    public final void e() {
        // Clearing first lets adView be re-added here without an existing-parent error.
        twitter.bannerContainer.removeAllViews();
        twitter.bannerContainer.addView(twitter.adView);
    }
}
