/*
 * Lays out the supported-sites onboarding screen and sets up its two optional ads from the shared
 * InterstitialAdManager. A native ad loads only when AdMob is active and nativeId1 is non-empty,
 * and it is shown in adContainer through NativeAdBinding.show. An anchored adaptive banner loads
 * only when isRewardReady() is true, and on load it replaces whatever bannerContainer holds.
 * Whichever ad is skipped has its container set to GONE. Both the start button and the back key
 * wait on an ad-manager callback before they act.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdActionCallback;
import app.ads.InterstitialAdManager;
import app.ads.listeners.EmptyLoadFailureLogger;
import app.ads.listeners.NativeAdBinding;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Onboarding step after VIDActivityInfoSupportedTools (delayAmount of 4 or more): it shows the
 * supported sites and moves on to VIDActivityGetStart after the interstitial.
 */
public class VIDActivityInfoSupportedDownloader extends AppCompatActivity {
    /**
     * Set to this in onCreate, so that the lambdas and anonymous callbacks below can pass the
     * activity on.
     */
    public VIDActivityInfoSupportedDownloader activity;
    public LinearLayout bannerContainer;
    public LinearLayout adContainer;
    public TextView startButton;
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_supported_downloader);
        this.activity = this;
        this.startButton = findViewById(R.id.tvStart);
        this.adContainer = findViewById(R.id.la_ll_AdContainer);
        this.bannerContainer = findViewById(R.id.la_ll_BannerContainer);
        // AdMob must be active and nativeId1 must be non-null and non-empty; a null id
        // short-circuits before isEmpty() is called.
        if (InterstitialAdManager.getInstance(this.activity).isAdmobActive() && InterstitialAdManager.getInstance(this.activity).nativeId1 != null && !InterstitialAdManager.getInstance(this.activity).nativeId1.isEmpty()) {
            AdLoader.Builder builder = new AdLoader.Builder(this.activity, InterstitialAdManager.getInstance(this.activity).nativeId1);
            builder.forNativeAd(nativeAd -> NativeAdBinding.show(activity, nativeAd, adContainer));
            builder.withAdListener(new EmptyLoadFailureLogger());
            builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
            builder.build().loadAd(new AdRequest.Builder().build());
        } else {
            this.adContainer.setVisibility(View.GONE);
        }
        if (InterstitialAdManager.getInstance(this.activity).isRewardReady()) {
            this.bannerContainer.setVisibility(View.VISIBLE);
            this.adView = new AdView(this);
            adView.setAdUnitId(InterstitialAdManager.getInstance(this.activity).bannerId1);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The width in dp is pixels over density, truncated by the cast: 720 px at density 2.0
            // gives 360.
            this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density)));
            this.adView.loadAd(new AdRequest.Builder().build());
            this.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Clearing first matters if onAdLoaded fires again: adView is then already a
                    // child here, and addView on a view that has a parent throws
                    // IllegalStateException.
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(adView);
                }
            });
        } else {
            this.bannerContainer.setVisibility(View.GONE);
        }
        this.startButton.setOnClickListener(view ->
                InterstitialAdManager.getInstance(activity).showInterstitial(activity, new AdActionCallback() {
                    @Override
                    public final void onAdFinished() {
                        // This screen is not finished, so pressing back from VIDActivityGetStart
                        // returns here.
                        startActivity(new Intent(activity, VIDActivityGetStart.class));
                    }
                }));
    }

    @Override
    public final void onBackPressed() {
        InterstitialAdManager.getInstance(this.activity).showAdOnFrequency(this.activity, new AdActionCallback() {
            @Override
            public final void onAdFinished() {
                // The qualified super is needed inside the anonymous class, where a plain super
                // would refer to the callback's own supertype.
                VIDActivityInfoSupportedDownloader.super.onBackPressed();
            }
        });
    }
}
