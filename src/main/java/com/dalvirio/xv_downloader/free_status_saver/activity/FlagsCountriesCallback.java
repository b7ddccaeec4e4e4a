/*
 * Rebuilds outer.countries, the list of selectable countries with flag data, from the backend's
 * available countries and the bundled flag JSON returned by readCountryFlagJson. Each backend
 * country code is matched case-insensitively against the Code of every entry in the country_flag
 * array, and a match yields a CountryItem of its Name, Code and url. When InterstitialAdManager
 * holds a non-empty placeIds list, only countries on it are kept. Before parsing,
 * ShowProgressRunnable is posted to the UI thread to show selectCountryLayout. A backend failure
 * leaves everything unchanged.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import com.anchorfree.partner.api.data.Country;
import com.anchorfree.partner.api.response.AvailableCountries;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.exceptions.VpnException;

import app.ads.InterstitialAdManager;
import model.CountryItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FlagsCountriesCallback implements Callback<AvailableCountries> {

    public final VIDActivityConnectToVPN.CountriesTask host;

    public FlagsCountriesCallback(VIDActivityConnectToVPN.CountriesTask host) {

        this.host = host;
    }

    @Override
    public void success(AvailableCountries availableCountries) {

        if (availableCountries != null) {

            List<Country> countryList = availableCountries.getCountries();
            if (countryList != null && countryList.size() != 0) {

                // The list is replaced only when the backend returns at least one country; with a
                // null response or no countries the previous list stays, and with no flag JSON the
                // new list stays empty.
                host.outer.countries = new ArrayList<>();
                String countryFlagJsonData = host.outer.readCountryFlagJson();
                if (countryFlagJsonData != null) {

                    host.outer.runOnUiThread(new ShowProgressRunnable(FlagsCountriesCallback.this));
                    try {
                        JSONObject jsonObject = new JSONObject(countryFlagJsonData);
                        JSONArray jsonArray = jsonObject.getJSONArray("country_flag");
                        if (jsonArray.length() != 0) {

                            // Items follow the backend's order, not the JSON's: for countries US,
                            // de and JSON codes DE, US, FR the result is US then DE, with FR left
                            // out; a code listed twice in the JSON is added twice.
                            for (int i = 0; i < countryList.size(); i++) {

                                for (int j = 0; j < jsonArray.length(); j++) {

                                    JSONObject mainObject = jsonArray.getJSONObject(j);
                                    String name = mainObject.getString("Name");
                                    String code = mainObject.getString("Code");
                                    String url = mainObject.getString("url");
                                    if (countryList.get(i).getCountry().equalsIgnoreCase(code)) {

                                        // When a country list is configured, only countries on it are added.
                                        List<String> placeIds = InterstitialAdManager.getInstance(host.outer.activity).placeIds;
                                        if (placeIds != null && placeIds.size() != 0) {

                                            for (int k = 0; k < placeIds.size(); k++) {

                                                if (placeIds.get(k).equalsIgnoreCase(countryList.get(i).getCountry())) {

                                                    host.outer.countries.add(new CountryItem(name, code, url));
                                                    break;
                                                }
                                            }
                                        } else {

                                            host.outer.countries.add(new CountryItem(name, code, url));
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed entry ends the loops, so items added before it remain in the
                        // list.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void failure(VpnException e) {

        // The failure is ignored.
    }
}
