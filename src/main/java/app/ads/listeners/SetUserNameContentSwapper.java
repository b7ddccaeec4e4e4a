/*
 * Banner listener for the set-user-name screen. On load it clears bannerContainer and adds adView,
 * so the loaded banner takes the place of the container's earlier content.
 */
package app.ads.listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivitySetUserName;
import com.google.android.gms.ads.AdListener;

public final class SetUserNameContentSwapper extends AdListener {
    public final VIDActivitySetUserName name;

    public SetUserNameContentSwapper(VIDActivitySetUserName name) {
        this.name = name;
    }

    @Override
    public final void onAdLoaded() {
        name.bannerContainer.removeAllViews();
        name.bannerContainer.addView(name.adView);
    }
}
