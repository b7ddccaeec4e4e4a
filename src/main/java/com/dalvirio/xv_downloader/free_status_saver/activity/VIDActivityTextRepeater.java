/*
 * Runs a text-repeater screen. The user enters a message and a count and chooses newline or space
 * as the separator; Generate shows the repeated text, which can then be reset, copied or shared. A
 * native ad and an anchored adaptive banner load only when the ad manager's checks pass; otherwise
 * their containers are hidden. Back presses go through the ad manager's frequency-based
 * interstitial before the normal back action.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.AdActionCallback;
import app.ads.InterstitialAdManager;
import app.ads.listeners.EmptyLoadFailureLogger;
import listeners.BannerAdListener;
import listeners.NativeAdLoadListener;
import listeners.RepeatSelectListener;
import listeners.BackClickListener;

import com.dalvirio.xv_downloader.free_status_saver.R;

import utils.AppUtils;

import java.util.ArrayList;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class VIDActivityTextRepeater extends AppCompatActivity {
    public TextView tvGenerate;
    public EditText edtMsg, edtRepeat;
    public TextView tvRepeatedString;
    public ImageView ivShare;
    public ImageView ivCopy;
    public ImageView ivReset;
    public RadioButton rbNewLine;
    /**
     * Both are refilled from the input fields on every Generate click.
     */
    public String strMsg = "";
    public String strRepeat = "";
    /**
     * This activity. It serves as the context for the ad manager, toasts and the share intent.
     */
    public VIDActivityTextRepeater context;
    public ImageView imgBack;
    public TextView tvTitle;
    public Toolbar toolbar;
    public Spinner spn_repeat;
    public ConstraintLayout cl_repeated_text;

    public AdView bannerAdView;
    public LinearLayout bannerContainer;
    public LinearLayout adContainer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_repeater);
        context = this;
        tvGenerate = findViewById(R.id.tvGenerate);
        edtMsg = findViewById(R.id.editMessage);
        edtRepeat = findViewById(R.id.editRepeat);
        tvRepeatedString = findViewById(R.id.tvRepeatedText);
        ivShare = findViewById(R.id.imgShare);
        ivCopy = findViewById(R.id.imgCopy);
        ivReset = findViewById(R.id.imgReset);
        imgBack = findViewById(R.id.imgBack);
        tvTitle = findViewById(R.id.tvTitle);
        toolbar = findViewById(R.id.toolbar);
        spn_repeat = findViewById(R.id.spnRepeat);
        cl_repeated_text = findViewById(R.id.clRepeatedText);
        setSupportActionBar(toolbar);
        tvTitle.setText("Text Repeater");
        RadioButton rbSpace = findViewById(R.id.rbSpace);
        rbNewLine = findViewById(R.id.rbNewLine);
        imgBack.setOnClickListener(new BackClickListener(this));
        adContainer = findViewById(R.id.la_ll_AdContainer);
        bannerContainer = findViewById(R.id.la_ll_BannerContainer);

        // The spinner offers the Integers 1 to 100, and RepeatSelectListener receives the same
        // list.
        ArrayList arrayList = new ArrayList();
        for (int i = 1; i <= 100; i++) {
            arrayList.add(Integer.valueOf(i));
        }

        ArrayAdapter arrayAdapter = new ArrayAdapter(VIDActivityTextRepeater.this,
                R.layout.spinner_item, arrayList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_repeat.setAdapter(arrayAdapter);
        spn_repeat.setOnItemSelectedListener(new RepeatSelectListener(this, arrayList));
        // Index 5 selects the value 6, since the list starts at 1.
        spn_repeat.setSelection(5);

        // The native ad loads only when AdMob is active and nativeId1 is non-null and non-empty.
        // NativeAdLoadListener receives the ad and EmptyLoadFailureLogger is the AdListener.
        if (InterstitialAdManager
                .getInstance(this.context)
                .isAdmobActive() && (InterstitialAdManager.getInstance(this.context).nativeId1 != null) && (!InterstitialAdManager.getInstance(this.context).nativeId1.isEmpty())) {
            AdLoader.Builder loaderBuilder = new AdLoader.Builder(this.context, InterstitialAdManager
                    .getInstance(this.context).nativeId1);
            loaderBuilder.forNativeAd(new NativeAdLoadListener(this));
            loaderBuilder.withAdListener(new EmptyLoadFailureLogger());
            loaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().build());
            AdLoader nativeAdLoader = loaderBuilder.build();

            nativeAdLoader.loadAd(new AdRequest.Builder().build());
        } else {
            adContainer.setVisibility(View.GONE);
        }

        // The banner is gated by isRewardReady. When that is false, no AdView is created, so
        // bannerAdView stays null and the container is hidden.
        if (InterstitialAdManager.getInstance(this.context).isRewardReady()) {
            bannerContainer.setVisibility(View.VISIBLE);
            bannerAdView = new AdView(this);

            bannerAdView.setAdUnitId(InterstitialAdManager.getInstance(this.context).bannerId1);
            AdRequest.Builder adRequest = new AdRequest.Builder();
            AdRequest adRequest1 = adRequest.build();

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            float widthPixels = displayMetrics.widthPixels;
            float density = displayMetrics.density;

            // The width in dp is pixels divided by density. For example, 1080 px at density 2.75
            // gives 392.7, truncated to 392.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (widthPixels / density));
            bannerAdView.setAdSize(adSize);
            bannerAdView.loadAd(adRequest1);
            bannerAdView.setAdListener(new BannerAdListener(this));
        } else {
            bannerContainer.setVisibility(View.GONE);
        }

        tvGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strMsg = edtMsg.getText().toString();
                strRepeat = edtRepeat.getText().toString();
                boolean cancel = false;
                View focusView = null;
                // Checks run in order and stop at the first problem: empty message, empty count,
                // then a count that is exactly the text "0". Text such as "00" passes this check
                // and is parsed as 0.
                if (strMsg == null || strMsg.isEmpty()) {
                    edtMsg.setError("Enter message");
                    focusView = edtMsg;
                    cancel = true;
                } else if (strRepeat == null || strRepeat.isEmpty()) {
                    edtRepeat.setError("Enter repetition limit");
                    focusView = edtRepeat;
                    cancel = true;
                } else if (strRepeat.equalsIgnoreCase("0")) {
                    edtRepeat.setError("Repetition limit must be greater than zero");
                    focusView = edtRepeat;
                    cancel = true;
                }

                // focusView is set in every branch that sets cancel, so requestFocus always has a
                // view.
                if (cancel) {
                    focusView.requestFocus();
                } else {
                    String result = "";
                    // The chosen separator is attached to the message before it is repeated. A
                    // count past the int range, or a text too long to build, is marked on the field.
                    try {
                        if (rbNewLine.isChecked())
                            result = AppUtils.repeatText(strMsg + "\n", Integer.parseInt(strRepeat));
                        else
                            result = AppUtils.repeatText(strMsg + " ", Integer.parseInt(strRepeat));
                    } catch (NumberFormatException | OutOfMemoryError e) {
                        edtRepeat.setError("Repetition limit is too large");
                        edtRepeat.requestFocus();
                        // Returning here leaves the earlier result and the result area's
                        // visibility unchanged.
                        return;
                    }

                    // The result area first becomes visible after the first successful Generate.
                    cl_repeated_text.setVisibility(View.VISIBLE);
                    tvRepeatedString.setText(result);
                }

            }
        });

        ivReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the displayed text is cleared. The result area stays visible and the input
                // fields keep their values.
                if (!tvRepeatedString.getText().toString().isEmpty())
                    tvRepeatedString.setText("");
            }
        });

        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copy does nothing while the result is empty, for example right after a reset.
                if (!tvRepeatedString.getText().toString().isEmpty()) {
                    String repeatedText = tvRepeatedString.getText().toString();

                    ClipboardManager clipboardManager = (ClipboardManager)
                            getSystemService(CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Repeat Text",
                            repeatedText);
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(context, "Text Copied !", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!tvRepeatedString.getText().toString().isEmpty()) {
                    String repeatedText = tvRepeatedString.getText().toString();

                    // A plain-text ACTION_SEND resolved against any installed app. If none
                    // resolves, a toast is shown instead of starting it, and any exception is only
                    // printed.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, repeatedText);
                    try {
                        if (intent.resolveActivity(context.getPackageManager()) == null) {
                            Toast.makeText(context, "Whatsapp not installed.", Toast.LENGTH_SHORT).show();
                        } else {
                            context.startActivity(intent);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public final void onBackPressed() {
        InterstitialAdManager
                .getInstance(this.context)
                .showAdOnFrequency(this.context, new AdActionCallback() {
                    public final void onAdFinished() {
                        VIDActivityTextRepeater.super.onBackPressed();
                    }
                });
    }
}
