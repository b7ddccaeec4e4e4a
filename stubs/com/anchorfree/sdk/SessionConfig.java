/*
 * Stand-in for the VPN SDK (no VPN backend or tunnel can be had here): login, the country list
 * (stubs/com/anchorfree/sdk/countries.json) and start/stop, with results and state changes posted on
 * the main looper to the listeners the app registers.
 */
package com.anchorfree.sdk;

import com.anchorfree.sdk.rules.TrafficRule;

import java.util.List;

public final class SessionConfig {
    private final String virtualLocation;

    SessionConfig(Builder builder) {
        this.virtualLocation = builder.virtualLocation;
    }

    public String getVirtualLocation() {
        return virtualLocation;
    }

    public static final class Builder {
        private String virtualLocation = "";

        public Builder withReason(String reason) {
            return this;
        }

        public Builder withTransportFallback(List<String> transports) {
            return this;
        }

        public Builder withTransport(String transport) {
            return this;
        }

        public Builder withVirtualLocation(String location) {
            this.virtualLocation = location;
            return this;
        }

        public Builder addDnsRule(TrafficRule rule) {
            return this;
        }

        public SessionConfig build() {
            return new SessionConfig(this);
        }
    }
}
