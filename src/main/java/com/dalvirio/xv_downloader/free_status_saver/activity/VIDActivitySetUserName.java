/*
 * Screen that asks for a username before moving on, with ads around it. onCreate loads a native ad
 * and an adaptive banner under the same InterstitialAdManager checks used on the gender screen.
 * When isInterstitialReady holds, it also shows a progress dialog while an interstitial loads into
 * a ProgressDialogCallback. The start button proceeds only with non-empty input, through
 * showInterstitial, to a screen chosen by delayAmount. Back opens an exit dialog with its own
 * native ad slot, filled by populateNativeAd once the ad arrives; confirming shows an interstitial
 * and opens VIDActivityThankyou.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InterstitialAdManager;

import com.dalvirio.xv_downloader.free_status_saver.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.listeners.EmptyLoadFailureLogger;
import app.ads.listeners.ProgressDialogCallback;
import app.ads.listeners.SetUserNameAdBinder;
import app.ads.listeners.SetUserNameContentSwapper;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class VIDActivitySetUserName extends AppCompatActivity {

    /**
     * Assigned to this activity in onCreate; onBackPressed and the click listeners also use it, so
     * they depend on onCreate having run.
     */
    public VIDActivitySetUserName context;
    public LinearLayout adContainer, bannerContainer;
    public AdView adView;
    public TextView tvStart;
    public EditText editUser;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_name);
        context = VIDActivitySetUserName.this;

        tvStart = findViewById(R.id.tvStart);
        adContainer = findViewById(R.id.la_ll_AdContainer);
        bannerContainer = findViewById(R.id.la_ll_BannerContainer);
        editUser = findViewById(R.id.editUser);

        // Requests a native ad only when AdMob is active and nativeId1 is non-null and non-empty;
        // otherwise the container is hidden and nothing is loaded.
        if (InterstitialAdManager.getInstance(context).isAdmobActive()) {
            if (InterstitialAdManager.getInstance(context).nativeId1 != null && !InterstitialAdManager.getInstance(context).nativeId1.isEmpty()) {
                AdLoader.Builder nativeAdLoaderBuilder = new AdLoader.Builder(context, InterstitialAdManager.getInstance(context).nativeId1);
                nativeAdLoaderBuilder.forNativeAd(new SetUserNameAdBinder(VIDActivitySetUserName.this));
                nativeAdLoaderBuilder.withAdListener(new EmptyLoadFailureLogger());
                nativeAdLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().build());
                AdLoader adLoader = nativeAdLoaderBuilder.build();
                adLoader.loadAd(new AdRequest.Builder().build());
            } else {
                adContainer.setVisibility(View.GONE);
            }
        } else {
            adContainer.setVisibility(View.GONE);
        }

        // The banner is built only while isRewardReady reports true; its width is the screen width
        // in dp, truncated, e.g. 1080 px at density 3.0 gives 360.
        if (InterstitialAdManager.getInstance(context).isRewardReady()) {
            bannerContainer.setVisibility(View.VISIBLE);
            adView = new AdView(this);
            adView.setAdUnitId(InterstitialAdManager.getInstance(context).bannerId1);
            AdRequest adRequest = new AdRequest.Builder().build();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
            adView.setAdListener(new SetUserNameContentSwapper(VIDActivitySetUserName.this));
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

        // pd is non-cancelable. Nothing in this class closes it; only the ProgressDialogCallback it
        // is handed to keeps a reference.
        if (InterstitialAdManager.getInstance(context).isInterstitialReady()) {
            ProgressDialog pd = new ProgressDialog(context);
            pd.setMessage("Please wait");
            pd.setCancelable(false);
            pd.setIndeterminate(true);
            pd.show();
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this,
                    InterstitialAdManager.getInstance(context).interstitialId,
                    adRequest,
                    new ProgressDialogCallback(pd));
        }

        tvStart.setOnClickListener(view -> {
            // The text is not trimmed, so a single space counts as a username and passes; only a
            // truly empty field shows the error and returns focus to it.
            if (!editUser.getText().toString().isEmpty()) {
                InterstitialAdManager.getInstance(context).showInterstitial(context, () -> {
                    Intent intent;
                    // The threshold here is 2, one lower than on the gender screen. With
                    // delayAmount 2 this opens VIDActivitySetGender, whose own check of 3 then
                    // sends the user on to VIDActivityGetStart if the value is still 2. With 1 it
                    // goes straight to VIDActivityGetStart.
                    if (InterstitialAdManager.getInstance(context).delayAmount >= 2) {
                        intent = new Intent(context, VIDActivitySetGender.class);
                    } else {
                        intent = new Intent(context, VIDActivityGetStart.class);
                    }
                    startActivity(intent);
                });
            } else {
                editUser.setError("Please enter username");
                editUser.requestFocus();
            }
        });

    }

    @Override
    public final void onBackPressed() {

        // A new exit dialog is created and shown on every back press, and super.onBackPressed is
        // never called, so back alone never leaves this screen.
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        LinearLayout dialogAdContainer = dialog.findViewById(R.id.la_ll_AdContainer);
        // Empties the ad slot from the dialog layout before the asynchronous load starts, so it
        // holds nothing until an ad arrives.
        dialogAdContainer.removeAllViews();

        if (InterstitialAdManager.getInstance(context).isAdmobActive()) {
            if (InterstitialAdManager.getInstance(context).nativeId1 != null && !InterstitialAdManager.getInstance(context).nativeId1.isEmpty()) {
                AdLoader.Builder nativeAdLoaderBuilder = new AdLoader.Builder(context, InterstitialAdManager.getInstance(context).nativeId1);
                nativeAdLoaderBuilder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public final void onNativeAdLoaded(NativeAd nativeAd) {
                        // The ad can arrive after the activity is destroyed. In that case it is
                        // destroyed and nothing is inflated.
                        if (isDestroyed()) {
                            nativeAd.destroy();
                            return;
                        }
                        // Inflated with no parent; addView below attaches it to the dialog's slot.
                        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.nativead_layout, null);
                        populateNativeAd(nativeAd, adView);
                        // Cleared again when the ad arrives so that only this one ad view sits in
                        // the slot.
                        dialogAdContainer.removeAllViews();
                        dialogAdContainer.addView(adView);
                        dialogAdContainer.setVisibility(View.VISIBLE);
                    }
                });
                nativeAdLoaderBuilder.withAdListener(new EmptyLoadFailureLogger());
                nativeAdLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().build());
                AdLoader adLoader = nativeAdLoaderBuilder.build();
                adLoader.loadAd(new AdRequest.Builder().build());

            } else {
                dialogAdContainer.setVisibility(View.GONE);
            }
        } else {
            dialogAdContainer.setVisibility(View.GONE);
        }

        TextView yesBtn, noBtn;
        yesBtn = dialog.findViewById(R.id.tvYes);
        noBtn = dialog.findViewById(R.id.tvNo);

        yesBtn.setOnClickListener(view -> {
            // The exit dialog is dismissed before the interstitial is requested, so neither the ad
            // nor VIDActivityThankyou appears over it.
            dialog.dismiss();
            InterstitialAdManager.getInstance(context).showInterstitial(context, () -> {
                Intent intent = new Intent(context, VIDActivityThankyou.class);
                startActivity(intent);
            });
        });
        // No only closes the dialog; the activity stays where it was.
        noBtn.setOnClickListener(new DialogDismissClickListener(dialog));

    }

    /**
     * Registers each asset view with the NativeAdView first, then fills headline, icon, body and
     * call to action from the ad, and attaches the ad last. It expects the layout from
     * R.layout.nativead_layout with the ids used here, since each lookup is cast to a view type
     * without a check.
     */
    public final void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing icon is made INVISIBLE rather than GONE, so its space in the layout is kept
        // and the other views do not shift.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        }

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            // Only the body is set VISIBLE explicitly when present; the icon and call to action
            // keep whatever visibility the freshly inflated layout gives them.
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // setNativeAd comes after every asset view is registered and filled, so the ad is bound
        // with its views already in place.
        adView.setNativeAd(nativeAd);
    }

}
