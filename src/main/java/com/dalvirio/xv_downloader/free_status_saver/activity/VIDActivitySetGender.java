/*
 * Screen that shows a native ad, an adaptive banner and a start button, and picks the next screen.
 * onCreate inflates the layout, then asks the shared InterstitialAdManager two things: whether
 * AdMob is active and a native unit id exists, before loading the native ad, and whether
 * isRewardReady holds, before building the banner. Each check that fails hides its container.
 * Tapping the button goes through showInterstitial, whose callback picks the next activity from
 * delayAmount. Back presses are routed through showAdOnFrequency, which receives the default back
 * handling as its callback.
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

import com.dalvirio.xv_downloader.free_status_saver.R;

import app.ads.listeners.EmptyLoadFailureLogger;
import app.ads.listeners.SetGenderAdBinder;
import app.ads.listeners.SetGenderContentSwapper;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class VIDActivitySetGender extends AppCompatActivity {

    /**
     * Set to this activity at the start of onCreate and passed to every InterstitialAdManager
     * call; it is null before onCreate runs.
     */
    public VIDActivitySetGender context;
    public LinearLayout adContainer, bannerContainer;
    public AdView adView;
    public TextView tvFemale;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_gender);
        context = VIDActivitySetGender.this;

        tvFemale = findViewById(R.id.tvStart);
        adContainer = findViewById(R.id.la_ll_AdContainer);
        bannerContainer = findViewById(R.id.la_ll_BannerContainer);

        // The native ad loads only when both checks pass; with AdMob inactive, or nativeId1 null
        // or empty, the ad container is hidden instead and no request is made.
        if (InterstitialAdManager.getInstance(context).isAdmobActive()) {
            if (InterstitialAdManager.getInstance(context).nativeId1 != null && !InterstitialAdManager.getInstance(context).nativeId1.isEmpty()) {
                AdLoader.Builder nativeAdLoaderBuilder = new AdLoader.Builder(context, InterstitialAdManager.getInstance(context).nativeId1);
                nativeAdLoaderBuilder.forNativeAd(new SetGenderAdBinder(VIDActivitySetGender.this));
                nativeAdLoaderBuilder.withAdListener(new EmptyLoadFailureLogger());
                nativeAdLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().build());
                AdLoader adLoader = nativeAdLoaderBuilder.build();
                adLoader.loadAd(new AdRequest.Builder().build());
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } else {
            adContainer.setVisibility(View.GONE);
        }

        if (InterstitialAdManager.getInstance(context).isRewardReady()) {
            bannerContainer.setVisibility(View.VISIBLE);
            adView = new AdView(this);
            adView.setAdUnitId(InterstitialAdManager.getInstance(context).bannerId1);
            AdRequest adRequest = new AdRequest.Builder().build();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // Banner width in dp is the pixel width divided by density, truncated: 1080 px at
            // density 2.75 gives 392.7, passed as 392.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
            adView.setAdListener(new SetGenderContentSwapper(VIDActivitySetGender.this));
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

        tvFemale.setOnClickListener(view ->
                InterstitialAdManager.getInstance(context).showInterstitial(context, () -> {
                    Intent intent;
                    // A delayAmount of 3 or more opens VIDActivityInfoSupportedTools; anything
                    // lower, such as 2, opens VIDActivityGetStart.
                    if (InterstitialAdManager.getInstance(context).delayAmount >= 3) {
                        intent = new Intent(context, VIDActivityInfoSupportedTools.class);
                    } else {
                        intent = new Intent(context, VIDActivityGetStart.class);
                    }
                    startActivity(intent);
                })
        );

    }

    @Override
    public final void onBackPressed() {
        // Back does not finish the screen directly: the default back behaviour runs only when
        // showAdOnFrequency invokes the callback it is given.
        InterstitialAdManager.getInstance(context).showAdOnFrequency(context, () -> superOnBackPressed());
    }

    /**
     * Gives the callback in onBackPressed a named route to the superclass back handling.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
