/*
 * Runnable that FlagsCountriesCallback posts to the UI thread; running it makes
 * selectCountryLayout on the outer activity visible.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.view.View;

public final class ShowProgressRunnable implements Runnable {

    public final FlagsCountriesCallback owner;

    public ShowProgressRunnable(FlagsCountriesCallback owner) {

        this.owner = owner;
    }


    @Override
    public void run() {
        owner.host.outer.selectCountryLayout.setVisibility(View.VISIBLE);
    }
}
