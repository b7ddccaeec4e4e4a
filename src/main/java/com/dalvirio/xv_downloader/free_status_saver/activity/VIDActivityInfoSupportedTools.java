/*
 * Shows a supported-tools info screen with a start button, plus the same two optional ads as the
 * other screens. A native ad is gated by isAdmobActive and a non-empty nativeId1, and an adaptive
 * banner is gated by isRewardReady. Tapping start shows an interstitial and, inside its callback,
 * picks the next screen from the manager's delayAmount. Back presses close the screen only after
 * showAdOnFrequency calls back.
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

import com.dalvirio.xv_downloader.free_status_saver.R;

import app.ads.listeners.InfoToolsBannerListener;
import app.ads.listeners.EmptyLoadFailureLogger;
import app.ads.listeners.InfoToolsLoadedListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class VIDActivityInfoSupportedTools extends AppCompatActivity {
    /**
     * Same instance as this, so the inner listeners can pass the outer activity to the manager and
     * to Intent constructors.
     */
    public VIDActivityInfoSupportedTools activity;
    public LinearLayout bannerContainer;
    public LinearLayout adContainer;
    public TextView startButton;
    /**
     * Null unless the isRewardReady branch of onCreate ran.
     */
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_supported_tools);
        this.activity = this;
        this.startButton = findViewById(R.id.tvStart);
        this.adContainer = findViewById(R.id.la_ll_AdContainer);
        this.bannerContainer = findViewById(R.id.la_ll_BannerContainer);
        // The native request is sent only when ads are active and nativeId1 is non-null and
        // non-empty; otherwise adContainer is collapsed.
        if (InterstitialAdManager.getInstance(this.activity).isAdmobActive() && InterstitialAdManager.getInstance(this.activity).nativeId1 != null && !InterstitialAdManager.getInstance(this.activity).nativeId1.isEmpty()) {
            AdLoader.Builder aspectRatio = new AdLoader.Builder(this.activity, InterstitialAdManager.getInstance(this.activity).nativeId1);
            // InfoToolsLoadedListener is built with this activity and receives the native ad,
            // while failures go to EmptyLoadFailureLogger.
            aspectRatio.forNativeAd(new InfoToolsLoadedListener(this));
            aspectRatio.withAdListener(new EmptyLoadFailureLogger());
            aspectRatio.withNativeAdOptions(new NativeAdOptions.Builder().build());
            aspectRatio.build().loadAd(new AdRequest.Builder().build());
        } else {
            this.adContainer.setVisibility(View.GONE);
        }
        if (InterstitialAdManager.getInstance(this.activity).isRewardReady()) {
            this.bannerContainer.setVisibility(View.VISIBLE);
            this.adView = new AdView(this);
            adView.setAdUnitId(InterstitialAdManager.getInstance(this.activity).bannerId1);
            AdRequest.Builder adBuilder1 = new AdRequest.Builder();
            AdRequest build = adBuilder1.build();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The width is converted from pixels to dp for the adaptive size: 1440 px at density
            // 3.5 gives 411.43, which the cast truncates to 411.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density));
            this.adView.setAdSize(adSize);
            this.adView.loadAd(build);
            // InfoToolsBannerListener is built with this activity and attached after loadAd has
            // started.
            this.adView.setAdListener(new InfoToolsBannerListener(this));
        } else {
            this.bannerContainer.setVisibility(View.GONE);
        }
        this.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InterstitialAdManager.getInstance(VIDActivityInfoSupportedTools.this.activity).showInterstitial(VIDActivityInfoSupportedTools.this.activity, new AdActionCallback() {
                    @Override
                    public final void onAdFinished() {
                        // The flag is true only when delayAmount is 4 or more, which leads to
                        // VIDActivityInfoSupportedDownloader; any smaller value, such as 3, leads
                        // to VIDActivityGetStart.
                        boolean isAdmobActive = InterstitialAdManager.getInstance(VIDActivityInfoSupportedTools.this.activity).delayAmount >= 4;
                        Intent intent;
                        if (isAdmobActive) {
                            intent = new Intent(VIDActivityInfoSupportedTools.this.activity, VIDActivityInfoSupportedDownloader.class);
                        } else {
                            intent = new Intent(VIDActivityInfoSupportedTools.this.activity, VIDActivityGetStart.class);
                        }
                        VIDActivityInfoSupportedTools.this.startActivity(intent);
                    }
                });
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed runs only from onAdFinished, so the screen stays open until the
        // manager calls back.
        InterstitialAdManager.getInstance(this.activity).showAdOnFrequency(this.activity, new AdActionCallback() {
            @Override
            public final void onAdFinished() {
                VIDActivityInfoSupportedTools.super.onBackPressed();
            }
        });
    }
}
