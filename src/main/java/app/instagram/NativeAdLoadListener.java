/*
 * Receives a loaded native ad, builds its view from the nativead_layout resource and shows it in
 * the fragment's ad container in place of any ad already there. If the host activity is gone, the
 * ad is destroyed and nothing is shown.
 */
package app.instagram;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final InstagramFragment fragment;

    public NativeAdLoadListener(InstagramFragment instagramFragment) {
        this.fragment = instagramFragment;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // If the host activity is already destroyed, nothing is inflated and nativeAd.destroy() is
        // called instead.
        if (fragment.activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }
        // With a null parent the root's layout attributes from XML are not applied; adContainer
        // gives the view default params in addView.
        NativeAdView nativeAdView = (NativeAdView) fragment.getLayoutInflater().inflate(R.layout.nativead_layout, null);

        MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
        // Each asset view is registered with the NativeAdView so the ads SDK can track clicks and
        // impressions on it.
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));

        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        // Optional assets with no value are hidden with INVISIBLE, so their views keep their space
        // in the layout.
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // setNativeAd is called after every asset view is filled in, and binds the ad to this
        // view.
        nativeAdView.setNativeAd(nativeAd);
        fragment.adContainer.setVisibility(View.VISIBLE);
        // Clearing before adding leaves at most one ad in the container when several loads finish.
        fragment.adContainer.removeAllViews();
        fragment.adContainer.addView(nativeAdView);
    }
}
