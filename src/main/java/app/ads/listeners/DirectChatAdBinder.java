/*
 * Takes a native ad delivered by the Google Mobile Ads SDK and shows it in the direct chat
 * screen's adContainer. Each call inflates a new nativead_layout and registers its media, icon,
 * headline, body and call-to-action views. It then copies the ad's assets into those views, binds
 * the ad, and swaps the finished view into the container. The screen's adContainer is the only
 * state it changes.
 */
package app.ads.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityDirectChat;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;

public final class DirectChatAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final VIDActivityDirectChat chat;

    public DirectChatAdBinder(VIDActivityDirectChat chat) {
        this.chat = chat;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        // The load may finish after the screen is destroyed. The ad then goes back through destroy() and
        // no view is touched.
        if (chat.isDestroyed()) {
            unifiedNativeAd.destroy();
            return;
        }
        NativeAdView nativeAdView = (NativeAdView)chat.getLayoutInflater().inflate(R.layout.nativead_layout, null);
        // Asset views are registered before any text is set, so the SDK knows which child holds
        // which asset when the ad is bound.
        nativeAdView.setMediaView((MediaView)nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        ((TextView)nativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        if (unifiedNativeAd.getIcon() == null) {
            // INVISIBLE rather than GONE, so the icon slot keeps its space when an ad has no icon.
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
        // Binding comes only after every asset view is registered and filled.
        nativeAdView.setNativeAd(unifiedNativeAd);
        chat.adContainer.setVisibility(View.VISIBLE);
        // Clearing first means a later load replaces the earlier ad view instead of adding a
        // second one.
        chat.adContainer.removeAllViews();
        chat.adContainer.addView(nativeAdView);
    }
}
