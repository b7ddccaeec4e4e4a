/*
 * Base activity that sets up and starts the VPN through UnifiedSDK. doInitializationWork must run
 * first: it reads the VPN URL and key from PreferencesStore, creates the notification channel,
 * registers the transports, and replaces the SDK instance that connectToVPN uses. connectToVPN
 * then logs in anonymously, and on success it passes a ConnectTask, which holds the activity and
 * the caller's callback, on to VpnPrepareCallback. onStart registers traffic and state listeners
 * with the SDK, and getCountry keeps only the server countries that are also in an allowed list.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.download.PreferencesStore;
import download.VpnConnectCallback;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.partner.api.auth.AuthMethod;
import com.anchorfree.partner.api.data.Country;
import com.anchorfree.partner.api.response.User;
import com.anchorfree.sdk.HydraTransportConfig;
import internal.ExtraTransports;
import com.anchorfree.sdk.TransportConfig;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.exceptions.VpnException;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VIDActivityBaseConnectVPN extends AppCompatActivity {


    static String TAG = VIDActivityBaseConnectVPN.class.getSimpleName();
    Activity mActivity;
    String selectedCountry = "";
    /**
     * Set only in doInitializationWork; while it is null, connectToVPN does nothing and never
     * calls back.
     */
    private UnifiedSDK unifiedSDK;
    private static final String CHANNEL_ID = "vpn";
    public List<String> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_connect_vpn);
        mActivity = VIDActivityBaseConnectVPN.this;

    }


    /**
     * Returns a value from 0 to length inclusive, because the bound passed to nextInt is length +
     * 1: for length 3 it is nextInt(4), which gives 0 to 3.
     */
    final int getRandomIndex(int length) {
        Random random = new Random();
        int startNum = 0;
        int endNum = length + 0;
        int index = startNum + random.nextInt(endNum - startNum + 1);
        return index;
    }

    /**
     * For each entry of countryList, in order, its country code is kept when it matches any entry
     * of vpnCountryList, ignoring case. The break stops a country from being added twice, but
     * duplicates within countryList are kept. Example: [US, de, FR] against [DE, us] gives [US,
     * de]. A null or empty countryList gives an empty list; vpnCountryList must not be null when
     * countryList has entries.
     */
    final List<String> getCountry(List<Country> countryList, List<String> vpnCountryList) {

        List<String> commonCountryList = new ArrayList<>();


        if (countryList != null && countryList.size() != 0) {

            for (int i = 0; i < countryList.size(); i++) {
                for (int j = 0; j < vpnCountryList.size(); j++) {
                    String vpnCountryCode = vpnCountryList.get(j);
                    if (vpnCountryList.get(j).equalsIgnoreCase(countryList.get(i).getCountry())) {
                        commonCountryList.add(countryList.get(i).getCountry());
                        String countryCode = countryList.get(i).getCountry();
                        break;
                    }
                }
            }

        }

        if (commonCountryList.size() != 0) {
            for (int i = 0; i < commonCountryList.size(); i++) {
                String countryCode = commonCountryList.get(i);

            }
        }

        return commonCountryList;

    }

    public void isLoggedIn(@NonNull Callback<Boolean> callback) {



        // This uses the SDK's current default instance through UnifiedSDK.getInstance(), not the
        // unifiedSDK field.
        UnifiedSDK.getInstance().getBackend().isLoggedIn(callback);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new traffic listener and a new state observer are created and registered on each
        // start.
        UnifiedSDK.addTrafficListener(new TrafficUpdateListener());
        UnifiedSDK.addVpnStateListener(new VpnStateObserver());
    }

    public void connectToVPN(VpnConnectCallback callback) {
        AuthMethod authMethod = AuthMethod.anonymous();
        if (unifiedSDK != null) {
            // The anonymous ConnectTask receives both the activity and the caller's callback, so
            // later steps can reach them.
            unifiedSDK.getBackend().login(authMethod, new ConnectTask(this, callback) {
                            @Override
                            public void success(@NonNull User user) {

                                user.getAccessToken();

                                // `this` here is the ConnectTask, so VpnPrepareCallback gets the
                                // activity and the caller's callback through its fields.
                                isLoggedIn(new VpnPrepareCallback(this));

                            }

                            @Override
                            public void failure(@NonNull VpnException e) {
                                // Even on a failed login the caller's onConnected runs, before the
                                // toast reports the problem.
                                callback.onConnected();
                                Toast.makeText(mActivity, "Problem while connecting to VPN", Toast.LENGTH_SHORT).show();
                                e.getGprReason();
                            }
                        });
                    }



    }

    private void createNotificationChannel() {
        // Notification channels exist only from API 26 (O); on older versions nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Sample VPN",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("VPN notification");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void initHydraSdk() {

        createNotificationChannel();

        List<TransportConfig> configs = new ArrayList<>();
        // The transport list order is Hydra first, then the primary and secondary extra
        // transports.
        configs.add(HydraTransportConfig.create());
        configs.add(ExtraTransports.primary());
        configs.add(ExtraTransports.secondary());

        // CompletableCallback.EMPTY means the result of the update is not observed. The logging
        // level is set afterwards.
        UnifiedSDK.update(configs, CompletableCallback.EMPTY);
        UnifiedSDK.setLoggingLevel(2);
    }

    public void setNewHostAndCarrier(String sourceUrl, String carrierId) {

        initHydraSdk();

    }

    /**
     * The URL and carrier key are read twice from PreferencesStore: once for the transport setup
     * and once for ClientInfo.
     */
    public void doInitializationWork() {
        String sourceUrl = PreferencesStore.getInstance(mActivity).getVpnUrl();
        String carrierID = PreferencesStore.getInstance(mActivity).getVpnKey();
        setNewHostAndCarrier(sourceUrl, carrierID);

        ClientInfo clientInfo = ClientInfo.newBuilder()
                .addUrl(PreferencesStore.getInstance(mActivity).getVpnUrl())
                .carrierId(PreferencesStore.getInstance(mActivity).getVpnKey())
                .build();

        // Earlier SDK instances are cleared before a new instance is created from this ClientInfo
        // and stored in unifiedSDK.
        UnifiedSDK.clearInstances();
        unifiedSDK = UnifiedSDK.getInstance(clientInfo);

    }

    /**
     * The login step of VIDActivityBaseConnectVPN.connectToVPN: it holds the activity and the caller's
     * callback for the prepare, countries and start steps that follow it.
     */
    public abstract static class ConnectTask implements Callback<User> {
        public final VIDActivityBaseConnectVPN outer;
        public final VpnConnectCallback listener;

        public ConnectTask(VIDActivityBaseConnectVPN outer, VpnConnectCallback listener) {
            this.outer = outer;
            this.listener = listener;
        }
    }
}
