/*
 * Shows bookmarks and history as two tabs over a `ViewPager2` of two fragments, under a toolbar
 * with a back button. A native ad is requested into the banner area only when AdMob is active and
 * a first native id is set; otherwise that area is hidden.
 */
package com.dalvirio.xv_downloader.free_status_saver.custombrowser;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.adapter.FragmentListAdapter;
import app.ads.InterstitialAdManager;
import app.instagram.BookmarkFragment;
import app.instagram.HistoryFragment;

import listener.BackClickListener;
import app.ads.listeners.EmptyLoadFailureLogger;
import listener.NativeAdLoadedListener;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class ActivityBookmarkAndHistory extends AppCompatActivity {

    /**
     * The activity itself, passed as the context when getting the ad manager and building the ad
     * loader.
     */
    public ActivityBookmarkAndHistory self;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public Toolbar toolbar;
    public ImageView backButton;
    public LinearLayout bannerContainer;
    public TextView titleView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmark_and_history);
        self = this;
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.vpBookmarkAndHistory);

        // Tabs are added in the same order as the fragments added to the adapter below. The
        // selected tab's position is used as the page index, so both lists must stay in step.
        tabLayout.addTab(tabLayout.newTab().setText("Bookmark"));
        // Tab 0 is Bookmark and tab 1 is History, matching the fragment order added at 274 and
        // 275.
        tabLayout.addTab(tabLayout.newTab().setText("History"));
        toolbar = findViewById(R.id.toolbar);
        backButton = findViewById(R.id.imgBack);
        titleView = findViewById(R.id.tvTitle);
        bannerContainer = findViewById(R.id.la_ll_BannerContainer);
        // The title is set once here and is not changed when the tab changes.
        titleView.setText("Bookmarks");

        setSupportActionBar(toolbar);
        backButton.setOnClickListener(new BackClickListener(this));

        // The adapter is tied to this activity's fragment manager and lifecycle, so its pages
        // follow the activity.
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), getLifecycle());
        adapter.addFragment(new BookmarkFragment());
        adapter.addFragment(new HistoryFragment());
        viewPager.setAdapter(adapter);
        // Only tab-to-page is linked here. No page-change callback is registered in this method,
        // so swiping does not select a tab from here.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                // The tab position is the page index, so tapping History (1) shows
                // `HistoryFragment`.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public final void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // A null or empty `nativeId1`, or inactive AdMob, sends control to the else branch. The id
        // is read three times through `getInstance`.
        if (InterstitialAdManager.getInstance(self).isAdmobActive() && InterstitialAdManager.getInstance(self).nativeId1 != null && !InterstitialAdManager.getInstance(self).nativeId1.isEmpty()) {
            AdLoader.Builder builder = new AdLoader.Builder(self, InterstitialAdManager.getInstance(self).nativeId1);
            // The loaded native ad is handed to `NativeAdLoadedListener` built with this activity.
            builder.forNativeAd(new NativeAdLoadedListener(this));
            // The container is hidden only by the else branch below, not by a load failure in this
            // method.
            builder.withAdListener(new EmptyLoadFailureLogger());
            builder.withNativeAdOptions(new NativeAdOptions.Builder().build());

            AdLoader adLoader = builder.build();
            // The request is asynchronous, so `onCreate` returns before any ad arrives.
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            // Without ad setup, the empty banner area takes no space.
            bannerContainer.setVisibility(View.GONE);
        }
    }

}
