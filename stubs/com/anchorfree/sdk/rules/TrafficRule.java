/*
 * Stand-in for the VPN SDK (no VPN backend or tunnel can be had here): login, the country list
 * (stubs/com/anchorfree/sdk/countries.json) and start/stop, with results and state changes posted on
 * the main looper to the listeners the app registers.
 */
package com.anchorfree.sdk.rules;

import java.util.List;

public final class TrafficRule {
    private final List<String> domains;

    TrafficRule(List<String> domains) {
        this.domains = domains;
    }

    public static final class Builder {
        public static Builder bypass() {
            return new Builder();
        }

        public TrafficRule fromDomains(List<String> domains) {
            return new TrafficRule(domains);
        }
    }
}
