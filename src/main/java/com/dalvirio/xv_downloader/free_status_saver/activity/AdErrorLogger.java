package com.dalvirio.xv_downloader.free_status_saver.activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ad listener attached to the exit dialog's native ad loader.
 */
public final class AdErrorLogger extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        error.toString();
    }
}
