package app.ads.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import b6.w30;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityWhatsappTools;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import j5.b_2;

/**
 * Shows a loaded native ad in the WhatsApp tools screen's adContainer.
 */
public final class WhatsappToolsAdBinder implements b_2.b_3 {
    public final VIDActivityWhatsappTools tools;

    public WhatsappToolsAdBinder(VIDActivityWhatsappTools tools) {
        this.tools = tools;
    }

    @Override
    public final void a(b_2 unifiedNativeAd) {
        // When the load ends after the screen is destroyed, the ad goes back through a() and no
        // view is built.
        if (tools.isDestroyed()) {
            unifiedNativeAd.a();
            return;
        }
        NativeAdView nativeAdView = (NativeAdView)tools.getLayoutInflater().inflate(R.layout.nativead_layout, null);
        nativeAdView.setMediaView((MediaView)nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        ((TextView)nativeAdView.getHeadlineView()).setText(unifiedNativeAd.d());
        // The cast needs a w30; any other ad type throws here.
        w30 adData = (w30)unifiedNativeAd;
        if (adData.c == null) {
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView)o8.r_2.b(nativeAdView, 0)).setImageDrawable(adData.c.b);
        }
        // INVISIBLE keeps the body's space, so the layout does not shift without it.
        if (unifiedNativeAd.b() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView)nativeAdView.getBodyView()).setText(unifiedNativeAd.b());
        }
        if (unifiedNativeAd.c() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button)s.b_2.a(nativeAdView, 0)).setText(unifiedNativeAd.c());
        }
        // Called only once every asset view is registered.
        nativeAdView.setNativeAd(unifiedNativeAd);
        tools.adContainer.setVisibility(View.VISIBLE);
        // Clearing first means each new ad replaces the previous one.
        tools.adContainer.removeAllViews();
        tools.adContainer.addView(nativeAdView);
    }
}
