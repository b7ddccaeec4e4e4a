package com.dalvirio.xv_downloader.free_status_saver.activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Load failure callback. The error is only converted to a string, and nothing else happens.
 */
public final class AdLoadErrorLogger extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        error.toString();
    }
}
