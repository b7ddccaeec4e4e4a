/*
 * Lists downloaded files for each source in a three-column grid, with one tab per source,
 * pull-to-refresh, and share or delete actions. onCreate adds five tabs in tabNames order.
 * refreshList then reads selectedTab and maps it to a folder name, and loadItems either fills the
 * grid or shows the not-found layout. Tab selection, a swipe and a successful delete all reuse
 * refreshList to reload the current tab. The native ad is requested only when ads are active and
 * nativeId1 is set; otherwise bannerContainer is hidden.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import listeners.DownloadActionListener;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AdActionCallback;
import app.ads.InterstitialAdManager;
import app.ads.adapter.DownloadsAdapter;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;

import app.ads.listeners.ImageListBackClickListener;
import app.ads.listeners.ImageListLoadedListener;
import app.ads.listeners.EmptyLoadFailureLogger;
import app.ads.listeners.ImageListTabSelectedListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class VIDActivityImageList extends AppCompatActivity implements DownloadActionListener {
    public VIDActivityImageList activity;
    public LinearLayout bannerContainer;
    public ImageView backButton;
    public ConstraintLayout notFoundLayout;
    public RecyclerView imageRecycler;
    /**
     * Index into tabNames that refreshList reads through its branch chain; it starts at 0, so the
     * first load shows the first tab's folder.
     */
    public int selectedTab = 0;
    /**
     * Tab labels, whose order must match the index mapping in refreshList; the labels differ in
     * spelling from the folder names passed there, for example "Whatsapp" versus "WhatsApp" and
     * "Share Chat" versus "Sharechat".
     */
    public String[] tabNames = {"Instagram", "Facebook", "Whatsapp", "Twitter", "Share Chat"};
    public SwipeRefreshLayout swipeRefresh;
    public TabLayout tabLayout;
    public Toolbar toolbar;
    public TextView titleView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_list);
        this.activity = this;
        this.imageRecycler = findViewById(R.id.ail_rc_Images);
        this.tabLayout = findViewById(R.id.tabLayout);
        this.swipeRefresh = findViewById(R.id.swRefresh);
        this.notFoundLayout = findViewById(R.id.clNotFound);
        this.toolbar = findViewById(R.id.toolbar);
        this.backButton = findViewById(R.id.imgBack);
        this.titleView = findViewById(R.id.tvTitle);
        this.bannerContainer = findViewById(R.id.la_ll_BannerContainer);
        int i = 0;
        // Adds one tab per label, so tab positions 0 to 4 match the tabNames indexes; once i
        // reaches the array length, the else branch finishes setup and returns, which is the only
        // way out of the loop.
        while (true) {
            String[] strArr = this.tabNames;
            if (i < strArr.length) {
                TabLayout.Tab tab = this.tabLayout.newTab();
                tab.setText(strArr[i]);
                this.tabLayout.addTab(tab);
                i++;
            } else {
                // ImageListTabSelectedListener is given this activity and handles tab selection.
                this.tabLayout.setOnTabSelectedListener(new ImageListTabSelectedListener(this));
                this.titleView.setText("My Creation");
                setSupportActionBar(this.toolbar);
                this.backButton.setOnClickListener(new ImageListBackClickListener(this));
                this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public final void onRefresh() {
                        VIDActivityImageList.this.refreshList();
                    }
                });
                // The first load runs before the ad checks, so the list is filled whether or not
                // the ad path returns early.
                refreshList();
                // On this screen a failed check hides bannerContainer, because the class has no
                // adContainer field.
                if (!InterstitialAdManager.getInstance(this.activity).isAdmobActive() || InterstitialAdManager.getInstance(this.activity).nativeId1 == null || InterstitialAdManager.getInstance(this.activity).nativeId1.isEmpty()) {
                    this.bannerContainer.setVisibility(View.GONE);
                    return;
                }
                AdLoader.Builder aspectRatio = new AdLoader.Builder(this.activity, InterstitialAdManager.getInstance(this.activity).nativeId1);
                // ImageListLoadedListener is built with this activity and receives the loaded
                // native ad, while failures go to EmptyLoadFailureLogger.
                aspectRatio.forNativeAd(new ImageListLoadedListener(this));
                aspectRatio.withAdListener(new EmptyLoadFailureLogger());
                aspectRatio.withNativeAdOptions(new NativeAdOptions.Builder().build());
                aspectRatio.build().loadAd(new AdRequest.Builder().build());
                return;
            }
        }
    }

    @Override
    public final void onBackPressed() {
        InterstitialAdManager.getInstance(this.activity).showAdOnFrequency(this.activity, new AdActionCallback() {
            @Override
            public final void onAdFinished() {
                VIDActivityImageList.super.onBackPressed();
            }
        });
    }

    /**
     * Hides the not-found view and starts the spinner before loading, so an earlier empty state
     * does not linger; loadItems stops the spinner on both of its paths. A selectedTab outside 0
     * to 4 loads nothing and leaves the spinner showing.
     */
    public final void refreshList() {
        this.notFoundLayout.setVisibility(View.GONE);
        this.swipeRefresh.setRefreshing(true);
        int i = this.selectedTab;
        if (i == 0) {
            loadItems("Instagram");
        } else if (i == 1) {
            loadItems("Facebook");
        } else if (i == 2) {
            loadItems("WhatsApp");
        } else if (i == 3) {
            loadItems("Twitter");
        } else if (i == 4) {
            loadItems("Sharechat");
        }
    }

    /**
     * Fetches the file list for the given folder; an empty list clears the adapter so no files
     * from an earlier tab stay visible, then shows the not-found layout.
     */
    public final void loadItems(String folder) {
        ArrayList<String> downloads = AppVideoDownloader.getDownloadedFiles(folder, this.activity);
        if (downloads.size() != 0) {
            // A new adapter and a new 3-column GridLayoutManager are set on every non-empty load;
            // the activity is passed twice and the last argument is false.
            DownloadsAdapter adapter = new DownloadsAdapter(downloads, this.activity, this.activity, false);
            this.imageRecycler.setAdapter(adapter);
            this.imageRecycler.setLayoutManager(new GridLayoutManager(this.activity, 3));
            this.swipeRefresh.setRefreshing(false);
            return;
        }
        this.imageRecycler.setAdapter(null);
        this.swipeRefresh.setRefreshing(false);
        this.notFoundLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onShareClick(String path) {
        // Sharing is delegated to AppVideoDownloader with the path and this activity.
        AppVideoDownloader.shareFile(path, this.activity);
    }

    @Override
    public final void onDeleteClick(final String path) {
        // Deletion runs only inside the dialog's click listener, which is why path is final so it
        // can be captured; showDeleteConfirmation receives this listener and this activity.
        AppVideoDownloader.showDeleteConfirmation(new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                try {
                    // Success shows a toast and reloads the current tab; a false result or an
                    // exception shows a retry toast.
                    if (AppVideoDownloader.deleteMediaFile(VIDActivityImageList.this.activity.getContentResolver(), new File(path))) {
                        Toast.makeText(VIDActivityImageList.this.activity, "Deleted successfully...", Toast.LENGTH_SHORT).show();
                        VIDActivityImageList.this.refreshList();
                    } else {
                        Toast.makeText(VIDActivityImageList.this.activity, "Something went wrong. Please try again...", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(VIDActivityImageList.this.activity, "Something went wrong. Please try again...", Toast.LENGTH_SHORT).show();
                }
            }
        }, this.activity);
    }
}
