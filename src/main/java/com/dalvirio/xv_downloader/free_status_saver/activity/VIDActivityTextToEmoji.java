/*
 * Builds a text rendering of a typed message in which each character is drawn from a pattern file
 * in the app's assets, using a chosen emoji. On Convert, the message is checked, and then each
 * character picks an asset name. readAsset loads that file and passes it to buildEmojiText, which
 * puts the emoji currently shown in tvEmoji in place of every '*'. The result is appended to
 * editOutput. A watcher on editEmoji copies accepted input into tvEmoji, so the conversion reads
 * the last accepted emoji rather than the raw field. The screen also loads native and banner ads,
 * offers copy, reset and share on the output, and sends back presses through the ad manager first.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.InterstitialAdManager;
import listeners.TextToEmojiBannerAdListener;
import listeners.TextToEmojiNativeAdCallback;
import app.ads.listeners.EmptyLoadFailureLogger;

import com.dalvirio.xv_downloader.free_status_saver.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class VIDActivityTextToEmoji extends AppCompatActivity {

    /**
     * Self-reference set in onCreate and used as the Context for toasts, the ad manager and
     * intents, including from the anonymous listeners below; it is null until onCreate runs.
     */
    public VIDActivityTextToEmoji activity;
    /**
     * Cleared and refilled by buildEmojiText on each pattern read, from two-character slices of
     * the emoji; it is left as it was when the emoji ends in ASCII.
     */
    public ArrayList<String> emojiList = new ArrayList<>();
    public String inputText;
    public EditText editMessage, editEmoji, editOutput;
    public TextView tvConvert, tvEmoji, tvTitle;
    public ImageView imgCopy, imgReset, imgShare;
    public ImageView imgBack;
    public ConstraintLayout clTextToEmoji;
    public LinearLayout bannerContainer, adContainer;
    public AdView bannerAdView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_to_emoji);
        activity = this;

        editMessage = findViewById(R.id.editMessage);
        editEmoji = findViewById(R.id.editEmoji);
        tvConvert = findViewById(R.id.tvConvert);
        editOutput = findViewById(R.id.editOutput);
        tvEmoji = findViewById(R.id.tvEmoji);
        imgShare = findViewById(R.id.imgShare);
        imgReset = findViewById(R.id.imgReset);
        imgCopy = findViewById(R.id.imgCopy);
        adContainer = findViewById(R.id.la_ll_AdContainer);
        bannerContainer = findViewById(R.id.la_ll_BannerContainer);
        imgBack = findViewById(R.id.imgBack);
        tvTitle = findViewById(R.id.tvTitle);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        tvTitle.setText("Text To Emoji");
        clTextToEmoji = findViewById(R.id.clTextToEmoji);
        imgBack.setOnClickListener(view -> onBackPressed());

        // A native ad is requested only when AdMob is active and nativeId1 is non-empty; in each
        // other case adContainer is hidden and no native request is made.
        if (InterstitialAdManager.getInstance(activity).isAdmobActive()) {
            if (InterstitialAdManager.getInstance(activity).nativeId1 != null &&
                    !InterstitialAdManager.getInstance(activity).nativeId1.isEmpty())
            {
                AdLoader.Builder builder = new AdLoader.Builder(activity, InterstitialAdManager.getInstance(activity).nativeId1);
                builder.forNativeAd( new TextToEmojiNativeAdCallback(this));
                builder.withAdListener(new EmptyLoadFailureLogger());
                builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
                AdLoader loader = builder.build();
                loader.loadAd(new AdRequest.Builder().build());
            } else {
                adContainer.setVisibility(View.GONE);
            }

        } else {
            adContainer.setVisibility(View.GONE);
        }

        // The banner depends only on isRewardReady, independently of the native check above, so
        // either ad can appear without the other.
        if (InterstitialAdManager.getInstance(activity).isRewardReady()) {
            bannerContainer.setVisibility(View.VISIBLE);

            bannerAdView = new AdView(this);
            bannerAdView.setAdUnitId(InterstitialAdManager.getInstance(activity).bannerId1);
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdRequest adRequest = requestBuilder.build();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            float widthPixels = displayMetrics.widthPixels;
            float density = displayMetrics.density;
            // Converts the screen width from pixels to density-independent pixels, truncating the
            // fraction; for example, 1080 px at density 2.75 gives 392 dp, the width the adaptive
            // banner size is computed for.
            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            bannerAdView.setAdSize(adSize);
            bannerAdView.loadAd(adRequest);
            
            bannerAdView.setAdListener(new TextToEmojiBannerAdListener(this));
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
        tvConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String message = editMessage.getText().toString();
                String emoji = editEmoji.getText().toString();
                String selectedEmoji = tvEmoji.getText().toString();
                // The checks run in order and only the first failure is reported: empty message,
                // then empty emoji field, then empty tvEmoji. The last check can fail while
                // editEmoji has text, because the watcher does not copy all-ASCII input into
                // tvEmoji.
                boolean isChecked = true;
                if (message == null || message.isEmpty()) {
                    editMessage.setError("Enter message");
                    editMessage.requestFocus();
                    isChecked = false;
                } else if (emoji == null || emoji.isEmpty()) {
                    editEmoji.setError("Enter emoji");
                    editEmoji.requestFocus();
                    isChecked = false;
                } else if (selectedEmoji == null || selectedEmoji.isEmpty()) {
                    Toast.makeText(activity, "Please set current emoji.", Toast.LENGTH_SHORT).show();
                    isChecked = false;
                }
                if (isChecked) {
                    inputText = editMessage.getText().toString();
                    if (inputText.isEmpty()) {
                        Toast.makeText(activity, "Please input some text", Toast.LENGTH_SHORT).show();
                    } else {
                        // Replacing the output rather than appending means each Convert starts
                        // over, with one leading blank line.
                        editOutput.setText("\n");
                        for (char c : inputText.toCharArray()) {

                            // Punctuation is matched before the bit test below, and the '_' branch
                            // must stay ahead of that test: '_' (0x5F) & '_' is itself, so it
                            // would otherwise read "_.txt". The test keeps c only when the 0x20
                            // bit and bits above 0x5F are clear. 'A' (0x41) passes, while 'a'
                            // (0x61) gives 0x41 and goes to "sml" + c. '@' and '[' also pass. A
                            // space (0x20) gives 0 and reads "sml .txt"; when an asset is absent,
                            // readAsset returns "".
                            if (c == '?') {
                                editOutput.append(readAsset("ques.txt") + "\n" + "\n");
                            } else if (c == ':') {
                                editOutput.append(readAsset("colon.txt") + "\n" + "\n");
                            } else if (c == '_') {
                                editOutput.append(readAsset("underscore.txt") + "\n" + "\n");
                            } else if (c == '\'') {
                                editOutput.append(readAsset("singlequote.txt") + "\n" + "\n");
                            } else if (c == ';') {
                                editOutput.append(readAsset("semicolon.txt") + "\n" + "\n");
                            } else if (c == ')') {
                                editOutput.append(readAsset("rightround.txt") + "\n" + "\n");
                            } else if (c == '(') {
                                editOutput.append(readAsset("leftround.txt") + "\n" + "\n");
                            } else if (c == '<') {
                                editOutput.append(readAsset("lessthan.txt") + "\n" + "\n");
                            } else if (c == '>') {
                                editOutput.append(readAsset("greater.txt") + "\n" + "\n");
                            } else if (c == ',') {
                                editOutput.append(readAsset("comma.txt") + "\n" + "\n");
                            } else if (c == '/') {
                                editOutput.append(readAsset("forwardslash.txt") + "\n" + "\n");
                            } else if (c == '\\') {
                                editOutput.append(readAsset("backwardslash.txt") + "\n" + "\n");
                            } else if (c == '%') {
                                editOutput.append(readAsset("modulo.txt") + "\n" + "\n");
                            } else if (c == '+') {
                                editOutput.append(readAsset("plus.txt") + "\n" + "\n");
                            } else if (c == '-') {
                                editOutput.append(readAsset("minus.txt") + "\n" + "\n");
                            } else if (c == '&') {
                                editOutput.append(readAsset("ampersand.txt") + "\n" + "\n");
                            } else if (c == '#') {
                                editOutput.append(readAsset("hash.txt") + "\n" + "\n");
                            } else if (c == '$') {
                                editOutput.append(readAsset("dollar.txt") + "\n" + "\n");
                            } else if (c == '"') {
                                editOutput.append(readAsset("doublequotes.txt") + "\n" + "\n");
                            } else if (c == '!') {
                                editOutput.append(readAsset("exclamation.txt") + "\n" + "\n");
                            } else if (c == '=') {
                                editOutput.append(readAsset("equals.txt") + "\n" + "\n");
                            } else if (c == (c & '_') || Character.isDigit(c)) {
                                // upper-case letters and digits use "<c>.txt", lower-case ones "sml<c>.txt"
                                editOutput.append(readAsset(c + ".txt") + "\n" + "\n");
                                // Glyphs from the letter, digit and fallback branches get two more
                                // newlines than punctuation glyphs, four in all.
                                editOutput.append("\n" + "\n");
                            } else {
                                editOutput.append(readAsset("sml" + c + ".txt") + "\n" + "\n");
                                editOutput.append("\n" + "\n");
                            }
                        }
                        // clTextToEmoji is made visible only after a conversion has run.
                        clTextToEmoji.setVisibility(View.VISIBLE);
                        // getCurrentFocus can return null when no view has focus; the exception
                        // from that, or from the hide call, is swallowed and the keyboard stays as
                        // it is.
                        try {
                            ((InputMethodManager) (getSystemService(INPUT_METHOD_SERVICE)))
                                    .hideSoftInputFromWindow(
                                            getCurrentFocus().getWindowToken(), 0);
                        } catch (Exception unused) {
                        }
                    }
                }
            }

        });

        editEmoji.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String emoji = editEmoji.getText().toString();
                // Text made only of ASCII characters is rejected and tvEmoji keeps its earlier
                // value. Mixed text such as "a" followed by an emoji contains a non-ASCII
                // character and is copied. Emptying the field copies "" and so makes Convert fail
                // its third check.
                if (!emoji.isEmpty() && emoji.matches("[\\x00-\\x7F]+")) {
                    VIDActivityTextToEmoji.this.editEmoji.setError("Choose emoji here.");
                    VIDActivityTextToEmoji.this.editEmoji.requestFocus();
                    return;
                }
                VIDActivityTextToEmoji.this.tvEmoji.setText(emoji);
            }
        });

        imgCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is copied when the output is empty; otherwise the whole output goes to
                // the clipboard under the label "Emoji Text".
                if (!editOutput.getText().toString().isEmpty()) {
                    String text = editOutput.getText().toString();
                    ClipboardManager clipboardManager = (ClipboardManager) VIDActivityTextToEmoji.this.getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Emoji Text", text);
                    clipboardManager.setPrimaryClip(clip);
                    Toast.makeText(activity, "Text Copied !", Toast.LENGTH_SHORT).show();
                }
            }
        });

        imgReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!editOutput.getText().toString().isEmpty()) {
                    editOutput.setText("");
                }
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no installed app resolves a plain-text ACTION_SEND, a toast is shown
                // instead of starting the intent; any exception from resolving or launching is
                // printed and dropped.
                if (!editOutput.getText().toString().isEmpty()) {
                    String text = editOutput.getText().toString();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                    try {
                        if (intent.resolveActivity(activity.getPackageManager()) == null) {
                            Toast.makeText(activity, "Whatsapp not installed.", Toast.LENGTH_SHORT).show();
                        } else {
                            activity.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Reads the whole asset in 8192-byte chunks into memory, then at end of stream passes the
     * bytes and the current tvEmoji text to buildEmojiText. On any IOException, including a
     * missing asset, it returns "", so a character without a pattern adds only the caller's
     * newlines.
     */
    public final String readAsset(String path) {
        try (InputStream is = getAssets().open(path)) {
            byte[] buffer = new byte[8192];
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            do {
                int n;
                if ((n = is.read(buffer)) == -1) {
                    return buildEmojiText(byteArrayOutputStream.toByteArray(), this.tvEmoji.getText().toString());
                }
                byteArrayOutputStream.write(buffer, 0, n);
            } while (true);

        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public final String buildEmojiText(byte[] buffer, String emoji) {
        String result = new String(buffer);
        // The bytes are decoded with the platform default charset, which is UTF-8 on Android. The
        // character class splits at every single '\r', '?' or '\n'; a "\r\n" ending yields an
        // empty element, which adds nothing because the inner loop never runs for it.
        String[] lines = result.split("[\\r?\\n]");
        // The emoji is sliced into two-char pieces only when its last two chars are not all ASCII.
        // For example, a four-char emoji gives the slices [0,2) and [2,4). An empty emoji gives
        // "", which fails the "+" pattern, so the list is cleared and stays empty. An ASCII ending
        // shows a toast and keeps the previous list.
        if (!emoji.substring(Math.max(0, emoji.length() - 2)).matches("[\\x00-\\x7F]+")) {
            this.emojiList.clear();
            for (int i = 0; i < emoji.length(); i += 2) {
                int end = Math.min(i + 2, emoji.length());
                this.emojiList.add(emoji.substring(i, end));
            }
        } else {
            Toast.makeText(this, "Choose emoji here.", Toast.LENGTH_SHORT).show();
        }
        int j = -1;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            String mLine = lines[i];
            for (int k = 0; k < mLine.length(); k++) {
                String temp = String.valueOf(mLine.charAt(k));

                // Each '*' becomes the whole emoji string and each '#' is dropped; every other
                // character is copied unchanged.
                if (temp.equals("*")) {
                    j++;
                    if (this.emojiList.size() == j) {
                        j=0;
                    }
                    temp=temp.replace("*",emoji);

                } else if (temp.equals("#")) {
                    temp=temp.replace("#","");
                }
                // A newline follows the last character of each non-empty line, even when that
                // character was a dropped '#'. For example, the line "*#*" with emoji E becomes
                // "EE\n".
                if (k == mLine.length()-1) {
                    temp += "\n";
                }
                sb.append(temp);
            }
        }
        return sb.toString();
    }

    @Override
    public final void onBackPressed() {
        // Back first goes to showAdOnFrequency; default navigation happens only when the manager
        // invokes callback.
        InterstitialAdManager.getInstance(activity).showAdOnFrequency(activity, this::callback);
    }

    /**
     * Calls the superclass directly because calling onBackPressed here would go back into the ad
     * manager.
     */
    private void callback() {
        super.onBackPressed();

    }

}
