/*
 * Looks up an IP address reported by a remote JSON service and caches it in ipInfo. prefetch sends
 * a GET through the network layer, parses the body's "ip" field, classifies it into a family
 * number and completes a task; its continuation stores any non-null result in ipInfo. get runs
 * prefetch and then answers from that cache, so callers receive the newest stored value even when
 * the current lookup fails.
 */
package com.anchorfree.sdk;

import com.anchorfree.bolts.Task;
import com.anchorfree.bolts.TaskCompletionSource;
import com.anchorfree.partner.api.ApiRequest;
import com.anchorfree.partner.api.callback.ApiCallback;
import com.anchorfree.partner.api.data.CallbackData;
import com.anchorfree.partner.api.network.OkHttpNetworkLayer;
import com.anchorfree.partner.exceptions.PartnerRequestException;

import i8.j0_2;
import i8.s_2;

import java.util.HashMap;

import org.json.JSONObject;

public class IpInfoFetcher {

    public static class IpInfo {
        private final String ip;
        private final int family;

        public IpInfo(String ip, int family) {
            this.ip = ip;
            this.family = family;
        }

        public int getFamily() {
            return family;
        }

        public String getIp() {
            return ip;
        }
    }

    private final OkHttpNetworkLayer networkLayer;
    /**
     * Last successfully fetched result; stays null until a lookup succeeds and is only replaced by
     * a later non-null result.
     */
    public IpInfo ipInfo = null;

    public IpInfoFetcher(OkHttpNetworkLayer networkLayer) {
        this.networkLayer = networkLayer;
    }

    public Task<IpInfo> get() {
        return prefetch()
                .continueWith(task -> {
                    return currentIpInfo(task);
                });
    }

    /**
     * Ignores the task's outcome and returns the cache, so after a failed lookup this yields the
     * previous value or null.
     */
    private IpInfo currentIpInfo(Task<IpInfo> task) {
        return ipInfo;
    }

    public Task<IpInfo> prefetch() {
        TaskCompletionSource<IpInfo> tcs = new TaskCompletionSource<>();
        networkLayer.getFullRequest("https://api64.ipify.org/?format=json",
                new HashMap<>(),
                new ApiCallback<CallbackData>() {
                    @Override
                    public void success(ApiRequest request, CallbackData payload) {
                        try {
                            String body = payload.getBody();
                            JSONObject jObject = new JSONObject(body);
                            String address = jObject.getString("ip");
                            j0_2 ip = new j0_2(address, j0_2.v);

                            ip.g();

                            s_2 ipAddress = ip.u.x();

                            // Family is 4 when T() holds, 6 when V() holds, and 0 when neither
                            // does; the address string is kept as received.
                            if (ipAddress.T()) {
                                tcs.setResult(new IpInfo(address, 4));
                            } else if (ipAddress.V()) {
                                tcs.setResult(new IpInfo(address, 6));
                            } else {
                                tcs.setResult(new IpInfo(address, 0));
                            }
                        } catch (Throwable e) {
                            // Any parse or classification failure, including a missing "ip" key,
                            // is wrapped in IllegalArgumentException; trySetError avoids throwing
                            // if the task is already completed.
                            tcs.trySetError(new IllegalArgumentException(e));
                        }
                    }

                    @Override
                    public void failure(PartnerRequestException e) {
                        tcs.trySetError(e);
                    }
                });
        return tcs.getTask()
                .continueWith(task -> {
                    if (task.getResult() != null) {
                        ipInfo = task.getResult();
                    }
                    return task.getResult();
                });
    }
}
