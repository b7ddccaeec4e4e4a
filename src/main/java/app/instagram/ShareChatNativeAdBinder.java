/*
 * Binds a native ad loaded for ShareChatFragment into the nativead_layout views, showing its
 * headline and, when present, its icon, body and call to action. The filled view then replaces the
 * contents of the fragment's adContainer. Because it reads the fragment's activity and adContainer
 * fields, those must be set before the ad finishes loading.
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

public final class ShareChatNativeAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final ShareChatFragment fragment;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // When the activity has been destroyed, nativeAd.destroy() is called and no view is built.
        if (fragment.activity.isDestroyed()) {
            nativeAd.destroy();
        }
        else {
            // A null parent is used so the view is detached and can be added to adContainer; the
            // layout root is cast to NativeAdView and must be one.
            View layout = fragment.getLayoutInflater().inflate(R.layout.nativead_layout, (ViewGroup) null);
            NativeAdView nativeAdView = (NativeAdView) layout;
            Objects.requireNonNull(fragment);
            // Asset views are registered before setNativeAd is called below, which binds the ad to
            // these views.
            nativeAdView.setMediaView((MediaView) layout.findViewById(R.id.ad_media));
            nativeAdView.setIconView(layout.findViewById(R.id.appinstall_app_icon));
            nativeAdView.setHeadlineView(layout.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(layout.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(layout.findViewById(R.id.ad_call_to_action));
            ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
            // Absent icon, body or call-to-action assets make their views INVISIBLE, so the layout
            // keeps the same size.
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
            // Setting the ad after all assets are filled binds it to the completed views.
            nativeAdView.setNativeAd(nativeAd);
            fragment.adContainer.setVisibility(View.VISIBLE);
            // Earlier views are removed first, so each newly loaded ad replaces the last one.
            fragment.adContainer.removeAllViews();
            fragment.adContainer.addView((View) nativeAdView);
        }
    }

    public ShareChatNativeAdBinder(ShareChatFragment shareChatFragment) {
        this.fragment = shareChatFragment;
    }
}
