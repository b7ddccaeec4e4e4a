/*
 * Click listener that forwards a tap to the VIDActivityMainTwitter screen's onBackPressed, taking
 * whatever back handling it defines.
 */
package app.ads.listeners;

import android.view.View;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityMainTwitter;

public final class TwitterBackClickListener implements View.OnClickListener {
    public final VIDActivityMainTwitter twitter;

    public TwitterBackClickListener(VIDActivityMainTwitter twitter) {
        this.twitter = twitter;
    }

    @Override
    public final void onClick(View it) {
        twitter.onBackPressed();
    }
}
