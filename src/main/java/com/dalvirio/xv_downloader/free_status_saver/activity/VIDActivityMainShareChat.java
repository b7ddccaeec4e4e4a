/*
 * Builds a two-page ShareChat screen from a FragmentListAdapter holding a ShareChatFragment at
 * index 0 and a ShareChatDownloadsFragment at index 1, two tab bars that select them, an optional
 * adaptive banner and a button that opens the ShareChat app after an interstitial. The order of
 * the addFragment calls defines the indices that the tab handler and back key use. Swiping is
 * disabled, so pages change only through clicks and the back key. Closing the activity and
 * launching the other app both wait for onAdFinished from the shared InterstitialAdManager.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.adapter.FragmentListAdapter;
import app.ads.AdActionCallback;
import app.ads.InterstitialAdManager;
import app.instagram.ShareChatDownloadsFragment;
import app.instagram.ShareChatFragment;
import app.ads.listeners.ShareChatBackClickListener;
import app.ads.listeners.ShareChatContentSwapper;
import app.ads.listeners.ShareChatPageListener;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The view fields are public so that ShareChatPageListener, ShareChatBackClickListener and
 * ShareChatContentSwapper, all built with this activity, can reach them from another package.
 */
public class VIDActivityMainShareChat extends AppCompatActivity implements View.OnClickListener {
    public VIDActivityMainShareChat activity;
    public AdView adView;
    public LinearLayout bannerContainer;
    public ImageView backButton;
    public LinearLayout downloadTab;
    /**
     * Kept after onCreate; its fragment order decides that page 0 is the ShareChat view and page 1
     * the downloads view.
     */
    public FragmentListAdapter pagerAdapter;
    public LinearLayout openShareChatButton;
    public LinearLayout shareChatTab;
    public TextView tab1Text;
    public TextView tab2Text;
    public ImageView tab1Icon;
    public ImageView tab2Icon;
    public TextView titleText;
    public ViewPager2 viewPager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharechat);

        activity = this;
        viewPager = findViewById(R.id.moj_viewpager);
        tab1Text = findViewById(R.id.tvTab1);
        tab2Text = findViewById(R.id.tvTab2);
        shareChatTab = findViewById(R.id.llSharechat);
        downloadTab = findViewById(R.id.llDownload);
        tab1Icon = findViewById(R.id.imgTab1);
        tab2Icon = findViewById(R.id.imgTab2);
        bannerContainer = findViewById(R.id.la_ll_BannerContainer);
        openShareChatButton = findViewById(R.id.llOpenSharechat);
        backButton = findViewById(R.id.imgBack);
        titleText = findViewById(R.id.tvTitle);
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), getLifecycle());
        // Added first, so it is index 0, the page the ShareChat tab and the back key return to;
        // the downloads fragment that follows is index 1.
        pagerAdapter.addFragment(new ShareChatFragment());
        pagerAdapter.addFragment(new ShareChatDownloadsFragment());
        viewPager.setAdapter(pagerAdapter);
        // Swiping is off, so only setCurrentItem in onClick and onBackPressed moves the pager.
        viewPager.setUserInputEnabled(false);
        viewPager.setCurrentItem(0);
        viewPager.registerOnPageChangeCallback(new ShareChatPageListener(this));
        backButton.setOnClickListener(new ShareChatBackClickListener(this));
        titleText.setText("ShareChat");
        shareChatTab.setOnClickListener(this);
        downloadTab.setOnClickListener(this);
        // The banner is set up only when isRewardReady() is true; otherwise the container is
        // hidden and adView stays null.
        if (InterstitialAdManager.getInstance(activity).isRewardReady()) {
            bannerContainer.setVisibility(View.VISIBLE);
            adView = new AdView(activity);
            adView.setAdUnitId(InterstitialAdManager.getInstance(activity).bannerId1);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            float widthPixels = metrics.widthPixels;
            float density = metrics.density;
            // Banner width in dp
            int adWidth = (int) (widthPixels / density);
            // The truncating cast turns 1080 px at density 3.0 into exactly 360 dp, the width
            // passed for the anchored adaptive banner.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
            adView.setAdListener(new ShareChatContentSwapper(this));
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

        openShareChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // ShareChat is launched only from onAdFinished, so it opens once the manager calls
                // that method after its interstitial step.
                InterstitialAdManager.getInstance(activity).showInterstitial(activity, new AdActionCallback() {
                    @Override
                    public final void onAdFinished() {
                        AppVideoDownloader.openApp(activity, "in.mohalla.sharechat");
                    }
                });
            }
        });
    }

    @Override
    public final void onRequestPermissionsResult(int requestcode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestcode, permissions, grantResults);
        // Only request code 123 is examined; results for other codes go only to the superclass.
        if (requestcode == 123) {
            if (grantResults.length <= 0) {

            } else {
                int grantResult = grantResults[0];
            }
        }
    }

    // The download tab returns to the first tab; otherwise leave after the ad.
    @Override
    public final void onBackPressed() {
        // On the downloads page, back returns to page 0 and leaves the activity open.
        if (viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0);
        } else {
            // The activity closes only if the manager calls onAdFinished; without that call, back
            // on page 0 has no effect.
            InterstitialAdManager.getInstance(activity).showAdOnFrequency(activity, new AdActionCallback() {
                @Override
                public final void onAdFinished() {
                   // The qualified super is needed inside the anonymous callback to reach the
                   // activity's own back handling.
                   VIDActivityMainShareChat.super.onBackPressed();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Reference checks mean only the two registered tab layouts move the pager, and since a
        // view matches at most one, each click moves it at most once.
        if (view == shareChatTab) {
            viewPager.setCurrentItem(0);
        }
        if (view == downloadTab) {
            viewPager.setCurrentItem(1);
        }
    }
}
