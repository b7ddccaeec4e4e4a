package app.ads.listeners;

import android.view.View;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityMainRoposo;

/**
 * The Roposo screen's back arrow: the same back handling as the system back key.
 */
public final class RoposoBackClickListener implements View.OnClickListener {
    public final VIDActivityMainRoposo activity;

    public RoposoBackClickListener(VIDActivityMainRoposo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
