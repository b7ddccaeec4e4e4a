package listeners;

import android.view.View;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityConnectToVPN;

/**
 * Shows the connect screen's country picker once the country list is known.
 */
public final class CountryFlagsUiRunnable implements Runnable {
    public final VIDActivityConnectToVPN activity;

    public CountryFlagsUiRunnable(VIDActivityConnectToVPN activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.selectCountryLayout.setVisibility(View.VISIBLE);
    }
}
