/*
 * Places a Google Mobile Ads native ad on the set-gender screen. Every load inflates a fresh
 * nativead_layout and registers its asset views with the NativeAdView. It fills those views from
 * the ad, hiding any asset the ad lacks, and binds the ad. The result then takes the place of
 * adContainer's current content.
 */
package app.ads.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivitySetGender;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;

public final class SetGenderAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final VIDActivitySetGender gender;

    public SetGenderAdBinder(VIDActivitySetGender gender) {
        this.gender = gender;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        // A load finishing after destruction returns the ad through destroy() and builds no views.
        if (gender.isDestroyed()) {
            unifiedNativeAd.destroy();
            return;
        }
        NativeAdView nativeAdView = (NativeAdView)gender.getLayoutInflater().inflate(R.layout.nativead_layout, null);
        // These registrations must happen before setNativeAd, because the SDK links the ad's
        // clicks and impressions to the views registered at bind time.
        nativeAdView.setMediaView((MediaView)nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        ((TextView)nativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        // A null icon hides its view as INVISIBLE, keeping the slot's space in the layout.
        if (unifiedNativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
        }
        if (unifiedNativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView)nativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) nativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }
        nativeAdView.setNativeAd(unifiedNativeAd);
        // The container is made visible before the view is added, in case it was hidden while no
        // ad was shown.
        gender.adContainer.setVisibility(View.VISIBLE);
        // Removing old children first means a repeat load swaps the ad instead of stacking two ad
        // views.
        gender.adContainer.removeAllViews();
        gender.adContainer.addView(nativeAdView);
    }
}
