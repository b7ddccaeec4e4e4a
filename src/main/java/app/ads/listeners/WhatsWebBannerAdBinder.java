package app.ads.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import b6.w30;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityWhatsWeb;
import com.google.android.gms.ads.nativead.NativeAdView;

import j5.b_2;

/**
 * Puts a native ad in the banner layout, which has no media view, inside bannerContainer.
 */
public final class WhatsWebBannerAdBinder implements b_2.b_3 {
    public final VIDActivityWhatsWeb web;

    public WhatsWebBannerAdBinder(VIDActivityWhatsWeb web) {
        this.web = web;
    }

    @Override
    public final void a(b_2 unifiedNativeAd) {
        // If the screen is already destroyed, the ad goes back through a() and nothing is
        // inflated.
        if (web.isDestroyed()) {
            unifiedNativeAd.a();
            return;
        }
        NativeAdView nativeAdView = (NativeAdView)web.getLayoutInflater().inflate(R.layout.nativead_banner_layout, null);
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        ((TextView)nativeAdView.getHeadlineView()).setText(unifiedNativeAd.d());
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        ((TextView)nativeAdView.getBodyView()).setText(unifiedNativeAd.b());
        // The ad must be a w30 for this cast.
        w30 adData = (w30)unifiedNativeAd;
        if (adData.c == null) {
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView)o8.r_2.b(nativeAdView, 0)).setImageDrawable(adData.c.b);
        }
        // With no call to action, the button is hidden but keeps its space.
        if (unifiedNativeAd.c() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button)s.b_2.a(nativeAdView, 0)).setText(unifiedNativeAd.c());
        }
        nativeAdView.setNativeAd(unifiedNativeAd);
        // Replaces any earlier banner; this code leaves bannerContainer's visibility unchanged.
        web.bannerContainer.removeAllViews();
        web.bannerContainer.addView(nativeAdView);
    }
}
