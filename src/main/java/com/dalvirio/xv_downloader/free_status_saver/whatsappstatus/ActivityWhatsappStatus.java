/*
 * Two-tab screen for browsing status media. Tab 0 holds a StatusImagesFragment over all media, and
 * tab 1 holds the same fragment type with isFromSaved set; both live in a ViewPager2 that
 * setupPager builds with swiping disabled. Above API 29, onCreate asks for a document tree grant
 * aimed at the statuses folder when none is stored. onActivityResult persists the returned Uri in
 * PreferencesStore and rebuilds the pager. A shared selectionMode flag, flipped by the select
 * button and cleared by resetSelection, swaps the toolbar for the selected-items bar; back presses
 * and page changes also clear it.
 */
package com.dalvirio.xv_downloader.free_status_saver.whatsappstatus;

import app.ads.AdActionCallback;
import app.ads.InterstitialAdManager;
import app.ads.adapter.FragmentListAdapter;
import app.download.PreferencesStore;
import app.status.FilterSelectListener;
import app.status.StatusImagesFragment;
import app.status.StatusTabUpdater;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.storage.StorageManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class ActivityWhatsappStatus extends AppCompatActivity implements View.OnClickListener {
    public ViewPager2 viewPager;

    public FragmentListAdapter pagerAdapter;

    public TextView whatsappTabText, downloadTabText;
    public LinearLayout whatsappTab, downloadTab;
    public ImageView whatsappTabIcon, downloadTabIcon;

    /**
     * Both fragments are created once in onCreate and reused by every setupPager call, so a
     * rebuilt pager shows the same fragment objects.
     */
    public StatusImagesFragment savedFragment, allMediaFragment;
    public ActivityWhatsappStatus activity;
    public ImageView selectButton, optionButton, backButton;

    public PreferencesStore preferenceManager;

    public Spinner mediaTypeSpinner;

    /**
     * Shown in the spinner in this order, through spinner_item.
     */
    public String[] mediaTypes = {"AllMedia", "Images", "Video"};

    //for selection setup
    public ConstraintLayout selectedItemsLayout;
    public Toolbar toolbar;
    public TextView selectedItemText;
    public ImageView closeButton;
    /**
     * True while items are being picked. Only the fragment on the current page is told when it
     * changes.
     */
    public boolean selectionMode = false;
    public AdView adView;
    public LinearLayout bannerContainer;

    /**
     * Any non-null result intent is treated as the folder grant, whatever the request or result
     * code. Read and write access is made persistent, the tree Uri is saved under
     * URI_FOR_ANDROID_11, and the pager is rebuilt.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null) {
            getContentResolver().takePersistableUriPermission(intent.getData(), (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
            PreferencesStore store = this.preferenceManager;
            String uri = intent.getData().toString();
            SharedPreferences.Editor edit = store.prefs.edit();
            edit.putString("URI_FOR_ANDROID_11", uri);
            edit.apply();
            setupPager();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_whatsapp_status);
        this.activity = this;
        viewPager = findViewById(R.id.vp_whatsapp_status);
        whatsappTabText = findViewById(R.id.tvTab1);
        downloadTabText = findViewById(R.id.tvTab2);
        whatsappTab = findViewById(R.id.llWhatsapp);
        downloadTab = findViewById(R.id.llDownload);
        whatsappTabIcon = findViewById(R.id.imgTab1);
        downloadTabIcon = findViewById(R.id.imgTab2);

        // Only the saved fragment carries isFromSaved=true; the all-media fragment gets no
        // arguments.
        savedFragment = new StatusImagesFragment();
        Bundle savedArgs = new Bundle();
        savedArgs.putBoolean("isFromSaved", true);
        savedFragment.setArguments(savedArgs);
        allMediaFragment = new StatusImagesFragment();
        this.selectButton = findViewById(R.id.imgSelect);
        this.optionButton = findViewById(R.id.imgOption);
        this.backButton = findViewById(R.id.imgBack);
        this.optionButton.setImageResource(R.drawable.ic_whatsapp_outline);
        this.mediaTypeSpinner = findViewById(R.id.sp_media_type);
        this.selectedItemsLayout = findViewById(R.id.clSelectedItems);
        this.toolbar = findViewById(R.id.toolbar);

        this.selectedItemText = findViewById(R.id.tvSelectedItem);
        this.closeButton = findViewById(R.id.imgClose);
        bannerContainer = findViewById(R.id.la_ll_BannerContainer);
        this.preferenceManager = PreferencesStore.getInstance(this.activity);
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spinner_item, this.mediaTypes);
        this.mediaTypeSpinner.setAdapter(arrayAdapter);
        this.mediaTypeSpinner.setOnItemSelectedListener(new FilterSelectListener(this));

        // Same adaptive banner as the viewer screens, with StatusTabUpdater as its listener. The
        // width is screen pixels over density in dp, so 1440 px at density 4.0 gives 360.
        if (InterstitialAdManager.getInstance(activity).isRewardReady()) {
            bannerContainer.setVisibility(View.VISIBLE);

            adView = new AdView(activity);

            adView.setAdUnitId(InterstitialAdManager.getInstance(activity).bannerId1);
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest adRequest = builder.build();

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            float widthPixels = displayMetrics.widthPixels;
            float density = displayMetrics.density;
            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);

            adView.setAdListener(new StatusTabUpdater(this));
        } else {
            bannerContainer.setVisibility(View.GONE);

        }
        // The prompt appears only above API 29, and only when the stored Uri is null or empty.
        // setupPager still runs right after this block, before the user has answered.
        if (Build.VERSION.SDK_INT > 29 && (this.preferenceManager.getAndroid11Uri() == null || this.preferenceManager.getAndroid11Uri().isEmpty())) {
            // Ask the user to grant access to the WhatsApp statuses folder
            String documentSegment = "/document/";
            String rootSegment = "/root/";
            StorageManager storageManager = (StorageManager) this.activity.getSystemService(Context.STORAGE_SERVICE);
            String encodedSlash = "%2F";
            // Starts from the primary volume's open-document-tree intent and rewrites its initial
            // Uri. The /root/ segment becomes /document/, and the statuses folder path is appended
            // with every slash percent-encoded, so the picker opens at that folder.
            Intent createOpenDocumentTreeIntent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
            Uri parse = Uri.parse(String.valueOf(createOpenDocumentTreeIntent.getParcelableExtra("android.provider.extra.INITIAL_URI")).replace(rootSegment, documentSegment) + "%3A" + ("Android/media/com.whatsapp/WhatsApp/Media/.Statuses".replace("/", encodedSlash)));
            createOpenDocumentTreeIntent.putExtra("android.provider.extra.INITIAL_URI", parse);
            // Request code 0 is never checked in onActivityResult.
            startActivityForResult(createOpenDocumentTreeIntent, 0);
        }

        this.setupPager();

        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ActivityWhatsappStatus.this.onBackPressed();
            }
        });

        optionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppVideoDownloader.openApp(activity, "com.whatsapp");
            }
        });

        // Flips selectionMode and applies it to the fragment on the current page only. With two
        // pages, exactly one of the two position checks matches.
        selectButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (selectionMode) {
                    selectionMode = false;
                } else {
                    selectionMode = true;
                }
                if (ActivityWhatsappStatus.this.viewPager.getCurrentItem() == 0) {
                    allMediaFragment.updateAdapter(selectionMode);
                    if (selectionMode) {
                        selectedItemsLayout.setVisibility(View.VISIBLE);
                        toolbar.setVisibility(View.INVISIBLE);
                    } else {
                        selectedItemsLayout.setVisibility(View.GONE);
                        toolbar.setVisibility(View.VISIBLE);
                    }
                }
                if (ActivityWhatsappStatus.this.viewPager.getCurrentItem() == 1) {
                    savedFragment.updateAdapter(selectionMode);
                    if (selectionMode) {
                        selectedItemsLayout.setVisibility(View.VISIBLE);
                        toolbar.setVisibility(View.INVISIBLE);
                    } else {
                        selectedItemsLayout.setVisibility(View.GONE);
                        toolbar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                resetSelection();

            }
        });

        // Both tab views share the activity's onClick, which maps them to pages by view id.
        this.whatsappTab.setOnClickListener(this);
        this.downloadTab.setOnClickListener(this);

    }

    /**
     * Back steps down one level at a time. It first leaves selection mode, then returns from tab 1
     * to tab 0. Only on tab 0 with no selection does it go through the interstitial manager to
     * close the screen.
     */
    @Override
    public final void onBackPressed() {

        if (selectionMode) {
            resetSelection();
        } else if (this.viewPager.getCurrentItem() == 1) {
            this.viewPager.setCurrentItem(0);
        } else {
            InterstitialAdManager.getInstance(activity).showAdOnFrequency(this, new AdActionCallback() {
                @Override
                public void onAdFinished() {
                    ActivityWhatsappStatus.super.onBackPressed();
                }
            });
        }
    }

    /**
     * Ids other than the two tab views are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.llDownload) {
            if (id == R.id.llWhatsapp) {
                this.viewPager.setCurrentItem(0);
                return;
            }
            return;
        }
        this.viewPager.setCurrentItem(1);
    }

    /**
     * Sets selectionMode to false, pushes that to the current page's fragment only, and restores
     * the toolbar. With a null pager nothing changes, not even the flag.
     */
    public final void resetSelection() {

        if (viewPager != null) {
            if (this.viewPager.getCurrentItem() == 0) {
                selectionMode = false;
                allMediaFragment.updateAdapter(selectionMode);
                if (selectionMode) {
                    selectedItemsLayout.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.INVISIBLE);
                } else {
                    selectedItemsLayout.setVisibility(View.GONE);
                    toolbar.setVisibility(View.VISIBLE);
                }
            }
            if (this.viewPager.getCurrentItem() == 1) {
                selectionMode = false;
                savedFragment.updateAdapter(selectionMode);
                if (selectionMode) {
                    selectedItemsLayout.setVisibility(View.VISIBLE);
                    toolbar.setVisibility(View.INVISIBLE);
                } else {
                    selectedItemsLayout.setVisibility(View.GONE);
                    toolbar.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Builds a new adapter on each call, with allMediaFragment at position 0 and savedFragment at
     * 1. Swiping is disabled, so pages change only through the tab bar or back handling. A page
     * callback is registered to restyle the tabs.
     */
    public final void setupPager() {
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), getLifecycle());
        pagerAdapter.addFragment(allMediaFragment);
        pagerAdapter.addFragment(savedFragment);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setUserInputEnabled(false);
        viewPager.setCurrentItem(0);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                resetSelection();
                ActivityWhatsappStatus.this.whatsappTabText.setTextColor(ActivityWhatsappStatus.this.getResources().getColor(position == 0 ? R.color.colorPrimary : R.color.color_unselected));
                ActivityWhatsappStatus.this.downloadTabText.setTextColor(ActivityWhatsappStatus.this.getResources().getColor(position == 1 ? R.color.colorPrimary : R.color.color_unselected));
                ActivityWhatsappStatus.this.whatsappTabIcon.setImageResource(position == 0 ? R.drawable.ic_whatsapp_outline : R.drawable.ic_whatsapp_outline_unselected);
                ActivityWhatsappStatus.this.downloadTabIcon.setImageResource(position == 1 ? R.drawable.ic_menu_downloader : R.drawable.ic_menu_downloader_unselected);
            }
        });
    }

}
