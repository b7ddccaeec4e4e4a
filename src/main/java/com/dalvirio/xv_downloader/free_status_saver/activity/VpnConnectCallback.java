/*
 * Handles the backend's available countries for the connect screen. It rebuilds the flag list in
 * outer.countries, narrows the usable servers to the configured placeIds, picks a random virtual
 * location when none is set, and then starts a VPN session or reports a problem. The connect flag
 * decides between starting and reporting, and a started session reports to VpnOnCallback. All
 * state lives on activity.outer and is shared with the other callbacks: countries, servers,
 * selectedCountry, nextButton and progressDialog. The stored VPN button setting decides whether
 * the next button is shown after a problem.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.view.View;
import android.widget.Toast;

import com.anchorfree.partner.api.data.Country;
import com.anchorfree.partner.api.response.AvailableCountries;
import internal.ExtraTransports;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.sdk.rules.TrafficRule;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;

import app.ads.InterstitialAdManager;
import app.download.PreferencesStore;
import listeners.CountryFlagsUiRunnable;
import model.CountryItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VpnConnectCallback implements Callback<AvailableCountries> {

    public final VIDActivityConnectToVPN.ConnectTask activity;
    public final Boolean connect;

    public VpnConnectCallback(VIDActivityConnectToVPN.ConnectTask activity, Boolean connect) {

        this.activity = activity;
        this.connect = connect;
    }

    @Override
    public void success(AvailableCountries availableCountries) {

        List<Country> countryList = availableCountries.getCountries();
        if (countryList != null && countryList.size() != 0) {

            // The flag list is rebuilt the same way FlagsCountriesCallback builds it: backend
            // codes are matched case-insensitively to the JSON Code fields, in the backend's
            // order, and filtered by placeIds when that list is non-empty.
            activity.outer.countries = new ArrayList<>();
            String countryFlagJsonData = activity.outer.readCountryFlagJson();
            if (countryFlagJsonData != null) {

                // CountryFlagsUiRunnable is posted to the UI thread before parsing begins, while
                // parsing continues on the calling thread.
                activity.outer.runOnUiThread(new CountryFlagsUiRunnable(activity.outer));
                try {
                    JSONObject jsonObject = new JSONObject(countryFlagJsonData);
                    JSONArray jsonArray = jsonObject.getJSONArray("country_flag");
                    if (jsonArray.length() != 0) {

                        for (int i = 0; i < countryList.size(); i++) {

                            for (int j = 0; j < jsonArray.length(); j++) {

                                JSONObject mainObject = jsonArray.getJSONObject(j);
                                String name = mainObject.getString("Name");
                                String code = mainObject.getString("Code");
                                String url = mainObject.getString("url");
                                if (countryList.get(i).getCountry().equalsIgnoreCase(code)) {

                                    // When a country list is configured, only countries on it are added.
                                    List<String> placeIds = InterstitialAdManager.getInstance(activity.outer.activity).placeIds;
                                    if (placeIds != null && placeIds.size() != 0) {

                                        for (int k = 0; k < placeIds.size(); k++) {

                                            if (placeIds.get(k).equalsIgnoreCase(countryList.get(i).getCountry())) {

                                                activity.outer.countries.add(new CountryItem(name, code, url));
                                                break;
                                            }
                                        }
                                    } else {

                                        activity.outer.countries.add(new CountryItem(name, code, url));
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A parse error keeps the items added so far and does not stop the server
                    // choice and connect steps below.
                    e.printStackTrace();
                }
            }
        }

        // This step runs whether or not the flag list was built; with a non-empty placeIds list,
        // only available countries that are also on it become servers.
        if (InterstitialAdManager.getInstance(activity.outer.activity).placeIds != null &&
                InterstitialAdManager.getInstance(activity.outer.activity).placeIds.size() != 0) {

            // Servers are the available countries that are also on the configured list.
            List<Country> serverCountries = availableCountries.getCountries();
            List<String> placeIds = InterstitialAdManager.getInstance(activity.outer.activity).placeIds;
            ArrayList<String> servers = new ArrayList<>();
            // Each available country is added at most once, keeping the backend's spelling and
            // order: available US, DE, FR with placeIds de, us gives servers US, DE.
            if (placeIds != null && placeIds.size() != 0 && serverCountries != null && serverCountries.size() != 0) {

                for (int i = 0; i < serverCountries.size(); i++) {

                    for (int j = 0; j < placeIds.size(); j++) {

                        if (placeIds.get(j).equalsIgnoreCase(serverCountries.get(i).getCountry())) {

                            servers.add(serverCountries.get(i).getCountry());
                            break;
                        }
                    }
                }
            }
            // servers is replaced even when it is empty; in that case no location is drawn and
            // selectedCountry keeps its value.
            activity.outer.servers = servers;

            if (activity.outer.selectedCountry.equals("") && activity.outer.servers.size() != 0) {

                // nextInt needs a positive bound, so a country is drawn only when one available
                // country is on the configured list. With servers ["a", "b"], nextInt(2) returns 0
                // or 1.
                activity.outer.selectedCountry = activity.outer.servers.get(new Random().nextInt(activity.outer.servers.size()));
            }
        } else {

            // Without a configured list, any available country can be drawn; the non-empty check
            // keeps the nextInt bound positive, so three countries give an index from 0 to 2.
            if (activity.outer.selectedCountry.equals("") && countryList != null && countryList.size() != 0) {

                activity.outer.selectedCountry = availableCountries.getCountries().get(new Random().nextInt(availableCountries.getCountries().size())).getCountry();
            }
        }
        if (connect) {

            // Transports are tried as hydra, then the primary and secondary extra transports, and
            // the session starts on hydra with a DNS bypass rule for the two domain patterns.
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
                    .withVirtualLocation(activity.outer.selectedCountry)
                    .addDnsRule(TrafficRule.Builder.bypass().fromDomains(domains))
                    .build(), new VpnOnCallback(VpnConnectCallback.this));
        } else {

            // This branch shows the toast and, depending on the setting, the next button; unlike
            // failure, it neither dismisses progressDialog nor calls openNextScreen.
            Toast.makeText(activity.outer, "Problem while connecting to VPN.", Toast.LENGTH_SHORT).show();
            if (PreferencesStore.getInstance(activity.outer.activity).getVpnButton() == 1) {
                activity.outer.nextButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void failure(VpnException e) {
        // When the country request fails, the dialog is closed first, and openNextScreen moves the
        // user on after the toast.
        activity.outer.progressDialog.dismiss();
        Toast.makeText(activity.outer, "Problem while connecting to VPN.", Toast.LENGTH_SHORT).show();
        if (PreferencesStore.getInstance(activity.outer.activity).getVpnButton() == 1) {
            activity.outer.nextButton.setVisibility(View.VISIBLE);
        }
        activity.outer.openNextScreen();
    }
}
