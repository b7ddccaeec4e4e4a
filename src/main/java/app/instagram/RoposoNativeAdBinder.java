package app.instagram;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.adview.NativeIconViews;
import app.widget.NativeButtonViews;

import b6.w30;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

/**
 * Fills the native ad layout and puts it into the Roposo fragment's ad container.
 */
public final class RoposoNativeAdBinder implements j5.b_2.b_3 {
    public final RoposoFragment fragment;

    @Override
    public final void a(j5.b_2 nativeAd) {
        // If the activity is already destroyed, nativeAd.a() is called and nothing is inflated or
        // shown.
        if (fragment.activity.isDestroyed()) {
            nativeAd.a();
        }
        else {
            View layout = fragment.v().inflate(R.layout.nativead_layout, (ViewGroup) null);
            NativeAdView nativeAdView = (NativeAdView) layout;
            Objects.requireNonNull(fragment);
            nativeAdView.setMediaView((MediaView) layout.findViewById(R.id.ad_media));
            nativeAdView.setIconView(layout.findViewById(R.id.appinstall_app_icon));
            nativeAdView.setHeadlineView(layout.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(layout.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(layout.findViewById(R.id.ad_call_to_action));
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.d());
            // Missing optional assets are set INVISIBLE rather than GONE, so the layout keeps its
            // space.
            if (((w30) nativeAd).c == null) {
                nativeAdView.getIconView().setVisibility(View.INVISIBLE);
            }
            else {
                ((ImageView) NativeIconViews.iconView(nativeAdView, 0)).setImageDrawable(((w30) nativeAd).c.b);
            }
            if (nativeAd.b() == null) {
                nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
            }
            else {
                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.b());
            }
            if (nativeAd.c() == null) {
                nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            }
            else {
                ((Button) NativeButtonViews.callToActionView(nativeAdView, 0)).setText(nativeAd.c());
            }
            // The ad is attached only after its asset views are registered and filled.
            nativeAdView.setNativeAd(nativeAd);
            fragment.adContainer.setVisibility(View.VISIBLE);
            // Earlier views are removed so the container holds one ad at a time.
            fragment.adContainer.removeAllViews();
            fragment.adContainer.addView((View) nativeAdView);
        }
    }

    public RoposoNativeAdBinder(RoposoFragment roposoFragment) {
        this.fragment = roposoFragment;
    }
}
