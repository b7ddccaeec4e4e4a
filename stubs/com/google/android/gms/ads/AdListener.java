/*
 * Stand-in for Google Mobile Ads (no ad network is reached from here): loads never succeed and
 * report their failure on the main looper; a show ends in the content callback.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() { }

    public void onAdFailedToLoad(LoadAdError error) { }

    public void onAdOpened() { }

    public void onAdClosed() { }

    public void onAdClicked() { }

    public void onAdImpression() { }
}
