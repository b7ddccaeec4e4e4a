package app.ads.listeners;

import android.view.View;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityDirectChat;

/**
 * The direct-chat screen's back arrow: the same back handling as the system back key.
 */
public final class BackClickListener implements View.OnClickListener {
    public final VIDActivityDirectChat activity;

    public BackClickListener(VIDActivityDirectChat activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
