/*
 * Click listener that ignores every click; the video screen sets it on its VideoView.
 */
package com.dalvirio.xv_downloader.free_status_saver.whatsappstatus;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
