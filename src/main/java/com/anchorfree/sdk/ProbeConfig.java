/*
 * Immutable pair of long delay values, initialSecondsDelay and testSecondsDelay, readable as
 * public final fields or through the getters.
 */
package com.anchorfree.sdk;

class ProbeConfig {
    public final long initialSecondsDelay;
    public final long testSecondsDelay;

    public ProbeConfig(long initialSecondsDelay, long testSecondsDelay) {
        this.initialSecondsDelay = initialSecondsDelay;
        this.testSecondsDelay = testSecondsDelay;
    }

    public long getInitialSecondsDelay() {
        return initialSecondsDelay;
    }

    public long getTestSecondsDelay() {
        return testSecondsDelay;
    }
}
