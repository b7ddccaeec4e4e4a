/*
 * Stand-in for the VPN SDK (no VPN backend or tunnel can be had here): login, the country list
 * (stubs/com/anchorfree/sdk/countries.json) and start/stop, with results and state changes posted on
 * the main looper to the listeners the app registers.
 */
package com.anchorfree.sdk;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.partner.api.auth.AuthMethod;
import com.anchorfree.partner.api.response.AvailableCountries;
import com.anchorfree.partner.api.response.RemainingTraffic;
import com.anchorfree.partner.api.response.User;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class Backend {
    private final ClientInfo clientInfo;
    private String accessToken;

    Backend(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    /** A carrier needs its backend address and carrier id; anonymous login then gets a token. */
    public void login(AuthMethod authMethod, Callback<User> callback) {
        if (clientInfo.getBaseUrl().isEmpty() || clientInfo.getCarrierId().isEmpty()) {
            UnifiedSDK.post(() -> callback.failure(new VpnException("No carrier configured")));
            return;
        }
        accessToken = UUID.randomUUID().toString();
        User user = new User(accessToken);
        UnifiedSDK.post(() -> callback.success(user));
    }

    public void isLoggedIn(Callback<Boolean> callback) {
        boolean loggedIn = isLoggedIn();
        UnifiedSDK.post(() -> callback.success(loggedIn));
    }

    boolean isLoggedIn() {
        return accessToken != null;
    }

    public void countries(Callback<AvailableCountries> callback) {
        if (!isLoggedIn()) {
            UnifiedSDK.post(() -> callback.failure(new VpnException("Not logged in")));
            return;
        }
        AvailableCountries countries = readCountries();
        UnifiedSDK.post(() -> callback.success(countries));
    }

    public void remainingTraffic(Callback<RemainingTraffic> callback) {
        if (!isLoggedIn()) {
            UnifiedSDK.post(() -> callback.failure(new VpnException("Not logged in")));
            return;
        }
        UnifiedSDK.post(() -> callback.success(new RemainingTraffic()));
    }

    static AvailableCountries readCountries() {
        try (Reader reader = new InputStreamReader(Backend.class.getResourceAsStream("countries.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, AvailableCountries.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
