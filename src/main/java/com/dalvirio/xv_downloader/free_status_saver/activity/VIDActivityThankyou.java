/*
 * Shows a closing screen with native and banner ads, and makes back leave the app's task instead
 * of returning to an earlier screen. On back, a stored VPN_STATUS preference decides whether the
 * VPN SDK is queried; VpnDisconnectCallback then stops a connected VPN. finishAffinity next closes
 * this activity together with the activities beneath it in the task.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialAdManager;
import listeners.ThankyouBannerAdListener;
import listeners.ThankyouNativeAdCallback;
import app.ads.listeners.EmptyLoadFailureLogger;
import app.download.PreferencesStore;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.anchorfree.sdk.UnifiedSDK;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class VIDActivityThankyou extends AppCompatActivity {
    /**
     * Self-reference set in onCreate; onBackPressed reads the preferences through it.
     */
    public VIDActivityThankyou activity;
    public LinearLayout bannerContainer, adContainer;
    public AdView bannerAdView;

    @Override
    public final void onBackPressed() {
        // A missing VPN_STATUS counts as 0 and no VPN call is made. Any other value hands a
        // VpnDisconnectCallback to UnifiedSDK.getVpnState.
        if (PreferencesStore.getInstance(activity).prefs.getInt("VPN_STATUS", 0) != 0) {
            UnifiedSDK.getVpnState(new VpnDisconnectCallback());
        }
        // finishAffinity is called right after getVpnState is handed its callback, without waiting
        // for a result, and super.onBackPressed is never called.
        finishAffinity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
        activity = this;

        adContainer = findViewById(R.id.la_ll_AdContainer);
        bannerContainer = findViewById(R.id.la_ll_BannerContainer);
        // A native ad is requested only when AdMob is active and nativeId1 is non-empty; otherwise
        // adContainer is hidden.
        if (InterstitialAdManager.getInstance(activity).isAdmobActive()) {
            if (InterstitialAdManager.getInstance(activity).nativeId1 != null &&
                    !InterstitialAdManager.getInstance(activity).nativeId1.isEmpty()) {
                AdLoader.Builder builder =
                        new AdLoader.Builder(activity, InterstitialAdManager.getInstance(activity).nativeId1);
                builder.forNativeAd( new ThankyouNativeAdCallback(this));
                builder.withAdListener(new EmptyLoadFailureLogger());
                builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
                AdLoader loader = builder.build();
                loader.loadAd(new AdRequest.Builder().build());
            } else {
                adContainer.setVisibility(View.GONE);
            }

        } else {
            adContainer.setVisibility(View.GONE);
        }
        // The banner is shown and loaded only when isRewardReady returns true. Its width is the
        // screen width in dp; for example, 1440 px at density 3.5 gives 411 dp after truncation.
        if(InterstitialAdManager.getInstance(activity).isRewardReady())
        {
            bannerContainer.setVisibility(View.VISIBLE);

            bannerAdView = new AdView(this);
            bannerAdView.setAdUnitId(InterstitialAdManager.getInstance(activity).bannerId1);
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdRequest adRequest = requestBuilder.build();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            float widthPixels = displayMetrics.widthPixels;
            float density = displayMetrics.density;
            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            bannerAdView.setAdSize(adSize);
            bannerAdView.loadAd(adRequest);
            
            bannerAdView.setAdListener(new ThankyouBannerAdListener(this));
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

    }

}
