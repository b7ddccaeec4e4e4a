/*
 * Stand-in for the VPN SDK (no VPN backend or tunnel can be had here): login, the country list
 * (stubs/com/anchorfree/sdk/countries.json) and start/stop, with results and state changes posted on
 * the main looper to the listeners the app registers.
 */
package com.anchorfree.sdk;

import android.os.Handler;
import android.os.Looper;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.callbacks.TrafficListener;
import com.anchorfree.vpnsdk.callbacks.VpnStateListener;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UnifiedSDK {
    private static UnifiedSDK instance;
    private static final List<TrafficListener> trafficListeners = new CopyOnWriteArrayList<>();
    private static final List<VpnStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private static VPNState state = VPNState.IDLE;

    private final Backend backend;
    private final VPN vpn;

    private UnifiedSDK(ClientInfo clientInfo) {
        backend = new Backend(clientInfo);
        vpn = new VPN(backend);
    }

    public static synchronized UnifiedSDK getInstance(ClientInfo clientInfo) {
        instance = new UnifiedSDK(clientInfo);
        return instance;
    }

    public static synchronized UnifiedSDK getInstance() {
        return instance;
    }

    public static synchronized void clearInstances() {
        instance = null;
    }

    /**
     * The transports are ignored in this stub, which only posts completion on the main looper,
     * unlike the SDK, which applies the given transport configs.
     */
    public static void update(List<TransportConfig> transports, CompletableCallback callback) {
        post(callback::complete);
    }

    /**
     * The level is ignored in this stub, unlike the SDK, which sets its log verbosity from it.
     */
    public static void setLoggingLevel(int level) { }

    public static void addTrafficListener(TrafficListener listener) {
        trafficListeners.add(listener);
    }

    public static void addVpnStateListener(VpnStateListener listener) {
        stateListeners.add(listener);
    }

    public static void getVpnState(Callback<VPNState> callback) {
        VPNState current = state;
        post(() -> callback.success(current));
    }

    public Backend getBackend() {
        return backend;
    }

    public VPN getVPN() {
        return vpn;
    }

    static void changeState(VPNState newState) {
        state = newState;
        for (VpnStateListener listener : stateListeners) {
            listener.vpnStateChanged(newState);
        }
    }

    static void reportTraffic(long tx, long rx) {
        for (TrafficListener listener : trafficListeners) {
            listener.onTrafficUpdate(tx, rx);
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
