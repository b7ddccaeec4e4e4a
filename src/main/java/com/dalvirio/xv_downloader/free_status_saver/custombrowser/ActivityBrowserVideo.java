/*
 * Lists the files saved under "Browser" in a three-column grid. It shows a not-found view when the
 * list is empty and reloads on pull-to-refresh or after a delete. Share and delete events come
 * back through the listener methods, which pass the file path to static helpers on the application
 * class. The native ad setup follows the same rule as the bookmark screen: it loads only when
 * AdMob is active and a native id is set, and otherwise the banner area is hidden.
 */
package com.dalvirio.xv_downloader.free_status_saver.custombrowser;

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

import app.ads.adapter.DownloadsAdapter;
import app.ads.InterstitialAdManager;

import listeners.DownloadActionListener;

import listener.VideoBackClickListener;
import app.ads.listeners.EmptyLoadFailureLogger;
import listener.VideoNativeAdLoadedListener;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;

import java.io.File;
import java.util.ArrayList;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class ActivityBrowserVideo extends AppCompatActivity implements DownloadActionListener {

    /**
     * The activity itself, used as the context for helpers, toasts and the adapter, and passed to
     * the adapter twice.
     */
    public ActivityBrowserVideo self;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Made visible only when the list comes back empty.
     */
    public ConstraintLayout notFoundLayout;
    public Toolbar toolbar;
    public ImageView backButton;
    public TextView titleView;
    public LinearLayout bannerContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_video);
        self = this;
        recyclerView = findViewById(R.id.ail_rc_Images);
        swipeRefresh = findViewById(R.id.swRefresh);
        notFoundLayout = findViewById(R.id.clNotFound);
        toolbar = findViewById(R.id.toolbar);
        backButton = findViewById(R.id.imgBack);
        titleView = findViewById(R.id.tvTitle);
        bannerContainer = findViewById(R.id.la_ll_BannerContainer);
        titleView.setText("Video");

        setSupportActionBar(toolbar);
        backButton.setOnClickListener(new VideoBackClickListener(this));

        // `swipeRefresh`, `recyclerView` and `notFoundLayout` are all looked up above, before this
        // call. `loadVideos` uses all three, so they must be set first.
        loadVideos();

        // The same three-part check as the bookmark screen: active AdMob and a non-null, non-empty
        // `nativeId1`.
        if (InterstitialAdManager.getInstance(self).isAdmobActive() && InterstitialAdManager.getInstance(self).nativeId1 != null && !InterstitialAdManager.getInstance(self).nativeId1.isEmpty()) {
            AdLoader.Builder builder = new AdLoader.Builder(self, InterstitialAdManager.getInstance(self).nativeId1);
            builder.forNativeAd(new VideoNativeAdLoadedListener(this));
            builder.withAdListener(new EmptyLoadFailureLogger());
            builder.withNativeAdOptions(new NativeAdOptions.Builder().build());

            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

        // Each pull runs a full `loadVideos`, which builds a new adapter rather than updating the
        // old one.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                loadVideos();
            }
        });

    }

    @Override
    public final void onShareClick(String filePath) {
        // Only the path is passed; the helper works from the path string.
        AppVideoDownloader.shareFile(filePath, self);
    }

    @Override
    public final void onDeleteClick(String filePath) {
        // The file is deleted only after the user confirms the dialog. On success the list is
        // reloaded so the grid drops the file. A false result or an exception shows a retry toast.
        AppVideoDownloader.showDeleteConfirmation(new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                try {
                    // Deletion goes through the content resolver with a `File` built from the
                    // path. A false result falls through to the retry toast below.
                    if (AppVideoDownloader.deleteMediaFile(self.getContentResolver(), new File(filePath))) {
                        Toast.makeText(self, "Deleted successfully...", Toast.LENGTH_SHORT).show();
                        // Reloading rebuilds the grid, so the deleted file disappears or the
                        // not-found view appears.
                        loadVideos();
                    } else
                        Toast.makeText(self, "Something went wrong. Please try again...", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.getMessage();
                    Toast.makeText(self, "Something went wrong. Please try again...", Toast.LENGTH_SHORT).show();
                }
            }
        }, self);
    }

    public static  final int defaultIndex = 0;
    /**
     * Runs synchronously on the calling thread. The spinner is switched on first and switched off
     * in both branches, so a refresh always ends.
     */
    public final void loadVideos() {

        swipeRefresh.setRefreshing(true);
        ArrayList<String> downloadedFiles = AppVideoDownloader.getDownloadedFiles("Browser",self);

        // Any non-empty list gets a new adapter; the final `false` argument is passed as it
        // stands.
        if (downloadedFiles.size() != 0){
            downloadedFiles.size();
            DownloadsAdapter downloadsAdapter = new DownloadsAdapter(downloadedFiles,self,self,false);
            recyclerView.setAdapter(downloadsAdapter);
            // Three columns, so for example 7 files are laid out as rows of 3, 3 and 1.
            recyclerView.setLayoutManager(new GridLayoutManager(this.self, 3));
            notFoundLayout.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);

        }else {
            // The adapter is cleared so items from an earlier load, such as a file that was just
            // deleted, do not stay on screen.
            recyclerView.setAdapter(null);
            swipeRefresh.setRefreshing(false);
            notFoundLayout.setVisibility(View.VISIBLE);
        }
    }

}
