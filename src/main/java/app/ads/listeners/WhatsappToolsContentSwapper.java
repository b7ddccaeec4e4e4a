package app.ads.listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityWhatsappTools;
import com.google.android.gms.ads.AdListener;

public final class WhatsappToolsContentSwapper extends AdListener {
    public final VIDActivityWhatsappTools tools;

    public WhatsappToolsContentSwapper(VIDActivityWhatsappTools tools) {
        this.tools = tools;
    }

    @Override
    public final void onAdLoaded() {
        // If the banner is already here, clearing removes it first, so addView does not throw.
        tools.bannerContainer.removeAllViews();
        tools.bannerContainer.addView(tools.bannerAdView);
    }
}
