package download;

/**
 * Runs when a VPN connect attempt ends, connected or not, so that the caller can go on.
 */
public interface VpnConnectCallback {
    void onConnected();
}
