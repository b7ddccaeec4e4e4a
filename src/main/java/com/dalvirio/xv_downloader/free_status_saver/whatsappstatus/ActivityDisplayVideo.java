/*
 * Plays one video file from the "path" extra in a looping VideoView, with a MediaController, a
 * play overlay, a share button and an optional adaptive banner. onCreate chooses how to turn the
 * path into a Uri based on the API level and starts playback. The prepared and completion
 * listeners hide and show the play overlay. onPause pauses playback, and onResume restarts it
 * whenever the view isn't playing. Leaving the screen goes through the interstitial ad manager, as
 * in the image viewer.
 */
package com.dalvirio.xv_downloader.free_status_saver.whatsappstatus;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdActionCallback;
import app.ads.InterstitialAdManager;
import app.status.VideoTabUpdater;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;

import java.io.File;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ActivityDisplayVideo extends AppCompatActivity {
    public VideoView videoView;
    public MediaController mediaController;
    public  ImageView playButton;
    public ImageView shareButton;
    public ActivityDisplayVideo activity;
    public static final int startPosition = 0;
    public String path ="";
    public LinearLayout bannerContainer;
    public AdView adView;
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getIntent().getBooleanExtra("isFromWaStatus", false);
        getIntent().getBooleanExtra("isFromFbDownloads", false);
        setContentView(R.layout.activity_display_video);
        this.activity = this;
        videoView =  findViewById(R.id.videoView);
        playButton =  findViewById(R.id.adv_img_Play);
        shareButton = findViewById(R.id.imgShare);
        bannerContainer = findViewById(R.id.la_ll_BannerContainer);
        path =  getIntent().getStringExtra("path");
        Uri parse;
        // Up to API 29 the extra is treated as a filesystem path and wrapped as a content Uri
        // through AppVideoDownloader.contentUri. Above 29 it is parsed directly as a Uri string,
        // so callers must pass the form that matches the device's API level.
        if (Build.VERSION.SDK_INT <= 29) {
            File myFile = new File(path);
            parse = AppVideoDownloader.contentUri(activity,
                    myFile);
        } else {
            parse = Uri.parse(path);
        }

        videoView.setVideoURI(parse);
        // The banner appears only when a reward is ready, with VideoTabUpdater as its listener;
        // otherwise the container is hidden.
        if (InterstitialAdManager.getInstance(activity).isRewardReady()) {
            bannerContainer.setVisibility(View.VISIBLE);

            adView = new AdView(activity);

            adView.setAdUnitId(InterstitialAdManager.getInstance(activity).bannerId1);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            float widthPixels = displayMetrics.widthPixels;
            float density = displayMetrics.density;
            // Width in dp is pixels divided by density, truncated. For example, 720 px at density
            // 2.0 gives 360.
            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);

            adView.setAdListener(new VideoTabUpdater(this));
        } else {
            bannerContainer.setVisibility(View.GONE);

        }
        // Anchoring to the video view positions the controller's playback bar over it.
        mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // Once the player is ready, looping is turned on and the play overlay is hidden at the
        // same moment.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            // Called when the MediaPlayer is ready
            public void onPrepared(MediaPlayer player) {
                videoView.getDuration();
                player.setLooping(true);
                playButton.setVisibility(View.GONE);
            }
        });
        // If playback completes, the play overlay reappears so the user can start it again.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playButton.setVisibility(View.VISIBLE);
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playButton.setVisibility(View.GONE);
                videoView.start();
            }
        });
        // Taps on the video reach EmptyClickListener, whose onClick does nothing.
        videoView.setOnClickListener(new EmptyClickListener());
        // Playback is requested right away; VideoView begins once the Uri is prepared, which is
        // also when onPrepared hides the overlay.
        videoView.start();
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppVideoDownloader.shareFile(path,activity);
            }
        });
    }

    @Override
    public final void onBackPressed() {
        InterstitialAdManager.getInstance(activity).showAdOnFrequency(this, new AdActionCallback() {
            @Override
            public void onAdFinished() {
                ActivityDisplayVideo.super.onBackPressed();
            }
        });
    }

    /**
     * Pauses so the video doesn't keep playing behind another screen.
     */
    @Override
    public final void onPause() {
        super.onPause();
        videoView.pause();
    }

    /**
     * Restarts playback whenever the view exists and isn't playing, so a video the user had paused
     * also starts again on return.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if(videoView!=null && !videoView.isPlaying()){
            videoView.start();
        }
    }
}
