/*
 * A home screen with three tiles that lead to the downloader, the browser and the WhatsApp tools.
 * On creation it loads an adaptive banner and a native ad, each only when InterstitialAdManager's
 * flags allow it, and asks for storage permissions through Dexter. Every tile tap and the back
 * press go through InterstitialAdManager first, and the real action runs only from the
 * onAdFinished callback. All ad settings, such as the banner and native unit ids and the active
 * flags, are read from the InterstitialAdManager singleton.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.AdActionCallback;
import app.ads.InterstitialAdManager;
import app.ads.listeners.EmptyLoadFailureLogger;
import listeners.BannerAdListener;
import listeners.NativeAdLoadedListener;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.custombrowser.Browser_Mainactivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.karumi.dexter.Dexter;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    public ConstraintLayout downloaderLayout, browserLayout, whatsAppToolsLayout;
    public MainActivity activity;
    public LinearLayout bannerContainer, adContainer;
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The anonymous callbacks below use this field to reach the activity, because inside them
        // `this` means the callback object.
        activity = MainActivity.this;


        downloaderLayout = findViewById(R.id.llDownloader);
        browserLayout = findViewById(R.id.llBrowser);
        whatsAppToolsLayout = findViewById(R.id.llWhatsAppTools);
        adContainer = findViewById(R.id.la_ll_AdContainer);
        bannerContainer = findViewById(R.id.la_ll_BannerContainer);


        // The banner is built only when isRewardReady is true; otherwise its container is hidden
        // and adView stays null.
        if (InterstitialAdManager.getInstance(activity).isRewardReady()) {
            bannerContainer.setVisibility(View.VISIBLE);
            adView = new AdView(this);
            adView.setAdUnitId(InterstitialAdManager.getInstance(activity).bannerId1);
            AdRequest.Builder builder = new AdRequest.Builder();

            AdRequest adRequest = builder.build();
            DisplayMetrics d = getResources().getDisplayMetrics();
            // Converts the screen width from pixels to dp, as the adaptive size needs, and the
            // cast drops the fraction: 1080 px at density 2.75 gives 392.7, so 392.
            int adWidth = (int) (d.widthPixels / d.density);

            // Asks for an anchored adaptive banner sized to that dp width in the current
            // orientation, so the height follows the width.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            // Set the adaptive ad size on the AdView.
            adView.setAdSize(adSize);

            adView.loadAd(adRequest);
            // BannerAdListener receives the activity, so it can act on the loaded banner and its
            // container.
            adView.setAdListener(new BannerAdListener(this));

        } else {
            bannerContainer.setVisibility(View.GONE);


        }

        // All three conditions must hold: AdMob is active, and nativeId1 is neither null nor
        // empty. If any one fails, the native container is hidden and no request is sent.
        if (InterstitialAdManager.getInstance(activity).isAdmobActive() && InterstitialAdManager.getInstance(activity).nativeId1 != null && !InterstitialAdManager.getInstance(activity).nativeId1.isEmpty()) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, InterstitialAdManager.getInstance(activity).nativeId1);
            // A loaded native ad goes to NativeAdLoadedListener with this activity; load failures
            // only reach EmptyLoadFailureLogger.
            builder.forNativeAd(new NativeAdLoadedListener(this));
            builder.withAdListener(new EmptyLoadFailureLogger());
            builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
            AdLoader adLoader = builder.build();

            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            adContainer.setVisibility(View.GONE);

        }

        // Read access is always requested. Write access is added only up to API 29 (Q), so on API
        // 30 the list holds just READ_EXTERNAL_STORAGE.
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q)
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The result of the check is not used here; StoragePermissionsListener only lets the
        // request continue when a rationale would be shown.
        Dexter.withContext(activity)
                .withPermissions(permissions)
                .withListener(new StoragePermissionsListener())
                .check();

        // The next screen starts only inside onAdFinished, so each tile tap waits for the
        // interstitial callback.
        downloaderLayout.setOnClickListener(view -> {
            InterstitialAdManager.getInstance(activity).showInterstitial(activity, new AdActionCallback() {
                @Override
                public void onAdFinished() {
                    Intent intent = new Intent(activity, VIDActivityDownloader.class);
                    startActivity(intent);
                }
            });


        });

        browserLayout.setOnClickListener(view -> {
            InterstitialAdManager.getInstance(activity).showInterstitial(activity, new AdActionCallback() {
                @Override
                public void onAdFinished() {
                    // Like the downloader tile, the browser opens only after the interstitial
                    // callback fires.
                    Intent intent = new Intent(activity, Browser_Mainactivity.class);
                    startActivity(intent);
                }
            });

        });


        whatsAppToolsLayout.setOnClickListener(view -> {
            InterstitialAdManager.getInstance(activity).showInterstitial(activity, new AdActionCallback() {
                @Override
                public void onAdFinished() {
                    // The WhatsApp tools screen also waits for onAdFinished.
                    Intent intent = new Intent(activity, VIDActivityWhatsappTools.class);
                    startActivity(intent);
                }
            });

        });
    }

    /**
     * This path uses showAdOnFrequency rather than showInterstitial, so how often an ad appears is
     * left to InterstitialAdManager.
     */
    @Override
    public final void onBackPressed() {



            // The activity closes only when onAdFinished runs; until then the back press has no
            // effect.
            InterstitialAdManager.getInstance(activity).showAdOnFrequency(activity, new AdActionCallback() {
                @Override
                public void onAdFinished() {
                    // The qualified MainActivity.super is needed because a plain `super` inside
                    // the anonymous callback would refer to the callback's own supertype.
                    MainActivity.super.onBackPressed();
                }
            });


    }
}
