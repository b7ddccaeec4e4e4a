/*
 * Builds a two-page Instagram screen from a ViewPager2 with MainPagerAdapter pages, two tab bars
 * that pick page 0 or 1, an optional adaptive banner and a button that launches the Instagram app.
 * Tab highlighting is done here by an inline page-change callback, which sets text colours and
 * swaps icons each time a page becomes selected. Swiping is disabled, so selection changes only
 * from tab clicks and the back key. The back key closes the activity only through the ad manager's
 * onAdFinished callback, while the open-app button skips the ad step entirely.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.adapter.MainPagerAdapter;
import app.ads.AdActionCallback;
import app.ads.InterstitialAdManager;
import app.ads.listeners.InstagramAdListener;
import app.ads.listeners.InstagramBackClickListener;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The view fields are public so that the listener classes in app.ads.listeners, built with this
 * activity, can read them from another package.
 */
public class VIDActivityMainInstagram extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the same object as this, for use inside the anonymous click listener and ad callback.
     */
    public VIDActivityMainInstagram activity;
    public AdView adView;
    public LinearLayout bannerContainer;
    public ImageView backButton;
    public LinearLayout downloadTab;
    public LinearLayout instagramTab;
    public LinearLayout openInstagramButton;
    public TextView tab1Text;
    public TextView tab2Text;
    public ImageView tab1Icon;
    public ImageView tab2Icon;
    public TextView titleText;
    public ViewPager2 viewPager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagram);
        activity = this;
        viewPager = findViewById(R.id.insta_viewpager);
        tab1Text = findViewById(R.id.tvTab1);
        tab2Text = findViewById(R.id.tvTab2);
        instagramTab = findViewById(R.id.llInstagram);
        downloadTab = findViewById(R.id.llDownload);
        tab1Icon = findViewById(R.id.imgTab1);
        tab2Icon = findViewById(R.id.imgTab2);
        bannerContainer = findViewById(R.id.la_ll_BannerContainer);
        // Disabling user input means pages move only through setCurrentItem in onClick and
        // onBackPressed, never by swiping.
        viewPager.setUserInputEnabled(false);
        backButton = findViewById(R.id.imgBack);
        titleText = findViewById(R.id.tvTitle);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        titleText.setText("Instagram");
        backButton.setOnClickListener(new InstagramBackClickListener(this));
        openInstagramButton = findViewById(R.id.llOpenInsta);
        // The banner is created only when isRewardReady() is true on the shared manager; otherwise
        // the container is hidden and adView remains null.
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
            // The width is truncated to whole dp; for example, 720 px at density 2.0 gives exactly
            // 360 dp for the anchored adaptive banner.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
            adView.setAdListener(new InstagramAdListener(this));
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
        // No setCurrentItem follows, so the pager starts on ViewPager2's default page 0.
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), getLifecycle()));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageScrollStateChanged(int state) {
            }

            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Highlights the tab of the selected page.
            @Override
            public final void onPageSelected(int position) {
                int tab1IconRes;
                int tab1Color;
                int tab2Color;
                VIDActivityMainInstagram insta = VIDActivityMainInstagram.this;
                // The download icon starts as the selected variant and is replaced by the
                // unselected one below unless position is 1.
                int tab2IconRes = R.drawable.ic_menu_downloader;
                // For position 1, tab 1 gets the unselected Instagram icon and color_unselected
                // while tab 2 keeps ic_menu_downloader with colorPrimary; any position other than
                // 0 or 1 leaves both tabs unselected.
                if (position == 0) {
                    tab1IconRes = R.drawable.ic_instagram_outline;
                } else {
                    tab1IconRes = R.drawable.ic_instagram_outline_unselected;
                }
                if (position != 1) {
                    tab2IconRes = R.drawable.ic_menu_downloader_unselected;
                }
                if (position == 0) {
                    tab1Color = R.color.colorPrimary;
                } else {
                    tab1Color = R.color.color_unselected;
                }
                if (position == 1) {
                    tab2Color = R.color.colorPrimary;
                } else {
                    tab2Color = R.color.color_unselected;
                }
                // The values chosen above are colour resource ids, so each is resolved through
                // Resources before being passed to setTextColor.
                insta.tab1Text.setTextColor(insta.getResources().getColor(tab1Color));
                insta.tab2Text.setTextColor(insta.getResources().getColor(tab2Color));
                insta.tab1Icon.setImageResource(tab1IconRes);
                insta.tab2Icon.setImageResource(tab2IconRes);
            }
        });
        instagramTab.setOnClickListener(this);
        downloadTab.setOnClickListener(this);

        openInstagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Launches the Instagram app at once; no interstitial is requested before it.
                AppVideoDownloader.openApp(activity, "com.instagram.android");
            }
        });
    }

    // The download tab returns to the first tab; otherwise leave after the ad.
    @Override
    public final void onBackPressed() {
        // On the download page, back only returns to page 0 and keeps the activity.
        if (viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0);
        } else {
            // Exit waits on onAdFinished; if the manager never calls it, back on page 0 does
            // nothing.
            InterstitialAdManager.getInstance(activity).showAdOnFrequency(activity, new AdActionCallback() {
                @Override
                public final void onAdFinished() {
                    // The qualified super is needed inside the anonymous callback so the
                    // activity's own back handling runs.
                    VIDActivityMainInstagram.super.onBackPressed();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        ViewPager2 viewPager2;
        // Dispatches on view id rather than reference: llDownload selects page 1, llInstagram
        // selects page 0, and any other id returns unchanged.
        int id = view.getId();
        if (id != R.id.llDownload) {
            if (id == R.id.llInstagram) {
                viewPager2 = viewPager;
                viewPager2.setCurrentItem(0);
                return;
            }
            return;
        }
        viewPager2 = viewPager;
        viewPager2.setCurrentItem(1);
    }
}
