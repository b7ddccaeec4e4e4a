/*
 * Lays out the final onboarding screen, then asks the shared InterstitialAdManager which ads to
 * show. A native ad goes to a GetStartAdBinder only when AdMob is active and nativeId1 is
 * non-empty. An anchored adaptive banner loads only when isRewardReady() is true. Each ad that is
 * skipped has its container set to GONE. The start button and the back key both go through the ad
 * manager first and act only inside its callback.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialAdManager;
import app.ads.listeners.EmptyLoadFailureLogger;
import app.ads.listeners.GetStartAdBinder;
import app.ads.listeners.GetStartContentSwapper;
import app.ads.listeners.NativeAdBinding;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Last onboarding step: its start button opens the home screen after the interstitial.
 */
public class VIDActivityGetStart extends AppCompatActivity {

    /**
     * Holds this activity so that the lambdas, ad binders and listeners below get it as their
     * Context.
     */
    public VIDActivityGetStart context;
    public LinearLayout adContainer, bannerContainer;
    public AdView adView;
    public TextView tvStart;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_start);
        context = VIDActivityGetStart.this;

        tvStart = findViewById(R.id.tvStart);
        adContainer = findViewById(R.id.la_ll_AdContainer);
        bannerContainer = findViewById(R.id.la_ll_BannerContainer);

        InterstitialAdManager ads = InterstitialAdManager.getInstance(context);
        // A null nativeId1 and an empty one both skip the loader and hide the container; the null
        // check comes first, so isEmpty() never runs on null.
        if (ads.isAdmobActive() && ads.nativeId1 != null && !ads.nativeId1.isEmpty()) {
            AdLoader adLoader = new AdLoader.Builder(context, ads.nativeId1)
                    .forNativeAd(new GetStartAdBinder(context))
                    .withAdListener(new EmptyLoadFailureLogger())
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            adContainer.setVisibility(View.GONE);
        }

        if (ads.isRewardReady()) {
            bannerContainer.setVisibility(View.VISIBLE);
            adView = new AdView(this);
            adView.setAdUnitId(ads.bannerId1);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // The adaptive size takes the width in dp, which is pixels over density: 1080 px at
            // density 2.75 gives 392.7, and the int cast cuts it to 392.
            adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density)));
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new GetStartContentSwapper(context));
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

        // MainActivity starts only inside the callback passed to showInterstitial; nothing
        // finishes this screen, so it stays under MainActivity on the back stack.
        tvStart.setOnClickListener(view ->
                InterstitialAdManager.getInstance(context).showInterstitial(context, () ->
                        startActivity(new Intent(context, MainActivity.class))));
    }

    @Override
    public final void onBackPressed() {
        // The default back handling runs only from inside the showAdOnFrequency callback, by way
        // of superOnBackPressed.
        InterstitialAdManager.getInstance(context).showAdOnFrequency(context, () -> superOnBackPressed());
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

    /** Fills the native ad's views. */
    public final void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // All of the work is done by NativeAdBinding.populate; this method adds nothing of its
        // own.
        NativeAdBinding.populate(nativeAd, adView);
    }
}
