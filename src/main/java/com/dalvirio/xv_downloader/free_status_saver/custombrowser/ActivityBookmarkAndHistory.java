package com.dalvirio.xv_downloader.free_status_saver.custombrowser;

import android.os.Bundle;
import android.os.RemoteException;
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

import b6.mr0;
import b6.t90;
import b6.ut;

import listener.BackClickListener;
import listener.NativeAdListener;
import listener.NativeAdLoadedListener;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.google.android.material.tabs.TabLayout;

import util.AdLoaderHelper;

import w4.d_2;
import w4.e_2;

/**
 * Shows bookmark and history fragments in a ViewPager2 under a tab bar, with an optional native ad
 * at the bottom.
 */
public class ActivityBookmarkAndHistory extends AppCompatActivity {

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
        // selected tab's index d is used as the page index, so both lists must stay in step.
        tabLayout.a(tabLayout.h().a("Bookmark"));
        tabLayout.a(tabLayout.h().a("History"));
        toolbar = findViewById(R.id.toolbar);
        backButton = findViewById(R.id.imgBack);
        titleView = findViewById(R.id.tvTitle);
        bannerContainer = findViewById(R.id.la_ll_BannerContainer);
        titleView.setText("Bookmarks");

        setSupportActionBar(toolbar);
        backButton.setOnClickListener(new BackClickListener(this));

        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), getLifecycle());
        adapter.addFragment(new BookmarkFragment());
        adapter.addFragment(new HistoryFragment());
        viewPager.setAdapter(adapter);
        // Only tab selection moves the pager here.
        tabLayout.setOnTabSelectedListener(new TabLayout.d_2() {
            @Override
            public final void c(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.d);
            }

            @Override
            public final void a() {

            }

            @Override
            public final void b() {

            }
        });

        // A native ad loads only when AdMob is active and nativeId1 is non-null and non-empty.
        // Otherwise the banner container is hidden so no blank space remains.
        if (InterstitialAdManager.getInstance(self).isAdmobActive() && InterstitialAdManager.getInstance(self).nativeId1 != null && !InterstitialAdManager.getInstance(self).nativeId1.isEmpty()) {
            d_2.a_2 builder = new d_2.a_2(self, InterstitialAdManager.getInstance(self).nativeId1);
            builder.b(new NativeAdLoadedListener(this));
            builder.c(new NativeAdListener());
            // If setting the options throws RemoteException, the loader is still built and the
            // load still starts without them.
            try {
                // Native ad options for the loader
                builder.b.b1(new ut(4, false, -1, false, 1, null, false, 0));
            } catch (RemoteException e) {
                mr0 logger = t90.a;
            }

            d_2 adLoader = builder.a();
            AdLoaderHelper.load(new e_2.a_2(), adLoader);
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
    }


}
