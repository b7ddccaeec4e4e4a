/*
 * Banner listener for the share chat screen. When adView loads, bannerContainer is emptied and
 * adView added, so the banner replaces whatever the container showed.
 */
package app.ads.listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityMainShareChat;
import com.google.android.gms.ads.AdListener;

public final class ShareChatContentSwapper extends AdListener {
    public final VIDActivityMainShareChat activity;

    public ShareChatContentSwapper(VIDActivityMainShareChat activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        activity.bannerContainer.removeAllViews();
        activity.bannerContainer.addView(activity.adView);
    }
}
