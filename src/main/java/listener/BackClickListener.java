package listener;

import android.view.View;

import com.dalvirio.xv_downloader.free_status_saver.custombrowser.ActivityBookmarkAndHistory;

/**
 * The screen's back arrow: the same back handling as the system back key.
 */
public final class BackClickListener implements View.OnClickListener {
    public final ActivityBookmarkAndHistory activity;

    public BackClickListener(ActivityBookmarkAndHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
