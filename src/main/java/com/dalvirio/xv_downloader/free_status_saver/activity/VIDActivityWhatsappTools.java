package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialAdManager;
import listeners.WhatsappToolsBannerAdListener;
import listeners.WhatsappToolsNativeAdCallback;
import listeners.WhatsappToolsNativeAdListener;

import b6.mr0;
import b6.t90;
import b6.ut;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.anchorfree.ucr.bind.b_2;

import adrequest.AdBuilderFactory;
import adloader.AdLoaderHelper;
import w4.d_2;
import w4.e_2;
import w4.f_2;
import w4.g_2;

/**
 * Menu of four tools. Each tile opens its screen only from inside the interstitial callback.
 */
public class VIDActivityWhatsappTools extends AppCompatActivity {
    public VIDActivityWhatsappTools activity;
    public LinearLayout llWhatsWeb, llDirectChat, llTextRepeater, llEmoji, bannerContainer, adContainer;
    public g_2 bannerAdView;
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
        imgBack.setOnClickListener(view -> onBackPressed());
        // The native ad slot is hidden unless AdMob is active and nativeId1 is non-empty;
        // otherwise a native ad load starts.
        if (InterstitialAdManager.getInstance(activity).isAdmobActive()) {
            if (InterstitialAdManager.getInstance(activity).nativeId1 != null &&
                    !InterstitialAdManager.getInstance(activity).nativeId1.isEmpty()) {
                d_2.a_2 builder =
                        new d_2.a_2(activity, InterstitialAdManager.getInstance(activity).nativeId1);
                builder.b( new WhatsappToolsNativeAdCallback(this));
                builder.c(new WhatsappToolsNativeAdListener());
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
        // The banner shows only when isRewardReady reports true; otherwise its container is
        // hidden.
        if(InterstitialAdManager.getInstance(activity).isRewardReady())
        {
            bannerContainer.setVisibility(View.VISIBLE);

            bannerAdView = new g_2(this);
            e_2.a_2 requestBuilder = AdBuilderFactory.createRequestBuilder(bannerAdView, InterstitialAdManager.getInstance(activity).bannerId1);
            e_2 adRequest = new e_2(requestBuilder);
            DisplayMetrics displayMetrics = b_2.b(getWindowManager().getDefaultDisplay());
            float widthPixels = displayMetrics.widthPixels;
            float density = displayMetrics.density;
            // Banner width in dp: e.g. 720 px at density 2.0 gives 360.
            int adWidth = (int) (widthPixels / density);
            f_2 adSize = f_2.a(this, adWidth);
            bannerAdView.setAdSize(adSize);
            bannerAdView.a(adRequest);
            
            bannerAdView.setAdListener(new WhatsappToolsBannerAdListener(this));
        } else {
            bannerContainer.setVisibility(View.GONE);
        }




        llWhatsWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens in callback2, when showInterstitial invokes it, so the ad
                // comes before the next screen. The other tiles follow the same pattern.
                InterstitialAdManager.getInstance(activity).showInterstitial(activity, VIDActivityWhatsappTools.this::callback2);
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
        // The real back action runs only in callback, once the ad manager invokes it.
        InterstitialAdManager.getInstance(activity).showAdOnFrequency(activity, this::callback);
    }

    /**
     * Calls super directly; calling onBackPressed here would pass through the ad gate again.
     */
    private void callback() {
        super.onBackPressed();
    }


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


    /**
     * Target of the llWhatsWeb tile.
     */
    private void callback2() {
        Intent intent = new Intent(activity, VIDActivityWhatsWeb.class);
        startActivity(intent);
    }


}
