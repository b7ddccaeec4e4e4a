package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialAdManager;
import listeners.ThankyouBannerAdListener;
import listeners.ThankyouNativeAdCallback;
import listeners.ThankyouNativeAdListener;
import app.download.PreferencesStore;

import b6.mr0;
import b6.t90;
import b6.ut;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.ucr.bind.b_2;

import adrequest.AdBuilderFactory;
import adloader.AdLoaderHelper;
import w4.d_2;
import w4.e_2;
import w4.f_2;
import w4.g_2;

/**
 * Last screen; back closes the task instead of returning to an earlier screen.
 */
public class VIDActivityThankyou extends AppCompatActivity {
    public VIDActivityThankyou activity;
    public LinearLayout bannerContainer, adContainer;
    public g_2 bannerAdView;

    @Override
    public final void onBackPressed() {
        // A missing VPN_STATUS counts as 0 and no VPN call is made. Any other value hands a
        // VpnDisconnectCallback to UnifiedSDK.n.
        if (PreferencesStore.getInstance(activity).prefs.getInt("VPN_STATUS", 0) != 0) {
            UnifiedSDK.n(new VpnDisconnectCallback());
        }
        // Runs straight after that call without waiting for its callback. It finishes every
        // activity in this task, with no super.onBackPressed and no ad gate.
        finishAffinity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
        activity = this;

        adContainer = findViewById(R.id.la_ll_AdContainer);
        bannerContainer = findViewById(R.id.la_ll_BannerContainer);
        // The native ad slot is hidden unless AdMob is active and nativeId1 is non-empty.
        if (InterstitialAdManager.getInstance(activity).isAdmobActive()) {
            if (InterstitialAdManager.getInstance(activity).nativeId1 != null &&
                    !InterstitialAdManager.getInstance(activity).nativeId1.isEmpty()) {
                d_2.a_2 builder =
                        new d_2.a_2(activity, InterstitialAdManager.getInstance(activity).nativeId1);
                builder.b( new ThankyouNativeAdCallback(this));
                builder.c(new ThankyouNativeAdListener());
                try {
                    builder.b.b1(new ut(4, false, -1, false, 1, null, false, 0));
                } catch (RemoteException e) {
                    // native ad options could not be applied; loading goes on without them
                    mr0 logger = t90.a;
                }
                d_2 loader = builder.a();
                AdLoaderHelper.load(new e_2.a_2(), loader);
            } else {
                adContainer.setVisibility(View.GONE);
            }

        } else {
            adContainer.setVisibility(View.GONE);
        }
        // The banner shows only when isRewardReady reports true.
        if(InterstitialAdManager.getInstance(activity).isRewardReady())
        {
            bannerContainer.setVisibility(View.VISIBLE);

            bannerAdView = new g_2(this);
            e_2.a_2 requestBuilder = AdBuilderFactory.createRequestBuilder(bannerAdView, InterstitialAdManager.getInstance(activity).bannerId1);
            e_2 adRequest = new e_2(requestBuilder);
            DisplayMetrics displayMetrics = b_2.b(getWindowManager().getDefaultDisplay());
            float widthPixels = displayMetrics.widthPixels;
            float density = displayMetrics.density;
            // Banner width in dp: e.g. 1440 px at density 3.5 gives 411 after truncation.
            int adWidth = (int) (widthPixels / density);
            f_2 adSize = f_2.a(this, adWidth);
            bannerAdView.setAdSize(adSize);
            bannerAdView.a(adRequest);
            
            bannerAdView.setAdListener(new ThankyouBannerAdListener(this));
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

    }


}
