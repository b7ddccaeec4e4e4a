/*
 * Builds a two-page Twitter screen from a FragmentListAdapter holding a TwitterFragment at index 0
 * and a DownloadsFragment at index 1, two tab bars that pick them, an optional adaptive banner and
 * a button that opens the Twitter app after an interstitial. The tab handler and back key rely on
 * the indices set by the order of the addFragment calls. Swiping is off, so only clicks and the
 * back key switch pages. Exiting the activity and launching the other app both run inside
 * onAdFinished callbacks from the shared InterstitialAdManager.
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
import app.instagram.DownloadsFragment;
import app.instagram.TwitterFragment;
import app.ads.listeners.TwitterBackClickListener;
import app.ads.listeners.TwitterContentSwapper;
import app.ads.listeners.TwitterPageListener;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The view fields are public, which lets TwitterPageListener, TwitterBackClickListener and
 * TwitterContentSwapper, each given this activity, read them from another package.
 */
public class VIDActivityMainTwitter extends AppCompatActivity implements View.OnClickListener {
    public VIDActivityMainTwitter activity;
    public AdView adView;
    public LinearLayout bannerContainer;
    public ImageView backButton;
    public LinearLayout downloadTab;
    /**
     * Kept as a field after onCreate fills it; its fragment order maps index 0 to the Twitter page
     * and index 1 to downloads.
     */
    public FragmentListAdapter pagerAdapter;
    public LinearLayout openTwitterButton;
    public LinearLayout twitterTab;
    public TextView tab1Text;
    public TextView tab2Text;
    public ImageView tab1Icon;
    public ImageView tab2Icon;
    public TextView titleText;
    public ViewPager2 viewPager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twitter_main);
        activity = this;
        viewPager = findViewById(R.id.twitter_viewpager);
        tab1Text = findViewById(R.id.tvTab1);
        tab2Text = findViewById(R.id.tvTab2);
        twitterTab = findViewById(R.id.llTwitter);
        downloadTab = findViewById(R.id.llDownload);
        tab1Icon = findViewById(R.id.imgTab1);
        tab2Icon = findViewById(R.id.imgTab2);
        bannerContainer = findViewById(R.id.la_ll_BannerContainer);
        backButton = findViewById(R.id.imgBack);
        openTwitterButton = findViewById(R.id.llOpenTwitter);
        titleText = findViewById(R.id.tvTitle);
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), getLifecycle());
        // Added first, so it takes index 0, the page the Twitter tab and the back key select;
        // DownloadsFragment, added next, is index 1.
        pagerAdapter.addFragment(new TwitterFragment());
        pagerAdapter.addFragment(new DownloadsFragment());
        viewPager.setAdapter(pagerAdapter);
        // Disabling input leaves setCurrentItem in onClick and onBackPressed as the only way to
        // change the page.
        viewPager.setUserInputEnabled(false);
        viewPager.setCurrentItem(0);
        viewPager.registerOnPageChangeCallback(new TwitterPageListener(this));
        backButton.setOnClickListener(new TwitterBackClickListener(this));
        titleText.setText("Twitter");
        twitterTab.setOnClickListener(this);
        downloadTab.setOnClickListener(this);
        // The banner is created only when isRewardReady() is true; otherwise the container is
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
            // The cast truncates: a 1200 px screen at density 2.625 gives 457.14, so a 457 dp
            // anchored adaptive banner is requested.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
            adView.setAdListener(new TwitterContentSwapper(this));
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
        openTwitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The Twitter app opens only from onAdFinished, so launching depends on the
                // manager calling it.
                InterstitialAdManager.getInstance(activity).showInterstitial(activity, new AdActionCallback() {
                    @Override
                    public final void onAdFinished() {
                        AppVideoDownloader.openApp(activity, "com.twitter.android");
                    }
                });
            }
        });
    }

    @Override
    public final void onRequestPermissionsResult(int requestcode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestcode, permissions, grantResults);
        // Only request code 123 is examined; any other code is left to the superclass.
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
        // Back on the downloads page returns to page 0 without closing the activity.
        if (viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0);
        } else {
            // Leaving waits on onAdFinished; if the manager never calls it, back on page 0 does
            // nothing.
            InterstitialAdManager.getInstance(activity).showAdOnFrequency(activity, new AdActionCallback() {
                @Override
                public final void onAdFinished() {
                    // A qualified super is required here because a plain super inside the
                    // anonymous class would refer to the callback's supertype.
                    VIDActivityMainTwitter.super.onBackPressed();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Only the two tab layouts registered in onCreate match these reference checks, and a view
        // can match at most one of them.
        if (view == twitterTab) {
            viewPager.setCurrentItem(0);
        }
        if (view == downloadTab) {
            viewPager.setCurrentItem(1);
        }
    }
}
