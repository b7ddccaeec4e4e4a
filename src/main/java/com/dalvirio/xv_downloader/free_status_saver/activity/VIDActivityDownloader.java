/*
 * Shows a menu of seven download sources. Each tap first goes through
 * InterstitialAdManager.showInterstitial and starts the matching activity only from its
 * onAdFinished callback. onCreate binds the rows and containers, sets the title, and requests the
 * same two optional ads as the other screens. A native ad loads when isAdmobActive is true and
 * nativeId1 is non-empty, and an adaptive banner loads when isRewardReady is true; each container
 * is hidden otherwise. Back presses go through showAdOnFrequency, which must call back before the
 * activity closes.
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

import app.ads.AdActionCallback;
import app.ads.InterstitialAdManager;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.whatsappstatus.ActivityWhatsappStatus;

import app.ads.listeners.DownloaderAdBinder;
import app.ads.listeners.DownloaderContentSwapper;
import app.ads.listeners.DownloaderBackClickListener;
import app.ads.listeners.EmptyLoadFailureLogger;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class VIDActivityDownloader extends AppCompatActivity {
    /**
     * Same instance as this, kept so the inner listeners can pass the outer activity as both the
     * Context and the interstitial host.
     */
    public VIDActivityDownloader activity;
    public LinearLayout adContainer;
    public LinearLayout bannerContainer;
    public ImageView backButton;
    /**
     * Each of the seven row fields is looked up by id in onCreate and gets one click listener that
     * maps it to a single target activity.
     */
    public LinearLayout facebookButton;
    public LinearLayout instagramButton;
    public LinearLayout myCreationButton;
    public LinearLayout roposoButton;
    public LinearLayout shareChatButton;
    public LinearLayout twitterButton;
    public LinearLayout whatsappButton;
    /**
     * Null unless the isRewardReady branch of onCreate ran.
     */
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloader);
        this.activity = this;
        this.instagramButton = findViewById(R.id.llInstagram);
        this.facebookButton = findViewById(R.id.llFacebook);
        this.whatsappButton = findViewById(R.id.llWhatsapp);
        this.myCreationButton = findViewById(R.id.llMyCreation);
        this.twitterButton = findViewById(R.id.llTwitter);
        this.roposoButton = findViewById(R.id.llRoposo);
        this.shareChatButton = findViewById(R.id.llShareChat);
        this.adContainer = findViewById(R.id.la_ll_AdContainer);
        this.bannerContainer = findViewById(R.id.la_ll_BannerContainer);
        this.backButton = findViewById(R.id.imgBack);
        ((TextView) findViewById(R.id.tvTitle)).setText("Downloader");
        // The toolbar back icon is handled by DownloaderBackClickListener, which is given this
        // activity; the system back key goes through onBackPressed instead.
        this.backButton.setOnClickListener(new DownloaderBackClickListener(this));
        // The native request is skipped when ads are off or nativeId1 is null or empty, and its
        // container is collapsed so no empty slot is left.
        if (InterstitialAdManager.getInstance(this.activity).isAdmobActive() && InterstitialAdManager.getInstance(this.activity).nativeId1 != null && !InterstitialAdManager.getInstance(this.activity).nativeId1.isEmpty()) {
            AdLoader.Builder aspectRatio = new AdLoader.Builder(this.activity, InterstitialAdManager.getInstance(this.activity).nativeId1);
            // DownloaderAdBinder is built with this activity and receives the loaded native ad,
            // while load failures are passed to EmptyLoadFailureLogger.
            aspectRatio.forNativeAd(new DownloaderAdBinder(this));
            aspectRatio.withAdListener(new EmptyLoadFailureLogger());
            aspectRatio.withNativeAdOptions(new NativeAdOptions.Builder().build());
            aspectRatio.build().loadAd(new AdRequest.Builder().build());
        } else {
            this.adContainer.setVisibility(View.GONE);
        }
        // The banner is gated by isRewardReady, not by isAdmobActive, so the native slot and the
        // banner slot can show or hide independently of each other.
        if (InterstitialAdManager.getInstance(this.activity).isRewardReady()) {
            this.bannerContainer.setVisibility(View.VISIBLE);
            this.adView = new AdView(this);
            adView.setAdUnitId(InterstitialAdManager.getInstance(this.activity).bannerId1);
            AdRequest.Builder adBuilder1 = new AdRequest.Builder();
            AdRequest build = adBuilder1.build();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The pixel width is converted to dp for the adaptive size, so 720 px at density 2.0
            // gives a width of 360.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density));
            this.adView.setAdSize(adSize);
            this.adView.loadAd(build);
            // DownloaderContentSwapper is built with this activity and is attached as the banner's
            // listener after loadAd has been called.
            this.adView.setAdListener(new DownloaderContentSwapper(this));
        } else {
            this.bannerContainer.setVisibility(View.GONE);
        }
        // Every source row follows this pattern: the interstitial call comes first and the
        // navigation sits in onAdFinished, so the next screen starts only when the manager invokes
        // that method.
        this.instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InterstitialAdManager.getInstance(VIDActivityDownloader.this.activity).showInterstitial(VIDActivityDownloader.this.activity, new AdActionCallback() {
                    @Override
                    public final void onAdFinished() {
                        VIDActivityDownloader.this.startActivity(new Intent(VIDActivityDownloader.this.activity, VIDActivityMainInstagram.class));
                    }
                });
            }
        });
        this.facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InterstitialAdManager.getInstance(VIDActivityDownloader.this.activity).showInterstitial(VIDActivityDownloader.this.activity, new AdActionCallback() {
                    @Override
                    public final void onAdFinished() {
                        VIDActivityDownloader.this.startActivity(new Intent(VIDActivityDownloader.this.activity, VIDActivityMainFacebook.class));
                    }
                });
            }
        });
        this.twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InterstitialAdManager.getInstance(VIDActivityDownloader.this.activity).showInterstitial(VIDActivityDownloader.this.activity, new AdActionCallback() {
                    @Override
                    public final void onAdFinished() {
                        // The twitter, roposo and sharechat rows each map to their own activity,
                        // so changing a target means editing only the startActivity inside that
                        // row's callback.
                        VIDActivityDownloader.this.startActivity(new Intent(VIDActivityDownloader.this.activity, VIDActivityMainTwitter.class));
                    }
                });
            }
        });
        this.whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InterstitialAdManager.getInstance(VIDActivityDownloader.this.activity).showInterstitial(VIDActivityDownloader.this.activity, new AdActionCallback() {
                    @Override
                    public final void onAdFinished() {
                        // This row leads to ActivityWhatsappStatus from the whatsappstatus package
                        // rather than to one of the VIDActivityMain classes.
                        VIDActivityDownloader.this.startActivity(new Intent(VIDActivityDownloader.this.activity, ActivityWhatsappStatus.class));
                    }
                });
            }
        });
        this.myCreationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InterstitialAdManager.getInstance(VIDActivityDownloader.this.activity).showInterstitial(VIDActivityDownloader.this.activity, new AdActionCallback() {
                    @Override
                    public final void onAdFinished() {
                        // The my-creation row opens VIDActivityImageList, which lists the files
                        // returned by getDownloadedFiles for each source folder.
                        VIDActivityDownloader.this.startActivity(new Intent(VIDActivityDownloader.this.activity, VIDActivityImageList.class));
                    }
                });
            }
        });
        this.roposoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InterstitialAdManager.getInstance(VIDActivityDownloader.this.activity).showInterstitial(VIDActivityDownloader.this.activity, new AdActionCallback() {
                    @Override
                    public final void onAdFinished() {
                        VIDActivityDownloader.this.startActivity(new Intent(VIDActivityDownloader.this.activity, VIDActivityMainRoposo.class));
                    }
                });
            }
        });
        this.shareChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InterstitialAdManager.getInstance(VIDActivityDownloader.this.activity).showInterstitial(VIDActivityDownloader.this.activity, new AdActionCallback() {
                    @Override
                    public final void onAdFinished() {
                        VIDActivityDownloader.this.startActivity(new Intent(VIDActivityDownloader.this.activity, VIDActivityMainShareChat.class));
                    }
                });
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is deferred into onAdFinished, so the activity finishes only after
        // showAdOnFrequency calls back.
        InterstitialAdManager.getInstance(this.activity).showAdOnFrequency(this.activity, new AdActionCallback() {
            @Override
            public final void onAdFinished() {
                VIDActivityDownloader.super.onBackPressed();
            }
        });
    }
}
