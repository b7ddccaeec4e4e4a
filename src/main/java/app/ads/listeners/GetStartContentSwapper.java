package app.ads.listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityGetStart;

import w4.c_2;

public final class GetStartContentSwapper extends c_2 {
    public final VIDActivityGetStart start;

    public GetStartContentSwapper(VIDActivityGetStart start) {
        this.start = start;
    }

    @Override
    public final void e() {
        // Clearing detaches adView if it is already here, so re-adding does not throw.
        start.bannerContainer.removeAllViews();
        start.bannerContainer.addView(start.adView);
    }
}
