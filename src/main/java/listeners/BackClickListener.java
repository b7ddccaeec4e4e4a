package listeners;

import android.view.View;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityTextRepeater;

/**
 * The repeater's back arrow: the same back handling as the system back key.
 */
public final class BackClickListener implements View.OnClickListener {
    public final VIDActivityTextRepeater activity;

    public BackClickListener(VIDActivityTextRepeater activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
