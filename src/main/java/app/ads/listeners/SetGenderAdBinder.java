package app.ads.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import b6.w30;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivitySetGender;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import j5.b_2;

/**
 * Shows a loaded native ad in the set gender screen's adContainer.
 */
public final class SetGenderAdBinder implements b_2.b_3 {
    public final VIDActivitySetGender gender;

    public SetGenderAdBinder(VIDActivitySetGender gender) {
        this.gender = gender;
    }

    @Override
    public final void a(b_2 unifiedNativeAd) {
        // A load finishing after destruction returns the ad through a() and builds no views.
        if (gender.isDestroyed()) {
            unifiedNativeAd.a();
            return;
        }
        NativeAdView nativeAdView = (NativeAdView)gender.getLayoutInflater().inflate(R.layout.nativead_layout, null);
        nativeAdView.setMediaView((MediaView)nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        ((TextView)nativeAdView.getHeadlineView()).setText(unifiedNativeAd.d());
        // The ad must be a w30, otherwise this cast throws.
        w30 adData = (w30)unifiedNativeAd;
        if (adData.c == null) {
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView)o8.r_2.b(nativeAdView, 0)).setImageDrawable(adData.c.b);
        }
        if (unifiedNativeAd.b() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView)nativeAdView.getBodyView()).setText(unifiedNativeAd.b());
        }
        // A missing call to action hides the button but keeps its space in the layout.
        if (unifiedNativeAd.c() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button)s.b_2.a(nativeAdView, 0)).setText(unifiedNativeAd.c());
        }
        // Runs after every asset view is set on nativeAdView.
        nativeAdView.setNativeAd(unifiedNativeAd);
        gender.adContainer.setVisibility(View.VISIBLE);
        // Clearing first keeps one ad in the container across repeated loads.
        gender.adContainer.removeAllViews();
        gender.adContainer.addView(nativeAdView);
    }
}
