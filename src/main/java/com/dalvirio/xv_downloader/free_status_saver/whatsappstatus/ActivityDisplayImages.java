/*
 * Full-screen viewer for one image file passed in the "path" extra. onCreate loads the image with
 * Glide and wires the share button to AppVideoDownloader.shareFile. An adaptive banner, with an
 * ImagesTabUpdater as its listener, is shown only when InterstitialAdManager reports a reward
 * ready. Back presses go through the interstitial manager, which decides when the activity
 * actually closes.
 */
package com.dalvirio.xv_downloader.free_status_saver.whatsappstatus;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdActionCallback;
import app.ads.InterstitialAdManager;
import app.status.ImagesTabUpdater;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ActivityDisplayImages extends AppCompatActivity {
    /**
     * Holds this activity as the context for the ad manager, Glide and the share click handler.
     */
    public com.dalvirio.xv_downloader.free_status_saver.whatsappstatus.ActivityDisplayImages activity;
    public ImageView photoView;
    public ImageView shareButton;
    /**
     * Read once from the intent in onCreate and used both to load the image and to share it.
     */
    public String path;

    public LinearLayout bannerContainer;

    public AdView adView;
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getIntent().getBooleanExtra("isFromWaStatus", false);
        getIntent().getBooleanExtra("isFromFbDownloads", false);
        setContentView(R.layout.activity_display_image);
        this.activity = this;
        photoView = findViewById(R.id.adi_img_Photo);
        shareButton = findViewById(R.id.imgShare);

        bannerContainer = findViewById(R.id.la_ll_BannerContainer);
        path =  getIntent().getStringExtra("path");
        // The banner is built only in this branch. Otherwise the container is hidden and adView
        // stays null.
        if (InterstitialAdManager.getInstance(activity).isRewardReady()) {
            bannerContainer.setVisibility(View.VISIBLE);

            adView = new AdView(activity);

            adView.setAdUnitId(InterstitialAdManager.getInstance(activity).bannerId1);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            float widthPixels = displayMetrics.widthPixels;
            float density = displayMetrics.density;
            // Banner width in dp is the screen width in pixels divided by density, truncated. For
            // example, 1080 px at density 2.75 gives 392.7, stored as 392.
            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);

            adView.setAdListener(new ImagesTabUpdater(this));
        } else {
            bannerContainer.setVisibility(View.GONE);

        }
        // The image is loaded whether or not the banner branch ran.
        Glide.with(activity).load(path).into(photoView);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppVideoDownloader.shareFile(path,activity);
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // Leaving is deferred to onAdFinished; the screen closes only if that callback fires.
        InterstitialAdManager.getInstance(activity).showAdOnFrequency(this, new AdActionCallback() {
            @Override
            public void onAdFinished() {
                ActivityDisplayImages.super.onBackPressed();
            }
        });
    }

}
