package app.ads.listeners;

import android.view.View;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityMainInstagram;

/**
 * The Instagram screen's back arrow: the same back handling as the system back key.
 */
public final class InstagramBackClickListener implements View.OnClickListener {
    public final VIDActivityMainInstagram activity;

    public InstagramBackClickListener(VIDActivityMainInstagram activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
