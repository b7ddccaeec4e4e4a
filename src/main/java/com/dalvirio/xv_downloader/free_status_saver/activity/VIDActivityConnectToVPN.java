/*
 * Runs the screen that connects the VPN and then moves on to the next screen. onCreate registers
 * the transports, builds the SDK instance from the stored backend URL and carrier id, and logs in
 * anonymously. Depending on the stored VPN button mode, it either connects at once or shows
 * connect, next and skip controls. The traffic and state listeners added in onStart drive the
 * status text, the icon, the traffic panel and the country label. The start, next and skip
 * controls and the login and connect failures all end in openNextScreen, which shows an
 * interstitial and then picks the next activity. Back opens an exit dialog that can hold a native
 * ad.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdActionCallback;
import app.ads.InterstitialAdManager;
import app.ads.adapter.CountryAdapter;
import app.ads.listeners.DialogCountrySelectListener;
import app.ads.listeners.EmptyLoadFailureLogger;
import app.ads.listeners.NativeAdBinding;
import app.download.PreferencesStore;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;
import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.partner.api.auth.AuthMethod;
import com.anchorfree.partner.api.response.RemainingTraffic;
import com.anchorfree.partner.api.response.User;
import com.anchorfree.sdk.HydraTransportConfig;
import internal.ExtraTransports;
import com.anchorfree.sdk.TransportConfig;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.Callback;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.callbacks.TrafficListener;
import com.anchorfree.vpnsdk.callbacks.VpnStateListener;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import model.CountryItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class VIDActivityConnectToVPN extends AppCompatActivity implements TrafficListener, VpnStateListener {
    public static final int UNUSED_CODE = 0;
    public ImageView connectImage, countryImage;
    public TextView skipText, downloadText, uploadText, statusText, selectCountryText;
    public Button nextButton;
    public LinearLayout vpnButtonsLayout, startLayout;
    public ConstraintLayout selectCountryLayout, trafficLayout;
    public Dialog progressDialog;
    public AppCompatButton startButton;
    /**
     * Set to this at the start of onCreate; the dialogs, preferences, ad manager and callbacks use
     * it as their Context.
     */
    public VIDActivityConnectToVPN activity;
    /**
     * Country entries with code, name and flagUrl; the country popup opens only when this is
     * non-null and non-empty, and the CONNECTED branch looks up selectedCountry in it.
     */
    public ArrayList<CountryItem> countries;
    /**
     * SDK instance built in onCreate from the ClientInfo made of stored preferences.
     */
    public UnifiedSDK sdk;
    /**
     * Code of the country picked for the next connect; it is matched case-insensitively against
     * country codes when the VPN reports CONNECTED, then reset.
     */
    public String selectedCountry = "";
    public ArrayList<String> servers;

    @Override
    public void onBackPressed() {
        // Back never finishes the screen directly: it opens an exit dialog, and only that dialog's
        // Yes path leaves, through an interstitial to the thank-you screen.
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        // Anything the layout places in the ad container is removed before an ad is requested.
        LinearLayout llAdContainer = dialog.findViewById(R.id.la_ll_AdContainer);
        llAdContainer.removeAllViews();
        // A native ad is requested only when AdMob is active and nativeId1 is a non-empty unit id;
        // otherwise the container is hidden.
        if (InterstitialAdManager.getInstance(activity).isAdmobActive() &&
                InterstitialAdManager.getInstance(activity).nativeId1 != null &&
                !InterstitialAdManager.getInstance(activity).nativeId1.isEmpty()) {
            AdLoader.Builder builder = new AdLoader.Builder(activity,
                    InterstitialAdManager.getInstance(activity).nativeId1);
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // The ad can arrive after the activity is destroyed; in that case it is
                    // destroyed at once to free it instead of being shown.
                    if (isDestroyed()) {
                        nativeAd.destroy();
                        return;
                    }

                    NativeAdView adView =
                            (NativeAdView) getLayoutInflater()
                                    .inflate(R.layout.nativead_layout, null);
                    // NativeAdBinding binds the inflated view to the ad, and the view then
                    // replaces whatever the container holds.
                    NativeAdBinding.populate(nativeAd, adView);

                    llAdContainer.removeAllViews();
                    llAdContainer.addView(adView);
                    llAdContainer.setVisibility(View.VISIBLE);
                }
            });
            // Load failures go to EmptyLoadFailureLogger, and the container keeps its laid-out
            // state.
            builder.withAdListener(new EmptyLoadFailureLogger());
            builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            llAdContainer.setVisibility(View.GONE);
        }
        TextView yes = dialog.findViewById(R.id.tvYes);
        TextView no = dialog.findViewById(R.id.tvNo);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the interstitial, and the thank-you screen opens
                // only after the ad flow reports finished.
                dialog.dismiss();
                InterstitialAdManager.getInstance(activity).showInterstitial(activity, new AdActionCallback() {
                    @Override
                    public void onAdFinished() {
                        Intent intent = new Intent(activity, VIDActivityThankyou.class);
                        startActivity(intent);
                    }
                });
            }
        });
        no.setOnClickListener(new DismissDialogClickListener(dialog));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_to_vpn);
        activity = VIDActivityConnectToVPN.this;
        connectImage = findViewById(R.id.actv_img_Connect);
        uploadText = findViewById(R.id.tvUpload);
        downloadText = findViewById(R.id.tvDownload);
        statusText = findViewById(R.id.tvVPNStatus);
        vpnButtonsLayout = findViewById(R.id.llVpnButtons);
        selectCountryLayout = findViewById(R.id.clSelectCountry);
        selectCountryText = findViewById(R.id.tvSelectCountry);
        countryImage = findViewById(R.id.imgCountry);
        nextButton = findViewById(R.id.btnNext);
        skipText = findViewById(R.id.tvSkip);
        trafficLayout = findViewById(R.id.clTraffic);
        startButton = findViewById(R.id.btnStart);
        startLayout = findViewById(R.id.llStart);
        // One progress dialog is shared: checkLoginAndConnect shows it, and the login failure, the
        // connect failure, the IDLE state and the CONNECTED state dismiss it.
        progressDialog = new Dialog(activity);
        progressDialog.setContentView(R.layout.dialog_layout_progress_bar);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.getWindow().setGravity(Gravity.CENTER);
        PreferencesStore.getInstance(activity).getVpnUrl();
        PreferencesStore.getInstance(activity).getVpnKey();
        // Notification channels exist from Android 8.0 (API 26); creating the vpn channel again
        // with the same id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("vpn", "Sample VPN", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("VPN notification");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        // The transports registered with the SDK are Hydra plus the primary and secondary ones
        // from ExtraTransports; CompletableCallback.EMPTY ignores the outcome of the update.
        ArrayList<TransportConfig> transportConfigs = new ArrayList<>();
        transportConfigs.add(HydraTransportConfig.create());
        transportConfigs.add(ExtraTransports.primary());
        transportConfigs.add(ExtraTransports.secondary());
        UnifiedSDK.update(transportConfigs, CompletableCallback.EMPTY);
        UnifiedSDK.setLoggingLevel(2);
        PreferencesStore.getInstance(activity).getVpnKey();
        // The client is configured from the backend URL and carrier id kept in PreferencesStore.
        ClientInfo info = ClientInfo.newBuilder()
                .addUrl(PreferencesStore.getInstance(activity).getVpnUrl())
                .carrierId(PreferencesStore.getInstance(activity).getVpnKey())
                .build();
        // Earlier SDK instances are dropped so that getInstance(info) builds one for this
        // ClientInfo; later code reaches the SDK through UnifiedSDK.getInstance() without
        // arguments.
        UnifiedSDK.clearInstances();
        sdk = UnifiedSDK.getInstance(info);

        AuthMethod method = AuthMethod.anonymous();
        // CountriesTask is a raw Callback, so success receives an Object that is cast to User; the
        // country request that follows gets this task, whose outer field points back to the
        // activity.
        sdk.getBackend().login(method, new CountriesTask(this) {
            @Override
            public void success(Object o) {

                User user = (User) o;

                user.getAccessToken();
                UnifiedSDK.getInstance().getBackend().countries(new FlagsCountriesCallback(this));
            }

            @Override
            public void failure(VpnException e) {
                // On login failure the progress dialog closes and a message is shown; in button
                // mode 1 the next button also appears, and openNextScreen runs in every case.
                progressDialog.dismiss();
                Toast.makeText(VIDActivityConnectToVPN.this, "Problem while connecting to VPN.", Toast.LENGTH_SHORT).show();

                e.getGprReason();
                if (PreferencesStore.getInstance(activity).getVpnButton() == 1) {
                    nextButton.setVisibility(View.VISIBLE);
                }
                openNextScreen();
            }
        });

        // Button mode 0 connects right away and shows only the start layout. Any other mode shows
        // the connect controls, with skip shown only when VPN_CLOSE_BUTTON is 1; for example, mode
        // 1 with close 0 shows the buttons but hides skip.
        if (PreferencesStore.getInstance(activity).getVpnButton() == 0) {
            // This starts without waiting for the login above to return; the isLoggedIn answer is
            // passed along with the country request.
            checkLoginAndConnect();
            vpnButtonsLayout.setVisibility(View.GONE);
            startLayout.setVisibility(View.VISIBLE);
        } else {
            if (PreferencesStore.getInstance(activity).prefs.getInt("VPN_CLOSE_BUTTON", 0) == 1) {
                skipText.setVisibility(View.VISIBLE);
            } else {
                skipText.setVisibility(View.GONE);
            }
            startLayout.setVisibility(View.GONE);
            vpnButtonsLayout.setVisibility(View.VISIBLE);
        }

        // Start goes straight to openNextScreen, which shows its own interstitial.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNextScreen();
            }
        });

        // Next and skip behave alike: each shows an interstitial and calls openNextScreen once the
        // ad flow finishes.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterstitialAdManager.getInstance(activity).showInterstitial(activity, new AdActionCallback() {
                    @Override
                    public void onAdFinished() {
                        openNextScreen();
                    }
                });
            }
        });

        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterstitialAdManager.getInstance(activity).showInterstitial(activity, new AdActionCallback() {
                    @Override
                    public void onAdFinished() {
                        openNextScreen();
                    }
                });
            }
        });

        selectCountryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The country popup opens only while the VPN is not CONNECTED and a country list
                // is present; otherwise, or when the state query fails, the tap has no effect.
                UnifiedSDK.getVpnState(new Callback<VPNState>() {
                    @Override
                    public void success(@NonNull VPNState state) {
                        if (state != VPNState.CONNECTED) {

                            if (countries != null && countries.size() != 0) {
                                final Dialog dialog = new Dialog(activity);
                                dialog.setContentView(R.layout.popup);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.getWindow().setGravity(Gravity.CENTER);
                                RecyclerView rvCountry = dialog.findViewById(R.id.rcSelectCountry);
                                // Each row's pick goes to DialogCountrySelectListener, which is
                                // built with the activity and this popup.
                                rvCountry.setAdapter(new CountryAdapter(countries, activity, new DialogCountrySelectListener(VIDActivityConnectToVPN.this, dialog)));
                                rvCountry.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                dialog.show();
                            }
                        }
                    }

                    @Override
                    public void failure(VpnException e) {
                        e.getMessage();
                    }
                });
            }
        });

        connectImage.setOnClickListener(new VpnToggleListener(this) {
            @Override
            public void onClick(View v) {
                // Any state other than CONNECTED, such as IDLE or CONNECTING_VPN, starts the login
                // check and connect; CONNECTED stops the tunnel with reason m_ui.
                UnifiedSDK.getVpnState(new VpnToggleListener.DisconnectTask(this) {
                    @Override
                    public void success(@NonNull VPNState state) {
                        if (state != VPNState.CONNECTED) {
                            checkLoginAndConnect();
                        } else {
                            // VpnOffCallback receives the DisconnectTask, whose parent field leads
                            // to the toggle listener and through it to the activity.
                            UnifiedSDK.getInstance().getVPN().stop("m_ui", new VpnOffCallback(this));
                        }
                    }

                    @Override
                    public void failure(VpnException e) {
                        e.getMessage();
                    }
                });
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here sends the SDK's traffic counts to onTrafficUpdate and its state changes
        // to vpnStateChanged.
        UnifiedSDK.addTrafficListener(this);
        UnifiedSDK.addVpnStateListener(this);
    }


    @Override
    public void vpnError(VpnException e) {
        e.getMessage();
    }

    @Override
    public void vpnStateChanged(@androidx.annotation.NonNull VPNState state) {
        // The state passed in is not used directly: the inner callback's parameter shadows it and
        // holds the state fetched again, so the UI follows the SDK's state at the time of the
        // reply.
        UnifiedSDK.getVpnState(new Callback<VPNState>() {
            @Override
            public void success(@NonNull VPNState state) {
                // PAUSED and the three CONNECTING states change only the status text; states not
                // listed leave the UI as it is.
                switch (state) {
                    case PAUSED:
                        statusText.setText("PAUSED");
                        break;
                    case IDLE:
                        // IDLE restores the disconnected look: the traffic panel and next button
                        // are hidden, the country label and earth icon come back, and skip is
                        // shown only when VPN_CLOSE_BUTTON is 1.
                        progressDialog.dismiss();
                        statusText.setText("IDLE");
                        trafficLayout.setVisibility(View.GONE);
                        selectCountryText.setText("Select Country");
                        countryImage.setImageResource(R.drawable.ic_earth);
                        connectImage.setImageResource(R.drawable.vpn_off);
                        nextButton.setVisibility(View.GONE);
                        if (PreferencesStore.getInstance(activity).prefs.getInt("VPN_CLOSE_BUTTON", 0) == 1) {
                            skipText.setVisibility(View.VISIBLE);
                        } else {
                            skipText.setVisibility(View.GONE);
                        }
                        break;
                    case CONNECTING_VPN:
                    case CONNECTING_CREDENTIALS:
                    case CONNECTING_PERMISSIONS:
                        statusText.setText("CONNECTING");
                        break;
                    case CONNECTED:
                        statusText.setText("CONNECTED");
                        progressDialog.dismiss();
                        connectImage.setImageResource(R.drawable.vpn_on);
                        trafficLayout.setVisibility(View.VISIBLE);
                        nextButton.setVisibility(View.VISIBLE);
                        // The connected country's name and flag come from a case-insensitive match
                        // of selectedCountry against each code, so us matches US; when nothing
                        // matches, the label and flag keep what they showed before.
                        if (countries != null) {
                            for (int i = 0; i < countries.size(); i++) {
                                if (selectedCountry.equalsIgnoreCase(countries.get(i).code)) {
                                    selectCountryText.setText(countries.get(i).name);
                                    Glide.with(activity).load(countries.get(i).flagUrl).into(countryImage);
                                }
                            }
                        }
                        // Reset after each CONNECTED report so that the next connect starts from a
                        // fresh pick.
                        selectedCountry = "";
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void failure(VpnException e) {
                e.getMessage();
            }
        });
    }

    /**
     * uploaded and downloaded are byte counts. Both are shown through
     * AppVideoDownloader.formatByteCount.
     */
    @Override
    public void onTrafficUpdate(long uploaded, long downloaded) {
        String upload = AppVideoDownloader.formatByteCount(uploaded);
        String download = AppVideoDownloader.formatByteCount(downloaded);
        uploadText.setText(upload);
        downloadText.setText(download);
        // Each update also sends a remaining-traffic request; its reply is not read, and on
        // success the labels are set again from the same captured counts.
        UnifiedSDK.getInstance().getBackend().remainingTraffic(new Callback<RemainingTraffic>() {
            @Override
            public void success(@NonNull RemainingTraffic o) {
                String upload = AppVideoDownloader.formatByteCount(uploaded);
                String download = AppVideoDownloader.formatByteCount(downloaded);
                uploadText.setText(upload);
                downloadText.setText(download);
            }

            @Override
            public void failure(VpnException e) {
                e.getMessage();
            }
        });
    }

    public void checkLoginAndConnect() {
        // The dialog is dismissed by vpnStateChanged on IDLE or CONNECTED, or by the failure
        // branch below.
        progressDialog.show();
        UnifiedSDK.getInstance().getBackend().isLoggedIn(new ConnectTask(this) {
            @Override
            public void success(@NonNull Boolean isLoggedIn) {
                // The login answer goes with the country request to VpnConnectCallback, which is
                // built with this task.
                UnifiedSDK.getInstance().getBackend().countries(new VpnConnectCallback(this, isLoggedIn));
            }

            @Override
            public void failure(VpnException e) {
                // Failure follows the same steps as the login failure in onCreate: a message, the
                // next button in button mode 1, then openNextScreen.
                progressDialog.dismiss();
                Toast.makeText(VIDActivityConnectToVPN.this, "Problem while connecting to VPN.", Toast.LENGTH_SHORT).show();

                e.getMessage();
                if (PreferencesStore.getInstance(activity).getVpnButton() == 1) {
                    nextButton.setVisibility(View.VISIBLE);
                }
                openNextScreen();
            }
        });
    }

    public void openNextScreen() {
        // Navigation waits until the interstitial flow reports finished.
        InterstitialAdManager.getInstance(activity).showInterstitial(activity, new AdActionCallback() {
            @Override
            public void onAdFinished() {
                Intent intent;
                // The ad manager's delayAmount picks the next screen: a value of 1 or more opens
                // VIDActivitySetUserName, and anything lower opens VIDActivityGetStart; for
                // example, 2 leads to the user-name screen and 0 to the get-start screen.
                if (InterstitialAdManager.getInstance(activity).delayAmount >= 1) {
                    intent = new Intent(activity, VIDActivitySetUserName.class);
                } else {
                    intent = new Intent(activity, VIDActivityGetStart.class);
                }
                startActivity(intent);
            }
        });
    }

    @Nullable
    public String readCountryFlagJson() {
        try {
            // Reads the bundled country_flag.json asset into a buffer sized by available() and
            // decodes it as UTF-8; an IOException is printed and returns null, so callers must
            // handle null.
            InputStream is = activity.getAssets().open("country_flag.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The connect screen's login check, which goes on to the country list and the connect.
     */
    public abstract static class ConnectTask implements Callback<Boolean> {
        /**
         * Link back to the activity for the anonymous subclass in checkLoginAndConnect and for the
         * callbacks it passes itself to.
         */
        public final VIDActivityConnectToVPN outer;

        public ConnectTask(VIDActivityConnectToVPN outer) {
            this.outer = outer;
        }
    }

    /**
     * The connect screen's login step: on success it loads the country list for the screen.
     */
    public abstract static class CountriesTask implements Callback {
        /**
         * Link back to the activity for the login callback in onCreate and for the country
         * callback it passes itself to.
         */
        public final VIDActivityConnectToVPN outer;

        public CountriesTask(VIDActivityConnectToVPN outer) {
            this.outer = outer;
        }
    }

    /**
     * The connect screen's connect icon: it connects, or stops a connected VPN.
     */
    public abstract static class VpnToggleListener implements View.OnClickListener {
        /**
         * The activity whose connect and stop logic the click runs.
         */
        public final VIDActivityConnectToVPN outer;

        public VpnToggleListener(VIDActivityConnectToVPN outer) {
            this.outer = outer;
        }

        /**
         * The toggle's state query, which decides between connecting and stopping.
         */
        public abstract static class DisconnectTask implements Callback<VPNState> {
            /**
             * The toggle listener this state query belongs to; the stop callback reaches the
             * screen through it.
             */
            public final VpnToggleListener parent;

            public DisconnectTask(VpnToggleListener parent) {
                this.parent = parent;
            }
        }
    }
}
