package app.ads.listeners;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityWhatsappTools;

import w4.c_2;

public final class WhatsappToolsContentSwapper extends c_2 {
    public final VIDActivityWhatsappTools tools;

    public WhatsappToolsContentSwapper(VIDActivityWhatsappTools tools) {
        this.tools = tools;
    }

    @Override
    public final void e() {
        // If adView is already here, clearing removes it first, so addView does not throw.
        tools.bannerContainer.removeAllViews();
        tools.bannerContainer.addView(tools.adView);
    }
}
