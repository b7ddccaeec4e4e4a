/*
 * Shows a dialog asking the user to turn on the VPN, on top of the setup from the base class.
 * Tapping its button swaps it for a loading view and calls connectToVPN. Once connected, and only
 * if the activity is not finishing, it stores AUTO_CONNECT_VPN as true and shows an interstitial
 * that goes on to VpnConnectAction. Dismissing the dialog or pressing back closes every activity
 * in the task; back also asks for a stop of a connected VPN.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import app.ads.InterstitialAdManager;
import listeners.VpnConnectAction;
import download.VpnConnectCallback;
import app.download.PreferencesStore;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.anchorfree.sdk.UnifiedSDK;

public class VIDActivityConnectVPNDialog extends VIDActivityBaseConnectVPN {
    public static final int UNUSED_CODE = 0;
    public VIDActivityConnectVPNDialog activity;
    public Dialog connectDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_vpndialog);
        activity = VIDActivityConnectVPNDialog.this;
        doInitializationWork();
        connectDialog = new Dialog(activity);
        // Taps outside the dialog do not close it, because any dismiss ends the task through the
        // listener below.
        connectDialog.setCanceledOnTouchOutside(false);
        connectDialog.setContentView(R.layout.dialog_connect_to_vpn);
        connectDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        connectDialog.getWindow().setGravity(Gravity.CENTER);
        connectDialog.show();
        AppCompatButton turnOnButton = connectDialog.findViewById(R.id.btnTurnOnNow);
        LinearLayout loadingLayout = connectDialog.findViewById(R.id.llLoading);
        turnOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnOnButton.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                connectToVPN(new VpnConnectCallback() {
                    @Override
                    public void onConnected() {
                        // A connect reply that arrives after the screen has begun finishing
                        // neither saves the flag nor shows the ad.
                        if (!activity.isFinishing()) {
                            SharedPreferences.Editor editor = PreferencesStore.getInstance(activity).prefs.edit();
                            editor.putBoolean("AUTO_CONNECT_VPN", true);
                            editor.apply();
                            InterstitialAdManager.getInstance(activity).showInterstitial(activity,
                                    new VpnConnectAction(VIDActivityConnectVPNDialog.this));
                        }
                    }
                });
            }
        });
        // Makes the loading view clickable, so taps on it are taken and do nothing.
        loadingLayout.setOnClickListener(new NoOpClickListener());
        connectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every dismiss, including the back key inside the dialog, finishes this activity
                // and those below it in the task.
                finishAffinity();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The stop depends on an asynchronous state reply, and finishAffinity runs without waiting
        // for it.
        UnifiedSDK.getVpnState(new StopVpnCallback());
        finishAffinity();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
