/*
 * Hub screen that opens four tools, VIDActivityWhatsWeb, VIDActivityDirectChat,
 * VIDActivityTextRepeater and VIDActivityTextToEmoji. Each tile's click asks the ad manager for an
 * interstitial and passes a method reference that starts the matching activity. Hardware back goes
 * through showAdOnFrequency, and the default back behavior runs only in callback. onCreate sets up
 * native and banner ads the same way as the other screens, and the toolbar back icon has its own
 * listener class.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialAdManager;
import app.ads.listeners.EmptyLoadFailureLogger;
import app.ads.listeners.WhatsappToolsAdBinder;
import app.ads.listeners.WhatsappToolsBackClickListener;
import app.ads.listeners.WhatsappToolsContentSwapper;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class VIDActivityWhatsappTools extends AppCompatActivity {
    /**
     * Self-reference set in onCreate; the click handlers and navigation helpers use it as the
     * Context and as the activity passed to the ad manager.
     */
    public VIDActivityWhatsappTools activity;
    public LinearLayout llWhatsWeb, llDirectChat, llTextRepeater, llEmoji, bannerContainer, adContainer;
    public AdView bannerAdView;
    public ImageView imgBack;
    public TextView tvTitle;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp_tools);
        activity = this;

        llWhatsWeb = findViewById(R.id.llWhatsWeb);
        llDirectChat = findViewById(R.id.llDirectChat);
        llTextRepeater = findViewById(R.id.llTextRepeater);
        llEmoji = findViewById(R.id.llEmoji);
        imgBack = findViewById(R.id.imgBack);
        tvTitle = findViewById(R.id.tvTitle);
        adContainer = findViewById(R.id.la_ll_AdContainer);
        bannerContainer = findViewById(R.id.la_ll_BannerContainer);

        tvTitle.setText("Whatsapp Tools");
        // The toolbar back icon is handled by WhatsappToolsBackClickListener, which receives this
        // activity, rather than by onBackPressed below.
        imgBack.setOnClickListener(new WhatsappToolsBackClickListener(this));
        // A native ad is requested only when AdMob is active and nativeId1 is non-empty; in both
        // other cases adContainer is hidden.
        if (InterstitialAdManager.getInstance(activity).isAdmobActive()) {
            if (InterstitialAdManager.getInstance(activity).nativeId1 != null &&
                    !InterstitialAdManager.getInstance(activity).nativeId1.isEmpty()) {
                AdLoader.Builder builder = new AdLoader.Builder(activity, InterstitialAdManager.getInstance(activity).nativeId1);
                builder.forNativeAd( new WhatsappToolsAdBinder(this));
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
        // The banner depends only on isRewardReady, apart from the native check. Its width is the
        // screen width converted to dp and truncated; for example, 720 px at density 2 gives 360
        // dp.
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
            
            bannerAdView.setAdListener(new WhatsappToolsContentSwapper(this));
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

        llWhatsWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens in openWhatsWeb, when showInterstitial invokes it, so the ad
                // comes before the next screen. The other tiles follow the same pattern.
                InterstitialAdManager.getInstance(activity).showInterstitial(activity, VIDActivityWhatsappTools.this::openWhatsWeb);
            }
        });

        llDirectChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterstitialAdManager.getInstance(activity).showInterstitial(activity, VIDActivityWhatsappTools.this::gotoDirectChat);
            }
        });
        llTextRepeater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterstitialAdManager.getInstance(activity).showInterstitial(activity, VIDActivityWhatsappTools.this::gotoTextRepeater);
            }
        });
        llEmoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InterstitialAdManager.getInstance(activity).showInterstitial(activity, VIDActivityWhatsappTools.this::gotoTextToEmoji);
            }
        });

    }

    @Override
    public final void onBackPressed() {
        // Back is routed through the ad manager first, and the screen closes only when it invokes
        // callback.
        InterstitialAdManager.getInstance(activity).showAdOnFrequency(activity, this::callback);
    }

    /**
     * Calls the superclass directly because calling onBackPressed would reenter the ad manager.
     */
    private void callback() {
        super.onBackPressed();
    }

    /**
     * Each navigation helper only starts its activity and does not finish this one, so this hub
     * stays in the back stack beneath the tool.
     */
    private void gotoTextToEmoji() {
        Intent intent = new Intent(activity, VIDActivityTextToEmoji.class);
        startActivity(intent);
    }

    private void gotoTextRepeater() {
        Intent intent = new Intent(activity, VIDActivityTextRepeater.class);
        startActivity(intent);
    }

    private void gotoDirectChat() {
        Intent intent = new Intent(activity, VIDActivityDirectChat.class);
        startActivity(intent);
    }

    private void openWhatsWeb() {
        Intent intent = new Intent(activity, VIDActivityWhatsWeb.class);
        startActivity(intent);
    }

}
