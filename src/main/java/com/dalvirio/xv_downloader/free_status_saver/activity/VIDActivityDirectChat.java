/*
 * Lets the user pick a country code and type a phone number, then opens an external view intent to
 * a chat link for that number, but only once the number is valid and the network check passes.
 * onCreate binds the views, ties the number field to the picker, and sets up two optional ads from
 * the shared InterstitialAdManager. A native ad loads when isAdmobActive is true and nativeId1 is
 * non-empty, and an adaptive banner loads when isRewardReady is true; each container is hidden
 * when its condition fails. Back presses go through showAdOnFrequency and close the screen only
 * from its callback.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.ads.AdActionCallback;
import app.ads.InterstitialAdManager;

import app.ads.listeners.BackClickListener;
import app.ads.listeners.DirectChatAdBinder;
import app.ads.listeners.DirectChatContentSwapper;
import app.ads.listeners.EmptyLoadFailureLogger;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;
import com.hbb20.CountryCodePicker;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class VIDActivityDirectChat extends AppCompatActivity {
    /**
     * Holds this same instance so the anonymous listeners can pass the outer activity as a
     * Context; it is set in onCreate before any listener can run.
     */
    public VIDActivityDirectChat activity;
    public LinearLayout bannerContainer;
    public ImageView backButton;
    public CountryCodePicker countryCodePicker;
    public LinearLayout adContainer;
    public TextView searchProfileView;
    public TextView titleView;
    /**
     * Created only in the isRewardReady branch of onCreate, so it stays null when the banner is
     * skipped.
     */
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_direct_chat);
        this.activity = VIDActivityDirectChat.this;
        this.searchProfileView = findViewById(R.id.tvSearchProfile);
        this.countryCodePicker = findViewById(R.id.ccpCountryCode);
        EditText registeredCarrierNumber = findViewById(R.id.editNumber);
        // Binding the field lets the picker read the typed digits, so isValidFullNumber and
        // getFullNumberWithPlus below combine this field with the chosen country code.
        this.countryCodePicker.registerCarrierNumberEditText(registeredCarrierNumber);
        this.adContainer = findViewById(R.id.la_ll_AdContainer);
        this.bannerContainer = findViewById(R.id.la_ll_BannerContainer);
        this.backButton = findViewById(R.id.imgBack);
        this.titleView = findViewById(R.id.tvTitle);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        this.titleView.setText("Direct Chat");
        this.backButton.setOnClickListener(new BackClickListener(this));
        // The native request is sent only when all three checks hold; a null or empty nativeId1
        // collapses the container instead of building a loader with no unit id.
        if (InterstitialAdManager.getInstance(this.activity).isAdmobActive() && InterstitialAdManager.getInstance(this.activity).nativeId1 != null && !InterstitialAdManager.getInstance(this.activity).nativeId1.isEmpty()) {
            AdLoader.Builder aspectRatio = new AdLoader.Builder(this.activity, InterstitialAdManager.getInstance(this.activity).nativeId1);
            // DirectChatAdBinder is built with this activity and receives the loaded native ad,
            // while load failures go to EmptyLoadFailureLogger.
            aspectRatio.forNativeAd(new DirectChatAdBinder(this));
            aspectRatio.withAdListener(new EmptyLoadFailureLogger());
            aspectRatio.withNativeAdOptions(new NativeAdOptions.Builder().build());
            aspectRatio.build().loadAd(new AdRequest.Builder().build());
        } else {
            this.adContainer.setVisibility(View.GONE);
        }
        if (InterstitialAdManager.getInstance(this.activity).isRewardReady()) {
            this.bannerContainer.setVisibility(View.VISIBLE);
            this.adView = new AdView(this);
            adView.setAdUnitId(InterstitialAdManager.getInstance(this.activity).bannerId1);
            AdRequest.Builder adBuilder1 = new AdRequest.Builder();
            AdRequest build = adBuilder1.build();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The adaptive size takes a width in dp, so the pixel width is divided by density as a
            // float: 1080 px at density 2.625 gives 411.43, which the cast truncates to 411.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (metrics.widthPixels / metrics.density));
            this.adView.setAdSize(adSize);
            this.adView.loadAd(build);
            // DirectChatContentSwapper is built with this activity and becomes the banner's
            // listener after the load has already been started on the line above.
            this.adView.setAdListener(new DirectChatContentSwapper(this));
        } else {
            this.bannerContainer.setVisibility(View.GONE);
        }
        this.searchProfileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The chat opens only when the number is valid and the network check passes; each
                // failure shows its own toast.
                if (VIDActivityDirectChat.this.countryCodePicker.isValidFullNumber()) {
                    if (AppVideoDownloader.isNetworkAvailable(VIDActivityDirectChat.this.activity)) {
                        // The picker's full number, with its leading plus, is appended as the
                        // phone parameter of the send URL, so a full number +15550100123 becomes
                        // phone=+15550100123.
                        VIDActivityDirectChat.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + VIDActivityDirectChat.this.countryCodePicker.getFullNumberWithPlus())));
                        return;
                    }
                    Toast.makeText(VIDActivityDirectChat.this.activity, "No network available.", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(VIDActivityDirectChat.this.activity, "Enter valid mobile number", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed runs only inside onAdFinished, so the screen stays open until the
        // manager calls back.
        InterstitialAdManager.getInstance(this.activity).showAdOnFrequency(this.activity, new AdActionCallback() {
            @Override
            public final void onAdFinished() {
                VIDActivityDirectChat.super.onBackPressed();
            }
        });
    }
}
