package app.ads.listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivitySetUserName;

import w4.c_2;

public final class SetUserNameContentSwapper extends c_2 {
    public final VIDActivitySetUserName name;

    public SetUserNameContentSwapper(VIDActivitySetUserName name) {
        this.name = name;
    }

    @Override
    public final void e() {
        // Clearing detaches adView if it is already here, so addView does not throw.
        name.bannerContainer.removeAllViews();
        name.bannerContainer.addView(name.adView);
    }
}
