/*
 * Receives the countries the VPN backend offers once preparation has finished, fills in a virtual
 * location if none is chosen yet, and then either starts a VPN session or reports a problem. It is
 * created by VpnPrepareCallback, whose prepared flag arrives as connect. It reads and writes the
 * shared state of prepareCallback.listener.outer: list, selectedCountry and mActivity. An empty
 * selectedCountry means no location has been picked yet. A started session hands its result to
 * VpnStartCallback.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.widget.Toast;

import com.anchorfree.partner.api.response.AvailableCountries;
import internal.ExtraTransports;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.sdk.rules.TrafficRule;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;

import app.ads.InterstitialAdManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CountriesCallback implements Callback<AvailableCountries> {

    public final VpnPrepareCallback prepareCallback;
    public final Boolean connect;

    public CountriesCallback(VpnPrepareCallback prepareCallback, Boolean connect) {

        this.prepareCallback = prepareCallback;
        this.connect = connect;
    }

    @Override
    public void success(AvailableCountries availableCountries) {

        // When the interstitial manager holds a non-empty placeIds list, the location comes from
        // outer.list, which getCountry builds from the available countries and those ids;
        // otherwise it comes straight from the backend's country codes.
        if(InterstitialAdManager.getInstance(prepareCallback.listener.outer.mActivity).placeIds != null &&
                InterstitialAdManager.getInstance(prepareCallback.listener.outer.mActivity).placeIds.size() != 0){

            prepareCallback.listener.outer.list = prepareCallback.listener.outer.getCountry(availableCountries.getCountries(), InterstitialAdManager.getInstance(prepareCallback.listener.outer.mActivity).placeIds);

            if(prepareCallback.listener.outer.selectedCountry.equals("")){

                // A random entry is drawn only while selectedCountry is empty, so a location
                // picked earlier is kept across calls.
                prepareCallback.listener.outer.selectedCountry = prepareCallback.listener.outer.list.get(prepareCallback.listener.outer.getRandomIndex(prepareCallback.listener.outer.list.size()-1));
            }
        } else {

            if(prepareCallback.listener.outer.selectedCountry.equals("")){

                prepareCallback.listener.outer.selectedCountry = availableCountries.getCountries().get(prepareCallback.listener.outer.getRandomIndex(availableCountries.getCountries().size()-1)).getCountry();
            }
        }

        if (connect) {

            // Fallback transports are tried in the order hydra, then the primary and secondary
            // extra transports; hydra is also the transport the session starts with.
            List<String> transport = new ArrayList<>();
            transport.add("hydra");
            transport.add(ExtraTransports.primary().getName());
            transport.add(ExtraTransports.secondary().getName());
            final List<String> domains = new LinkedList<>();
            domains.add("*domain1.com");
            domains.add("*domain2.com");

            UnifiedSDK.getInstance().getVPN().start(new SessionConfig.Builder()
                    .withReason("m_ui")
                    .withTransportFallback(transport)
                    .withTransport("hydra")
                    .withVirtualLocation(prepareCallback.listener.outer.selectedCountry)
                    .addDnsRule(TrafficRule.Builder.bypass().fromDomains(domains))
                    .build(), new VpnStartCallback(CountriesCallback.this));
        } else {
            // Preparation did not succeed, so the listener is told onConnected without a session
            // being started.
            Toast.makeText(prepareCallback.listener.outer.mActivity, "Problem while connecting to VPN", Toast.LENGTH_SHORT).show();
            prepareCallback.listener.listener.onConnected();
        }
    }

    @Override
    public void failure(VpnException e) {

        // A failed country request signals onConnected before showing the toast, the reverse of
        // the order in the not-prepared branch.
        prepareCallback.listener.listener.onConnected();
        Toast.makeText(prepareCallback.listener.outer.mActivity, "Problem while connecting to VPN", Toast.LENGTH_SHORT).show();
    }
}
