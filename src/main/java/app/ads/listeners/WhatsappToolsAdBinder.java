/*
 * Puts a Google Mobile Ads native ad on the tools screen. For each load it inflates a new
 * nativead_layout and registers the media, icon, headline, body and call-to-action views. It fills
 * them from the ad, hiding any asset the ad lacks, and binds the ad. It then swaps the view into
 * adContainer in place of whatever was there.
 */
package app.ads.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityWhatsappTools;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;

public final class WhatsappToolsAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final VIDActivityWhatsappTools tools;

    public WhatsappToolsAdBinder(VIDActivityWhatsappTools tools) {
        this.tools = tools;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        // When the load ends after the screen is destroyed, the ad goes back through destroy() and no
        // view is built.
        if (tools.isDestroyed()) {
            unifiedNativeAd.destroy();
            return;
        }
        NativeAdView nativeAdView = (NativeAdView)tools.getLayoutInflater().inflate(R.layout.nativead_layout, null);
        // Registration happens before any asset is copied and before setNativeAd, so the SDK can
        // attribute clicks and impressions to the right views.
        nativeAdView.setMediaView((MediaView)nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        ((TextView)nativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        if (unifiedNativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
        }
        // A missing body is hidden as INVISIBLE, and a present one is set VISIBLE before its text
        // is written.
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
        // The container is shown before the view is added, in case it was hidden while empty.
        tools.adContainer.setVisibility(View.VISIBLE);
        // Emptying it first keeps only one ad view in the container across repeated loads.
        tools.adContainer.removeAllViews();
        tools.adContainer.addView(nativeAdView);
    }
}
