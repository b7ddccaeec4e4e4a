/*
 * Builds a two-page Roposo screen from a FragmentListAdapter holding a RoposoFragment at index 0
 * and a RoposoDownloadsFragment at index 1, two tab bars that select those indices, an optional
 * adaptive banner and a button that opens the Roposo app after an interstitial. Page indices come
 * from the order of the addFragment calls, and the tab handler and back key both rely on them.
 * Swiping is disabled, so only clicks and the back key move between pages. Leaving the activity
 * and opening the other app both happen inside onAdFinished callbacks from the shared
 * InterstitialAdManager.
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
import app.instagram.RoposoDownloadsFragment;
import app.instagram.RoposoFragment;
import app.ads.listeners.RoposoBackClickListener;
import app.ads.listeners.RoposoContentSwapper;
import app.ads.listeners.RoposoPageListener;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The view fields are public, which lets RoposoPageListener, RoposoBackClickListener and
 * RoposoContentSwapper, each built with this activity, reach them from another package.
 */
public class VIDActivityMainRoposo extends AppCompatActivity implements View.OnClickListener {
    public VIDActivityMainRoposo activity;
    public AdView adView;
    public LinearLayout bannerContainer;
    public ImageView backButton;
    public LinearLayout downloadTab;
    /**
     * Kept as a field after onCreate fills it; the order of its fragments fixes which index is
     * which page.
     */
    public FragmentListAdapter pagerAdapter;
    public LinearLayout openRoposoButton;
    public LinearLayout roposoTab;
    public TextView tab1Text;
    public TextView tab2Text;
    public ImageView tab1Icon;
    public ImageView tab2Icon;
    public TextView titleText;
    public ViewPager2 viewPager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roposo);
        activity = this;
        viewPager = findViewById(R.id.roposo_viewpager);
        tab1Text = findViewById(R.id.tvTab1);
        tab2Text = findViewById(R.id.tvTab2);
        roposoTab = findViewById(R.id.llRoposo);
        downloadTab = findViewById(R.id.llDownload);
        tab1Icon = findViewById(R.id.imgTab1);
        tab2Icon = findViewById(R.id.imgTab2);
        bannerContainer = findViewById(R.id.la_ll_BannerContainer);
        openRoposoButton = findViewById(R.id.llOpenRoposo);
        backButton = findViewById(R.id.imgBack);
        titleText = findViewById(R.id.tvTitle);
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), getLifecycle());
        // Order matters: this fragment becomes index 0, the page the Roposo tab and the back key
        // return to, and the downloads fragment added next is index 1.
        pagerAdapter.addFragment(new RoposoFragment());
        pagerAdapter.addFragment(new RoposoDownloadsFragment());
        viewPager.setAdapter(pagerAdapter);
        // With input disabled, setCurrentItem in onClick and onBackPressed is the only way the
        // page changes.
        viewPager.setUserInputEnabled(false);
        viewPager.setCurrentItem(0);
        viewPager.registerOnPageChangeCallback(new RoposoPageListener(this));
        backButton.setOnClickListener(new RoposoBackClickListener(this));
        titleText.setText("Roposo");
        roposoTab.setOnClickListener(this);
        downloadTab.setOnClickListener(this);
        // The banner exists only when isRewardReady() returns true; otherwise the container is
        // hidden and adView is left null.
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
            // The cast drops the fraction: a 1440 px screen at density 3.5 gives 411.43, so a 411
            // dp adaptive banner is requested.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
            adView.setAdListener(new RoposoContentSwapper(this));
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
        openRoposoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The Roposo app opens only from onAdFinished, so launching depends on the manager
                // calling it.
                InterstitialAdManager.getInstance(activity).showInterstitial(activity, new AdActionCallback() {
                    @Override
                    public final void onAdFinished() {
                        AppVideoDownloader.openApp(activity, "com.roposo.android");
                    }
                });
            }
        });
    }

    @Override
    public final void onRequestPermissionsResult(int requestcode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestcode, permissions, grantResults);
        // Only request code 123 is examined; any other code is handled by the superclass alone.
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
        // Back from the downloads page switches to page 0 instead of closing the activity.
        if (viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0);
        } else {
            // The activity finishes only when the manager calls onAdFinished, so back on page 0
            // does nothing if that call never comes.
            InterstitialAdManager.getInstance(activity).showAdOnFrequency(activity, new AdActionCallback() {
                @Override
                public final void onAdFinished() {
                    // A qualified super is required inside the anonymous class to reach the
                    // activity's own onBackPressed.
                    VIDActivityMainRoposo.super.onBackPressed();

                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // The two checks run independently, but a view can match at most one tab, so each click
        // changes the page at most once.
        if (view == roposoTab) {
            viewPager.setCurrentItem(0);
        }
        if (view == downloadTab) {
            viewPager.setCurrentItem(1);
        }
    }
}
