package app.ads.listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivitySetGender;

import w4.c_2;

public final class SetGenderContentSwapper extends c_2 {
    public final VIDActivitySetGender gender;

    public SetGenderContentSwapper(VIDActivitySetGender gender) {
        this.gender = gender;
    }

    @Override
    public final void e() {
        // If adView already sits in bannerContainer, clearing lets addView add it again without
        // throwing.
        gender.bannerContainer.removeAllViews();
        gender.bannerContainer.addView(gender.adView);
    }
}
