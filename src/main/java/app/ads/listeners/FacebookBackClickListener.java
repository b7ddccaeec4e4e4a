package app.ads.listeners;

import android.view.View;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityMainFacebook;

/**
 * The Facebook screen's back arrow: the same back handling as the system back key.
 */
public final class FacebookBackClickListener implements View.OnClickListener {
    public final VIDActivityMainFacebook activity;

    public FacebookBackClickListener(VIDActivityMainFacebook activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
