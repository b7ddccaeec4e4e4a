/*
 * Stand-in for the VPN SDK (no VPN backend or tunnel can be had here): login, the country list
 * (stubs/com/anchorfree/sdk/countries.json) and start/stop, with results and state changes posted on
 * the main looper to the listeners the app registers.
 */
package com.anchorfree.partner.api;

public final class ClientInfo {
    private final String baseUrl;
    private final String carrierId;

    ClientInfo(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.carrierId = builder.carrierId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String baseUrl = "";
        private String carrierId = "";

        public Builder addUrl(String url) {
            this.baseUrl = url == null ? "" : url;
            return this;
        }

        public Builder carrierId(String carrierId) {
            this.carrierId = carrierId == null ? "" : carrierId;
            return this;
        }

        public ClientInfo build() {
            return new ClientInfo(this);
        }
    }
}
