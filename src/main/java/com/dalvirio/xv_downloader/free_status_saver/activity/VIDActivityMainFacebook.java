/*
 * Builds a two-page Facebook screen from a ViewPager2 with FacebookPagerAdapter pages, two tab
 * bars that pick page 0 or 1, an optional adaptive banner and a button that launches the Facebook
 * app. onCreate looks up every view first and only then wires listeners, because the click handler
 * and the listener objects built with this activity read those view fields. Swiping is off, so the
 * page changes only through tab clicks and the back key. Leaving the screen and opening the other
 * app both run inside AdActionCallback.onAdFinished, so each waits for the ad manager to call it.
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

import app.ads.adapter.FacebookPagerAdapter;
import app.ads.AdActionCallback;
import app.ads.InterstitialAdManager;
import app.ads.listeners.FacebookAdListener;
import app.ads.listeners.FacebookBackClickListener;
import app.ads.listeners.FacebookPageListener;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The view fields are public, which lets the listener classes in app.ads.listeners, constructed
 * with this activity, read them from outside this package.
 */
public class VIDActivityMainFacebook extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the same object as this, so the anonymous callbacks below can pass the activity
     * without a qualified this.
     */
    public VIDActivityMainFacebook activity;
    public AdView adView;
    public LinearLayout bannerContainer;
    public ImageView backButton;
    public LinearLayout downloadTab;
    public LinearLayout facebookTab;
    public LinearLayout openFacebookButton;
    public TextView tab1Text;
    public TextView tab2Text;
    public ImageView tab1Icon;
    public ImageView tab2Icon;
    public TextView titleText;
    public ViewPager2 viewPager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_main);

        activity = this;
        viewPager = findViewById(R.id.fb_viewpager);
        tab1Text = findViewById(R.id.tvTab1);
        tab2Text = findViewById(R.id.tvTab2);
        facebookTab = findViewById(R.id.llFacebook);
        downloadTab = findViewById(R.id.llDownload);
        tab1Icon = findViewById(R.id.imgTab1);
        tab2Icon = findViewById(R.id.imgTab2);
        bannerContainer = findViewById(R.id.la_ll_BannerContainer);
        openFacebookButton = findViewById(R.id.llOpenFacebook);
        backButton = findViewById(R.id.imgBack);
        titleText = findViewById(R.id.tvTitle);
        FacebookPagerAdapter facebookPagerAdapter = new FacebookPagerAdapter(getSupportFragmentManager(), getLifecycle());
        viewPager.setAdapter(facebookPagerAdapter);
        // With user input off, the current page changes only through setCurrentItem calls in
        // onClick and onBackPressed.
        viewPager.setUserInputEnabled(false);
        viewPager.setCurrentItem(0);
        facebookTab.setOnClickListener(this);
        downloadTab.setOnClickListener(this);
        viewPager.registerOnPageChangeCallback(new FacebookPageListener(this));
        backButton.setOnClickListener(new FacebookBackClickListener(this));
        titleText.setText("Facebook");
        // The banner is built only when the shared manager's isRewardReady() returns true;
        // otherwise the container is hidden and adView stays null.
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
            // The int cast truncates, so a 1080 px wide screen at density 2.75 gives 392.7 and a
            // 392 dp anchored adaptive banner is requested for the current orientation.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
            adView.setAdListener(new FacebookAdListener(this));
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

        openFacebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The Facebook app is launched from onAdFinished, so it opens only when the
                // manager calls that method after its interstitial step.
                InterstitialAdManager.getInstance(activity).showInterstitial(activity, new AdActionCallback() {
                    @Override
                    public final void onAdFinished() {
                        AppVideoDownloader.openApp(activity, "com.facebook.katana");
                    }
                });
            }
        });
    }

    @Override
    public final void onRequestPermissionsResult(int requestcode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestcode, permissions, grantResults);
        // Only request code 123 is inspected here; results for any other code reach only the
        // superclass.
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
        // Page 1 is the download tab, so back there moves to page 0 and the activity stays open.
        if (viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0);
        } else {
            // The activity closes only when the manager calls onAdFinished; if it never does, back
            // on page 0 has no effect.
            InterstitialAdManager.getInstance(activity).showAdOnFrequency(activity, new AdActionCallback() {
                @Override
                public final void onAdFinished() {
                  // The qualified super reaches AppCompatActivity's onBackPressed from inside the
                  // anonymous class, where a plain super would refer to the callback's own
                  // supertype.
                  VIDActivityMainFacebook.super.onBackPressed();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Compares view references, so only the two tab layouts registered in onCreate change the
        // page and any other view is ignored.
        if (view == facebookTab) {
            viewPager.setCurrentItem(0);
        }
        if (view == downloadTab) {
            viewPager.setCurrentItem(1);
        }
    }
}
