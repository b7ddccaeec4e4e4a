/*
 * Stand-in for Google Mobile Ads (no ad network is reached from here): loads never succeed and
 * report their failure on the main looper; a show ends in the content callback.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) { }

    public void onAdFailedToLoad(LoadAdError error) { }

    /** Posts the failure of a load on the main looper, as every load here ends. */
    public static void postFailure(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
