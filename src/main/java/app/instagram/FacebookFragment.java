/*
 * Takes a post link from the clipboard or the text field, loads that page with Jsoup off the main
 * thread, extracts a media URL, and passes it to AppVideoDownloader.downloadFile. fetchVideo shows
 * a blocking progress dialog, checks the link's host against two keywords, and starts
 * FetchVideoTask. That task's onPostExecute dismisses the dialog and searches the parsed page. The
 * download button first shows an interstitial and fetches only when the ad callback fires.
 * onResume skips the button and fetches at once when the clipboard holds a short link.
 * onViewCreated loads a native ad into adContainer or hides the container.
 */
package app.instagram;

import app.ads.listeners.EmptyLoadFailureLogger;
import android.content.Context;
import androidx.fragment.app.Fragment;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;


import app.ads.AdActionCallback;
import app.ads.InterstitialAdManager;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Collector;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;

import java.io.IOException;
import java.net.URL;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class FacebookFragment extends Fragment implements View.OnClickListener {
    public static final int DEFAULT_INDEX = 0;
    public Activity activity;
    public LinearLayout adContainer;
    public ClipboardManager clipboardManager;
    public ConstraintLayout downloadButton;
    /**
     * Both keywords are matched with contains, against the URL host in fetchVideo and against
     * clipboard text in onClick. A host or text passes if either string appears anywhere in it.
     */
    public String facebookKeyword = "facebook";
    public String fbKeyword = "fb";
    /**
     * A new dialog is created on each fetchVideo call. FetchVideoTask dismisses whichever dialog
     * this field holds when the task finishes.
     */
    public ProgressDialog progressDialog;
    public ConstraintLayout pasteButton;
    public View rootView;
    public EditText urlInput;
    /**
     * Shared scratch value: it is set to the extracted URL and reset to an empty string once a
     * download has started.
     */
    public String videoUrl;

    public final class FetchVideoTask extends AsyncTask {
        public Document document;
        public String imageUrl;

        public FetchVideoTask() {
        }

        @Override
        public final void onPostExecute(Object result) {
            // result is the document returned by doInBackground. It is null when the request threw
            // an IOException before a document was parsed.
            Element page = (Document) result;
            // The dialog is dismissed before any parsing, so it closes on every path below,
            // failures included.
            FacebookFragment.this.progressDialog.dismiss();
            try {
                // A null page throws here and jumps to the outer catch. Its og:video and og:image
                // lookups then each fail on the null page, so nothing downloads and no message
                // appears.
                Objects.requireNonNull(page);
                Validate.notEmpty("_53mw _4gbu");
                Elements videoBlocks = Collector.collect(new Evaluator.Class("_53mw _4gbu"), page);
                if (videoBlocks.size() != 0) {
                    // The first block whose data-store JSON has a non-empty src is downloaded, and
                    // the method returns. A block without data-store gives an empty string, which
                    // JSONObject rejects with a JSONException; that block is skipped like one with
                    // bad JSON or an empty src. If every block fails, the loop ends with no
                    // download and no Toast.
                    for (int i = 0; i < videoBlocks.size(); i++) {
                        String dataStore = videoBlocks.get(i).attr("data-store");
                        Objects.toString(videoBlocks.get(i));
                        try {
                            // Example: a data-store of {"src":"v.mp4"} sets videoUrl to v.mp4. A
                            // missing src key throws JSONException and moves on to the next block.
                            FacebookFragment.this.videoUrl = new JSONObject(dataStore).getString("src");
                            if (!FacebookFragment.this.videoUrl.equals("")) {
                                AppVideoDownloader.downloadFile(FacebookFragment.this.videoUrl, FacebookFragment.this.activity, "Facebook");
                                FacebookFragment.this.videoUrl = "";
                                FacebookFragment.this.urlInput.setText("");
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            e.getMessage();
                        }
                    }
                } else {
                    // No video blocks: fall back to the page's og:video, then og:image meta tag
                    try {
                        // first() returns null when no og:video meta tag exists. attr then throws
                        // a NullPointerException, and the catch below tries og:image instead.
                        FacebookFragment.this.videoUrl = page.select("meta[property=\"og:video\"]").first().attr("content");
                        String url = FacebookFragment.this.videoUrl;
                        // An og:video tag with empty content downloads nothing and does not go on
                        // to try og:image, because no exception is thrown.
                        if (url != null && !url.equals("")) {
                            AppVideoDownloader.downloadFile(FacebookFragment.this.videoUrl, FacebookFragment.this.activity, "Facebook");
                            FacebookFragment.this.videoUrl = "";
                            FacebookFragment.this.urlInput.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        e.getMessage();
                        try {
                            // The assignment inside the condition stores the og:image URL in
                            // imageUrl before the comparison. A missing og:image tag throws a
                            // NullPointerException, which is caught just below.
                            if (!(this.imageUrl = page.select("meta[property=\"og:image\"]").first().attr("content")).equals("")) {
                                AppVideoDownloader.downloadFile(this.imageUrl, FacebookFragment.this.activity, "Facebook");
                                this.imageUrl = "";
                                FacebookFragment.this.urlInput.setText("");
                            }
                        } catch (NullPointerException e2) {
                            e2.printStackTrace();
                            e2.getMessage();
                        }
                    }
                }
            } catch (Exception e) {
                // Reached when something above throws outside the inner handlers, for example a
                // null page, or an exception from downloadFile or setText inside the block loop.
                // It repeats the og:video, then og:image, fallback on the same page.
                try {
                    e.getMessage();
                    try {
                        FacebookFragment.this.videoUrl = page.select("meta[property=\"og:video\"]").first().attr("content");
                        String url = FacebookFragment.this.videoUrl;
                        if (url != null && !url.equals("")) {
                            AppVideoDownloader.downloadFile(FacebookFragment.this.videoUrl, FacebookFragment.this.activity, "Facebook");
                            FacebookFragment.this.videoUrl = "";
                            FacebookFragment.this.urlInput.setText("");
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        e2.getMessage();
                        try {
                            if (!(this.imageUrl = page.select("meta[property=\"og:image\"]").first().attr("content")).equals("")) {
                                AppVideoDownloader.downloadFile(this.imageUrl, FacebookFragment.this.activity, "Facebook");
                                this.imageUrl = "";
                                FacebookFragment.this.urlInput.setText("");
                            }
                        } catch (NullPointerException e3) {
                            e3.printStackTrace();
                            e3.getMessage();
                        }
                    }
                } catch (NullPointerException e4) {
                    e4.printStackTrace();
                    e4.getMessage();
                }
            }
        }

        @Override
        public final Object doInBackground(Object[] objArr) {
            try {
                // The URL is element 0 of the argument array. fetchVideo passes a one-element
                // String array.
                Connection connection = Jsoup.connect(((String[]) objArr)[0]);
                connection.execute();
                // execute performs the request, and response().parse() parses the body it
                // received. Jsoup's execute throws an IOException subclass for error HTTP
                // statuses, so those leave document null.
                this.document = connection.response().parse();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Returning the field means a failed request hands null to onPostExecute.
            return this.document;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.frm_facebook, viewGroup, false);
        this.rootView = inflate;
        this.activity = (Activity) getContext();
        this.urlInput = (EditText) this.rootView.findViewById(R.id.et_fb_url);
        this.downloadButton = (ConstraintLayout) this.rootView.findViewById(R.id.tv_fb_download);
        this.pasteButton = (ConstraintLayout) this.rootView.findViewById(R.id.tv_fv_paste);
        this.adContainer = (LinearLayout) this.rootView.findViewById(R.id.la_ll_AdContainer);
        // Both buttons share this fragment's onClick, which tells them apart by comparing view
        // identity.
        this.pasteButton.setOnClickListener(this);
        this.downloadButton.setOnClickListener(this);
        return this.rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.clipboardManager.getText();
        boolean hasPrimaryClip = this.clipboardManager.hasPrimaryClip();
        String clipText = "";
        if (hasPrimaryClip) {
            ClipData primaryClip = this.clipboardManager.getPrimaryClip();
            if (primaryClip.getDescription().hasMimeType("text/plain")) {
                primaryClip.getItemAt(0).getText().toString();
            }
            // coerceToText turns non-text items such as a URI into text, so this works whatever
            // the clip's MIME type is.
            String text = primaryClip.getItemAt(0).coerceToText(this.activity).toString();
            // A clip is taken only when its text contains the short-link domain. It is copied into
            // urlInput, and the clipboard is cleared so the same link isn't fetched again on the
            // next resume. The fetch then starts without the interstitial the download button
            // shows.
            if (text.contains("fb.watch")) {
                this.urlInput.setText(text);
                this.clipboardManager.setText("");
                clipText = text;
            }
        }
        // clipText stays empty unless the short-link branch ran. Any other clip leaves the field
        // untouched and starts no fetch.
        if (!clipText.isEmpty()) {
            fetchVideo();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // A native ad is requested only when isAdmobActive is true and nativeId1 is non-null and
        // non-empty. Otherwise the container is hidden.
        if (InterstitialAdManager.getInstance(this.activity).isAdmobActive() && InterstitialAdManager.getInstance(this.activity).nativeId1 != null && !InterstitialAdManager.getInstance(this.activity).nativeId1.isEmpty()) {
            AdLoader.Builder builder = new AdLoader.Builder(this.activity, InterstitialAdManager.getInstance(this.activity).nativeId1);
            // The loaded ad goes to NativeAdBinder, which is built with this fragment. Load
            // failures go to EmptyLoadFailureLogger.
            builder.forNativeAd(new NativeAdBinder(this));
            builder.withAdListener(new EmptyLoadFailureLogger());
            builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
            AdLoader loader = builder.build();
            loader.loadAd(new AdRequest.Builder().build());
            // Returning here keeps the container from being hidden while the ad request is
            // pending.
            return;
        }
        this.adContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Obtained in onCreate, so onResume and onClick can use clipboardManager once they run.
        this.clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public final void fetchVideo() {
        // The dialog can't be cancelled, so it stays up until a branch below or FetchVideoTask
        // dismisses it.
        this.progressDialog = new ProgressDialog(getContext());
        this.progressDialog.setMessage("Please wait");
        this.progressDialog.setCancelable(false);
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.show();
        try {
            // new URL throws for text without a known protocol, such as a bare host. The catch
            // then dismisses the dialog without showing any message.
            String host = new URL(this.urlInput.getText().toString()).getHost();
            if (host.contains(this.facebookKeyword) || host.contains(this.fbKeyword)) {
                new FetchVideoTask().execute(new String[]{this.urlInput.getText().toString()});
            } else {
                this.progressDialog.dismiss();
                Toast.makeText(getActivity(), R.string.enter_valid_url, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            this.progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Both branches do the same thing: paste the first clip item if it contains facebook or
        // fb. A clip that isn't plain text, such as a link shared as a URI, is read as text.
        if (view == this.pasteButton && this.clipboardManager.hasPrimaryClip()) {
            if (!this.clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                if (this.clipboardManager.getPrimaryClip().getItemAt(0).coerceToText(this.activity).toString().contains(this.facebookKeyword) || this.clipboardManager.getPrimaryClip().getItemAt(0).coerceToText(this.activity).toString().contains(this.fbKeyword)) {
                    this.urlInput.setText(this.clipboardManager.getPrimaryClip().getItemAt(0).coerceToText(this.activity).toString());
                }
            } else {
                ClipData.Item itemAt = this.clipboardManager.getPrimaryClip().getItemAt(0);
                if (itemAt.getText().toString().contains(this.facebookKeyword) || itemAt.getText().toString().contains(this.fbKeyword)) {
                    this.urlInput.setText(itemAt.getText().toString());
                }
            }
        }
        if (view == this.downloadButton) {
            String url = this.urlInput.getText().toString();
            // Patterns.WEB_URL must match the whole string. An empty or non-matching entry sets an
            // error on the field and moves focus to it, and no fetch starts.
            if (url.equals("") || !Patterns.WEB_URL.matcher(url).matches()) {
                this.urlInput.setError("Enter valid url");
                this.urlInput.requestFocus();
            } else {
                // fetchVideo runs only from onAdFinished, so the fetch waits for the interstitial
                // callback.
                InterstitialAdManager.getInstance(this.activity).showInterstitial(this.activity, new AdActionCallback() {
                    @Override
                    public final void onAdFinished() {
                        int index = FacebookFragment.DEFAULT_INDEX;
                        FacebookFragment.this.fetchVideo();
                    }
                });
            }
        }
    }
}
