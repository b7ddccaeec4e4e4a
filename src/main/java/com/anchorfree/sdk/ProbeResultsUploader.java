/*
 * Reports probe test results to the tracker together with the current IP information.
 * testResultsUpload logs the VPN state, waits for IpInfoFetcher.get, then builds a
 * ConnectionProbeEvent and tracks it.
 */
package com.anchorfree.sdk;

import com.anchorfree.vpnsdk.tracking.Tracker;
import com.anchorfree.vpnsdk.userprocess.ConnectionAttemptId;
import com.anchorfree.vpnsdk.utils.Logger;
import com.anchorfree.vpnsdk.vpnservice.VPNState;

import java.util.List;

public class ProbeResultsUploader {

    private static final Logger LOGGER = ConnectionProbeService.LOGGER;
    private final IpInfoFetcher ipInfoFetcher;

    public ProbeResultsUploader(IpInfoFetcher ipInfoFetcher) {
        this.ipInfoFetcher = ipInfoFetcher;
    }

    /**
     * Returns at once; the event is sent later from the fetch continuation, and the returned task
     * is not kept, so callers cannot await it.
     */
    public void testResultsUpload(VPNState state,
                                  ConnectionAttemptId connectionAttemptId,
                                  SdkConnectionInfo connectionInfo,
                                  List<ProbeTestResult> testRes) {
        LOGGER.debug("ProbeTestResultsUpload in state %s", state);
        ipInfoFetcher.get()
                .continueWith(task -> {
                    ConnectionProbeEvent event = new ConnectionProbeEvent(testRes,
                            connectionAttemptId,
                            connectionInfo,
                            task.getResult(),
                            state
                    );
                    Tracker.INSTANCE.track(event);
                    return null;
                });
    }
}
