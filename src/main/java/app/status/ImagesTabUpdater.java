package app.status;

import app.banner.BannerAdListener;

import com.dalvirio.xv_downloader.free_status_saver.whatsappstatus.ActivityDisplayImages;

public final class ImagesTabUpdater extends BannerAdListener {
    public final ActivityDisplayImages activity;

    @Override
    public final void onAdLoaded() {
        this.activity.bannerContainer.removeAllViews();
        ActivityDisplayImages activityDisplayImages = this.activity;
        activityDisplayImages.bannerContainer.addView(activityDisplayImages.adView);
    }

    public ImagesTabUpdater(ActivityDisplayImages activityDisplayImages) {
        this.activity = activityDisplayImages;
    }
}
