/*
 * Banner listener for the set-gender screen that, once adView loads, clears bannerContainer and
 * adds adView, replacing whatever the container held.
 */
package app.ads.listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivitySetGender;
import com.google.android.gms.ads.AdListener;

public final class SetGenderContentSwapper extends AdListener {
    public final VIDActivitySetGender gender;

    public SetGenderContentSwapper(VIDActivitySetGender gender) {
        this.gender = gender;
    }

    @Override
    public final void onAdLoaded() {
        gender.bannerContainer.removeAllViews();
        gender.bannerContainer.addView(gender.adView);
    }
}
