/*
 * Holds the dependencies shared by connection probes and builds one SingleConnectionProbe per
 * connection, handing every instance the same config, config source, VPN handle, status provider,
 * uploader, test and scheduler.
 */
package com.anchorfree.sdk;

import com.anchorfree.vpnsdk.userprocess.RemoteVpn;

import java.util.concurrent.ScheduledExecutorService;

public class ConnectionProbeFactory {
    private final ProbeConfig config;
    private RemoteVpn remoteVpn;
    private UnifiedSDKConfigSource configSource;
    private final SdkConnectionTest connectionTest;
    private final ConnectionStatusProvider connectionStatusProvider;
    private final ProbeResultsUploader probeResultsUploader;
    private final ScheduledExecutorService executorService;

    public ConnectionProbeFactory(
            ProbeConfig config,
            RemoteVpn remoteVpn,
            UnifiedSDKConfigSource configSource,
            SdkConnectionTest connectionTest,
            ConnectionStatusProvider connectionStatusProvider,
            ProbeResultsUploader probeResultsUploader,
            ScheduledExecutorService executorService
        ) {
        this.config = config;
        this.remoteVpn = remoteVpn;
        this.configSource = configSource;
        this.connectionTest = connectionTest;
        this.connectionStatusProvider = connectionStatusProvider;
        this.probeResultsUploader = probeResultsUploader;
        this.executorService = executorService;
    }

    /**
     * Each call creates a fresh probe for the given connection info; nothing is cached, so two
     * calls with the same info yield independent probes sharing this factory's dependencies.
     */
    public SingleConnectionProbe createSingleConnectionProbe(SdkConnectionInfo connectionInfo) {
        // Argument order differs from this constructor's: configSource comes before remoteVpn, and
        // connectionTest follows the uploader.
        return new SingleConnectionProbe(
            config,
            configSource,
            remoteVpn,
            connectionInfo,
            connectionStatusProvider,
            probeResultsUploader,
            connectionTest,
            executorService);
    }

}
