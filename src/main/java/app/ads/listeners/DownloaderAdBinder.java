/*
 * Shows a Google Mobile Ads native ad on the downloader screen. For each loaded ad it inflates a
 * new nativead_layout and registers the asset views. It copies the headline, icon, body and
 * call-to-action into them and hides the ones the ad lacks. It then binds the ad and puts the view
 * into adContainer in place of its previous content.
 */
package app.ads.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityDownloader;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;

public final class DownloaderAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final VIDActivityDownloader downloader;

    public DownloaderAdBinder(VIDActivityDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        // A load that completes after the screen is destroyed hands the ad back through destroy() and
        // inflates nothing.
        if (downloader.isDestroyed()) {
            unifiedNativeAd.destroy();
            return;
        }
        NativeAdView nativeAdView = (NativeAdView)downloader.getLayoutInflater().inflate(R.layout.nativead_layout, null);
        // Registration has to precede setNativeAd below, because the SDK ties the ad's clicks and
        // impressions to these registered views.
        nativeAdView.setMediaView((MediaView)nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        ((TextView)nativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        // Missing assets become INVISIBLE, which keeps their layout space, rather than GONE.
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
        // The container is made visible before the view goes in, so it shows even if it started
        // hidden.
        downloader.adContainer.setVisibility(View.VISIBLE);
        // Emptying the container first keeps exactly one ad view in it when another ad loads
        // later.
        downloader.adContainer.removeAllViews();
        downloader.adContainer.addView(nativeAdView);
    }
}
