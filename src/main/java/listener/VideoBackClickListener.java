package listener;

import android.view.View;

import com.dalvirio.xv_downloader.free_status_saver.custombrowser.ActivityBrowserVideo;

/**
 * The screen's back arrow: the same back handling as the system back key.
 */
public final class VideoBackClickListener implements View.OnClickListener {
    public final ActivityBrowserVideo activity;

    public VideoBackClickListener(ActivityBrowserVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
