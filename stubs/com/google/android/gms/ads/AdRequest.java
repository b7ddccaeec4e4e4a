/*
 * Stand-in for Google Mobile Ads (no ad network is reached from here): loads never succeed and
 * report their failure on the main looper; a show ends in the content callback.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public final int httpTimeoutMillis;

    protected AdRequest(Builder builder) {
        this.httpTimeoutMillis = builder.httpTimeoutMillis;
    }

    public static class Builder {
        int httpTimeoutMillis = 60000;

        public Builder setHttpTimeoutMillis(int millis) {
            this.httpTimeoutMillis = millis;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
