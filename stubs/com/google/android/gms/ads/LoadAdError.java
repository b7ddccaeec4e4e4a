/*
 * Stand-in for Google Mobile Ads (no ad network is reached from here): loads never succeed and
 * report their failure on the main looper; a show ends in the content callback.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    static final String DOMAIN = "stand-in";

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** What every load here reports: nothing to show. */
    static LoadAdError noFill() {
        return new LoadAdError(3, "No fill: this build has no ad network.", DOMAIN);
    }
}
