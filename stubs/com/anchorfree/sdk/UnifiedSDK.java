/*
 * Stand-in for the VPN SDK (no VPN backend or tunnel can be had here): login, the country list
 * (stubs/com/anchorfree/sdk/countries.json) and start/stop, with results and state changes posted on
 * the main looper to the listeners the app registers.
 * Its static members carry the one-letter names that the app calls them by.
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

    public static synchronized UnifiedSDK h(ClientInfo clientInfo) {
        instance = new UnifiedSDK(clientInfo);
        return instance;
    }

    public static synchronized UnifiedSDK g() {
        return instance;
    }

    public static synchronized void e() {
        instance = null;
    }

    public static void A(List<TransportConfig> transports, CompletableCallback callback) {
        post(callback::complete);
    }

    public static void v(int level) { }

    public static void a(TrafficListener listener) {
        trafficListeners.add(listener);
    }

    public static void c(VpnStateListener listener) {
        stateListeners.add(listener);
    }

    public static void n(Callback<VPNState> callback) {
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
