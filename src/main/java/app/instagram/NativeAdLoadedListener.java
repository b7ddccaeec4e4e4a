/*
 * Fills a native ad layout with a loaded ad and places it in the TwitterFragment's adContainer.
 * Each asset view is registered with the NativeAdView, then filled from the ad, or made invisible
 * when the ad lacks that asset. setNativeAd is called after the views are filled. The container is
 * emptied first, so it holds only the newest ad.
 */
package app.instagram;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;


import com.dalvirio.xv_downloader.free_status_saver.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final TwitterFragment fragment;

    public NativeAdLoadedListener(TwitterFragment twitterFragment) {
        this.fragment = twitterFragment;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // If the fragment's activity has been destroyed, the ad is released and no view is
        // inflated.
        if (this.fragment.activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }
        // Inflated with no parent view. It is attached to adContainer at the end of this method.
        NativeAdView nativeAdView = (NativeAdView) this.fragment.getLayoutInflater().inflate(R.layout.nativead_layout, null);
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        // Missing assets are set to INVISIBLE, not GONE, so the layout keeps their space.
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            // Only the body view has its visibility set back to VISIBLE here. The icon and button
            // keep the visibility the layout gives them.
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // setNativeAd comes after every asset view has been registered and filled.
        nativeAdView.setNativeAd(nativeAd);
        this.fragment.adContainer.setVisibility(View.VISIBLE);
        // Removing the old views first means repeated loads replace the ad instead of stacking
        // views.
        this.fragment.adContainer.removeAllViews();
        this.fragment.adContainer.addView(nativeAdView);
    }
}
