/*
 * Click listener that passes a tap to the tools screen's onBackPressed, so the view gets whatever
 * back handling that screen has.
 */
package app.ads.listeners;

import android.view.View;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityWhatsappTools;

public final class WhatsappToolsBackClickListener implements View.OnClickListener {
    public final VIDActivityWhatsappTools tools;

    public WhatsappToolsBackClickListener(VIDActivityWhatsappTools tools) {
        this.tools = tools;
    }

    @Override
    public final void onClick(View it) {
        tools.onBackPressed();
    }
}
