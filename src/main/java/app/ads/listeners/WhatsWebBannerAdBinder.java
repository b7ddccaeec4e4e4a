/*
 * Shows a Google Mobile Ads native ad in the web screen's bannerContainer, using the smaller
 * nativead_banner_layout. Each load inflates that layout and registers icon, headline, body and
 * call-to-action views, with no media view. It fills them from the ad, binds the ad, and replaces
 * whatever bannerContainer held.
 */
package app.ads.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityWhatsWeb;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeAd;

public final class WhatsWebBannerAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final VIDActivityWhatsWeb web;

    public WhatsWebBannerAdBinder(VIDActivityWhatsWeb web) {
        this.web = web;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        // If the screen is already destroyed, the ad goes back through destroy() and nothing is
        // inflated.
        if (web.isDestroyed()) {
            unifiedNativeAd.destroy();
            return;
        }
        // The banner layout is used here, so no media view is looked up or registered.
        NativeAdView nativeAdView = (NativeAdView)web.getLayoutInflater().inflate(R.layout.nativead_banner_layout, null);
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        ((TextView)nativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        // The body text is set without a null check, and a null body leaves the text view empty
        // rather than hidden.
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        ((TextView)nativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        if (unifiedNativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) nativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }
        // The ad is bound only after all four asset views are registered and filled.
        nativeAdView.setNativeAd(unifiedNativeAd);
        // The view goes into bannerContainer, whose visibility is left as it is, and clearing
        // first keeps a single ad view there.
        web.bannerContainer.removeAllViews();
        web.bannerContainer.addView(nativeAdView);
    }
}
