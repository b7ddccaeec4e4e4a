/*
 * Receives a native ad loaded for RoposoFragment, fills the nativead_layout views with its
 * headline, icon, body and call to action, and puts the result in the fragment's adContainer in
 * place of any earlier content. It reads the fragment's activity and adContainer fields, so
 * onCreateView must have set them before the ad arrives.
 */
package app.instagram;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;


import com.dalvirio.xv_downloader.free_status_saver.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;
import com.google.android.gms.ads.nativead.NativeAd;

public final class RoposoNativeAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final RoposoFragment fragment;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // If the activity is already destroyed, nativeAd.destroy() is called and nothing is inflated or
        // shown.
        if (fragment.activity.isDestroyed()) {
            nativeAd.destroy();
        }
        else {
            // Inflated with a null parent so the view can be added to adContainer at the end; the
            // layout's root must be a NativeAdView or the cast fails.
            View layout = fragment.getLayoutInflater().inflate(R.layout.nativead_layout, (ViewGroup) null);
            NativeAdView nativeAdView = (NativeAdView) layout;
            Objects.requireNonNull(fragment);
            // Asset views are registered with the NativeAdView before setNativeAd at the end,
            // which binds the ad to them.
            nativeAdView.setMediaView((MediaView) layout.findViewById(R.id.ad_media));
            nativeAdView.setIconView(layout.findViewById(R.id.appinstall_app_icon));
            nativeAdView.setHeadlineView(layout.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(layout.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(layout.findViewById(R.id.ad_call_to_action));
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            // A missing optional asset hides its view with INVISIBLE, which keeps its space in the
            // layout, unlike GONE.
            if (nativeAd.getIcon() == null) {
                nativeAdView.getIconView().setVisibility(View.INVISIBLE);
            }
            else {
                ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            }
            if (nativeAd.getBody() == null) {
                nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
            }
            else {
                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
            }
            if (nativeAd.getCallToAction() == null) {
                nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
            }
            else {
                ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }
            // The ad is attached only after every asset is filled, so it binds to finished views.
            nativeAdView.setNativeAd(nativeAd);
            fragment.adContainer.setVisibility(View.VISIBLE);
            // Clearing first makes a later ad replace, rather than stack on, one shown before.
            fragment.adContainer.removeAllViews();
            fragment.adContainer.addView((View) nativeAdView);
        }
    }

    public RoposoNativeAdBinder(RoposoFragment roposoFragment) {
        this.fragment = roposoFragment;
    }
}
