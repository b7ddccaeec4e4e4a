package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialAdManager;

import b6.mr0;
import b6.t90;
import b6.ut;

import com.dalvirio.xv_downloader.free_status_saver.R;

import app.ads.listeners.EmptyLoadFailureLoggerE;
import app.ads.listeners.SetGenderAdBinder;
import app.ads.listeners.SetGenderContentSwapper;

import p9.s_2;

/**
 * Onboarding step reached from VIDActivitySetUserName. Its only control is the view with id
 * tvStart, held in tvFemale, which moves on to the next screen.
 */
public class VIDActivitySetGender extends AppCompatActivity {

    public VIDActivitySetGender context;
    public LinearLayout adContainer, bannerContainer;
    public w4.g_2 adView;
    public TextView tvFemale;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_gender);
        context = VIDActivitySetGender.this;

        tvFemale = findViewById(R.id.tvStart);
        adContainer = findViewById(R.id.la_ll_AdContainer);
        bannerContainer = findViewById(R.id.la_ll_BannerContainer);

        // The native container stays visible only when AdMob is active and nativeId1 is non-null
        // and non-empty. Both else branches hide it so no empty box is left.
        if (InterstitialAdManager.getInstance(context).isAdmobActive()) {
            if (InterstitialAdManager.getInstance(context).nativeId1 != null && !InterstitialAdManager.getInstance(context).nativeId1.isEmpty()) {
                w4.d_2.a_2 nativeAdLoaderBuilder = new w4.d_2.a_2(context, InterstitialAdManager.getInstance(context).nativeId1);
                nativeAdLoaderBuilder.b(new SetGenderAdBinder(VIDActivitySetGender.this));
                nativeAdLoaderBuilder.c(new EmptyLoadFailureLoggerE());
                try {
                    // lets the RemoteException catch compile
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // If this throws RemoteException, the exception is swallowed and the loader is
                    // still built and started below.
                    nativeAdLoaderBuilder.b.b1(new ut(4, false, -1, false, 1, null, false, 0));
                } catch (RemoteException e) {
                    mr0 log = t90.a;
                }
                w4.d_2 adLoader = nativeAdLoaderBuilder.a();
                s_2.a(new w4.e_2.a_2(), adLoader);
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } else {
            adContainer.setVisibility(View.GONE);
        }

        // The banner is gated on isRewardReady(), not isAdmobActive(), so it can appear even when
        // the native container is hidden.
        if (InterstitialAdManager.getInstance(context).isRewardReady()) {
            bannerContainer.setVisibility(View.VISIBLE);
            adView = new w4.g_2(this);
            w4.e_2 adRequest = new w4.e_2(p8.e_2.a(adView, InterstitialAdManager.getInstance(context).bannerId1));
            DisplayMetrics displayMetrics = com.anchorfree.ucr.bind.b_2.b(getWindowManager().getDefaultDisplay());
            // Width in dp, truncated by the cast. For example, 1080 px at density 2.75 gives 392.
            w4.f_2 adSize = w4.f_2.a(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
            adView.setAdSize(adSize);
            adView.a(adRequest);
            adView.setAdListener(new SetGenderContentSwapper(VIDActivitySetGender.this));
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

        tvFemale.setOnClickListener(view ->
                InterstitialAdManager.getInstance(context).showInterstitial(context, () -> {
                    Intent intent;
                    // With delayAmount of 3 or more, onboarding continues to
                    // VIDActivityInfoSupportedTools. With exactly 2 it ends at VIDActivityGetStart
                    // here.
                    if (InterstitialAdManager.getInstance(context).delayAmount >= 3) {
                        intent = new Intent(context, VIDActivityInfoSupportedTools.class);
                    } else {
                        intent = new Intent(context, VIDActivityGetStart.class);
                    }
                    // This activity is not finished, so back from the next screen returns here.
                    startActivity(intent);
                })
        );

    }

    @Override
    public final void onBackPressed() {
        // Default back handling runs only when showAdOnFrequency calls the callback.
        InterstitialAdManager.getInstance(context).showAdOnFrequency(context, () -> superOnBackPressed());
    }

    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
