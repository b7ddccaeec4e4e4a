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

import w4.e_2;
import w4.f_2;
import w4.g_2;

/**
 * Full-screen viewer for one image whose location comes from the "path" extra, with a share button
 * and an optional banner.
 */
public class ActivityDisplayImages extends AppCompatActivity {
    public com.dalvirio.xv_downloader.free_status_saver.whatsappstatus.ActivityDisplayImages activity;
    public ImageView photoView;
    public ImageView shareButton;
    public String path;

    public LinearLayout bannerContainer;

    public g_2 adView;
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
        // The banner is built only when isRewardReady() is true; otherwise its container is
        // hidden, so no layout space is taken.
        if (InterstitialAdManager.getInstance(activity).isRewardReady()) {
            bannerContainer.setVisibility(View.VISIBLE);

            adView = new g_2(activity);

            e_2.a_2 builder = p8.e_2.a(adView, InterstitialAdManager.getInstance(activity).bannerId1);
            e_2 adRequest = new e_2(builder);

            DisplayMetrics displayMetrics = com.anchorfree.ucr.bind.b_2.b(activity.getWindowManager().getDefaultDisplay());
            float widthPixels = displayMetrics.widthPixels;
            float density = displayMetrics.density;
            // The pixel width is converted to dp and truncated. For example, 1080 px at density
            // 2.75 gives 392.
            int adWidth = (int) (widthPixels / density);
            f_2 adSize = f_2.a(activity, adWidth);
            adView.setAdSize(adSize);
            adView.a(adRequest);

            adView.setAdListener(new ImagesTabUpdater(this));
        } else {
            bannerContainer.setVisibility(View.GONE);

        }
        // path is passed to Glide exactly as received, with no check.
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
        // Leaving is deferred to onComplete; the screen closes only if that callback fires.
        InterstitialAdManager.getInstance(activity).showAdOnFrequency(this, new AdActionCallback() {
            @Override
            public void onComplete() {
                ActivityDisplayImages.super.onBackPressed();
            }
        });
    }

}
