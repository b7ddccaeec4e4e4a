package app.ads.listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityMainRoposo;

import w4.c_2;

public final class RoposoContentSwapper extends c_2 {
    public final VIDActivityMainRoposo activity;

    public RoposoContentSwapper(VIDActivityMainRoposo activity) {
        this.activity = activity;
    }

    @Override
    public final void e() {
        // If adView is already in bannerContainer, clearing detaches it first, so addView does not
        // throw.
        activity.bannerContainer.removeAllViews();
        activity.bannerContainer.addView(activity.adView);
    }
}
