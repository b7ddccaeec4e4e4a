package com.dalvirio.xv_downloader.free_status_saver.activity;

import adsapi.AdError;
import adsapi.AdListener;

/**
 * Ad listener attached to the exit dialog's native ad loader.
 */
public final class AdErrorLogger extends AdListener {
    @Override
    public void onAdFailedToLoad(AdError error) {
        error.toString();
    }
}
