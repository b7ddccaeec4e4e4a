/*
 * Fetches a video for a post link to the site named by siteKeyword, taken from the clipboard on
 * resume or from the text field when the download button is pressed. onCreate grabs the clipboard
 * service, onCreateView wires both buttons to this listener, and onViewCreated loads a native ad
 * or hides its container. The button path first shows an interstitial and calls downloadTweet once
 * the ad finishes, while the resume path calls it directly. downloadTweet extracts the post id,
 * rebuilds the shared ApiClient and hands the result of the request to TwitterFetchCallback
 * together with the progress dialog.
 */
package app.instagram;

import app.ads.listeners.EmptyLoadFailureLogger;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.ads.AdActionCallback;
import app.ads.InterstitialAdManager;

import app.api.ApiClient;
import app.api.InstagramApi;

import app.model.VideoInfo;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;

import java.util.Objects;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class TwitterFragment extends Fragment implements View.OnClickListener {
    public View rootView;
    public EditText urlField;
    public ConstraintLayout pasteButton, downloadButton;
    public ClipboardManager MyClipboard;
    /**
     * Matched as a substring of the clipboard text; downloadTweet checks for the literal "twitter"
     * and "status" instead.
     */
    public String siteKeyword = "twitter";

    /**
     * Overwritten by downloadTweet with the current field text on every call.
     */
    public String url;
    public Activity activity;

    /**
     * Set by downloadTweet to the API created from the newly built client.
     */
    public InstagramApi request;
    public VideoInfo adLoader;

    public LinearLayout adContainer;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Fetched before any view exists, so onResume and onClick can read the clipboard.
        MyClipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.frm_twitter, container, false);
        this.activity = (Activity) getContext();
        this.urlField = (EditText) this.rootView
                .findViewById(R.id.editTwitterUrl);
        this.downloadButton = (ConstraintLayout) this.rootView
                .findViewById(R.id.tvTwitterDownload);
        this.pasteButton = (ConstraintLayout) this.rootView
                .findViewById(R.id.tvTwitterPaste);
        adContainer = rootView.findViewById(R.id.la_ll_AdContainer);
        pasteButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A native ad is requested only when the ad network is active and nativeId1 is non-null
        // and non-empty; otherwise the container is hidden.
        if (InterstitialAdManager.getInstance(this.activity).isAdmobActive() && InterstitialAdManager.getInstance(this.activity).nativeId1 != null &&
                !InterstitialAdManager.getInstance(this.activity).nativeId1.isEmpty()) {

            AdLoader.Builder nativeAdLoaderBuilder = new AdLoader.Builder(
                    this.activity, InterstitialAdManager.getInstance(this.activity).nativeId1);
            nativeAdLoaderBuilder.forNativeAd(new NativeAdLoadedListener(this));
            nativeAdLoaderBuilder.withAdListener(new EmptyLoadFailureLogger());
            nativeAdLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().build());
            AdLoader nativeAdLoader = nativeAdLoaderBuilder.build();
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            nativeAdLoader.loadAd(adRequestBuilder.build());
        } else {
            adContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        String copiedLink = "";
        if (MyClipboard.hasPrimaryClip()) {

            String pasteData = "";

            ClipData clip = MyClipboard.getPrimaryClip();
            ClipData.Item item = clip.getItemAt(0);
            ClipDescription clipDescription = MyClipboard.getPrimaryClip().getDescription();

            if (clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                ClipData.Item item1 = MyClipboard.getPrimaryClip().getItemAt(0);

                pasteData = item1.getText().toString();
            }

            ClipData clipData = MyClipboard.getPrimaryClip();

            ClipData.Item firstItem = clipData.getItemAt(0);

            // coerceToText yields text for any clip item, so the keyword check below also works
            // for clips that are not plain text.
            String url = firstItem.coerceToText(activity).toString();

            // A copied link is taken into the field and downloaded right away
            if (url.contains(siteKeyword)) {
                copiedLink = url;
                urlField.setText(copiedLink);
                // Clearing the clipboard keeps the same link from being downloaded again the next
                // time onResume runs.
                MyClipboard.setText("");
            }

            // copiedLink stays empty unless the keyword matched, so a clipboard without a matching
            // link starts no download.
            if (!copiedLink.isEmpty()) {
                downloadTweet();
            }
        }
    }

    public void downloadTweet() {
        this.url = this.urlField.getText().toString();
        // Both substrings must be present, which also ensures that indexOf("status") below is not
        // -1; a link lacking either only gets the field error.
        if (this.url != null && !this.url.isEmpty() && this.url.contains("twitter") && this.url.contains("status")) {
            if (AppVideoDownloader.isNetworkAvailable(this.activity)) {

                // The post id follows "status/" and ends before any query
                String postID = "";
                // Worked example: for .../user/status/123?s=20, cutting at "status" gives
                // status/123?s=20, cutting after the first slash gives 123?s=20, and cutting
                // before "?" gives 123; without a query, status/123 gives 123.
                if (this.url.contains("?")) {
                    String postID2 = this.url.substring(this.url.indexOf("status"));
                    String postID3 = postID2.substring(postID2.indexOf("/") + 1);
                    postID = postID3.substring(0, postID3.indexOf("?"));
                } else {

                    String postID4 = this.url.substring(this.url.indexOf("status"));
                    postID = postID4.substring(postID4.indexOf("/") + 1);
                }

                // The dialog is local, so after this method returns TwitterFetchCallback, which
                // receives it, is its only holder; cancelling is turned off while the request
                // runs.
                ProgressDialog dialog = new ProgressDialog(this.activity);
                dialog.setMessage("Please Wait");
                dialog.setCancelable(false);
                dialog.show();
                AppVideoDownloader.hideKeyboard(this.activity);
                // The static instance is cleared, and BASE_URL is set inside a lock on
                // ApiClient.class before the new client is constructed, so the client built here
                // is created after the base address is assigned.
                ApiClient.instance = null;
                ApiClient apiClient;
                synchronized (ApiClient.class) {
                    ApiClient.BASE_URL = "https://twittervideodownloaderpro.com/";
                    apiClient = new ApiClient("", false);
                }
                this.request = apiClient.create();

                // The result goes to TwitterFetchCallback, which gets this fragment and the open
                // dialog.
                request.downloadTwitterVideo(postID).enqueue(new TwitterFetchCallback(this, dialog));

            } else {
                // Without a network no request is built, and only a toast is shown.
                Context fragmentActivity = this.activity;
                Toast.makeText(fragmentActivity, fragmentActivity
                        .getResources().
                        getString(R.string.error_internet_not_available), Toast.LENGTH_SHORT).show();
            }
        } else {
            this.urlField.setError("Please enter valid url");
            this.urlField.requestFocus();
        }
    }

    public static String getUsernameFromUrl(TwitterFragment twitterFragment, String url) {
        Objects.requireNonNull(twitterFragment);
        url = url.substring(0, url.lastIndexOf("/"));
        return url.substring(url.lastIndexOf("/") + 1);
    }

    @Override
    public void onClick(View view) {
        // The paste button fills the field only with clip text that contains the keyword; both
        // MIME branches do the same thing, and a clip without the keyword leaves the field
        // unchanged.
        if (view == this.pasteButton && this.MyClipboard.hasPrimaryClip())
            if (!this.MyClipboard.getPrimaryClipDescription().hasMimeType("text/plain")) {
                ClipData clipData = this.MyClipboard.getPrimaryClip();
                ClipData.Item item = clipData.getItemAt(0);
                String text = item.coerceToText(activity).toString();
                if (text.contains(siteKeyword)) {
                    this.urlField.setText(text + "");
                    return;
                }
            } else {
                ClipData clipData = this.MyClipboard.getPrimaryClip();
                ClipData.Item item = clipData.getItemAt(0);
                String text = item.coerceToText(activity).toString();
                if (text.contains(siteKeyword)) {
                    this.urlField.setText(text + "");
                    return;
                }
            }
        if (view == this.downloadButton) {
            String link = this.urlField.getText().toString();
            if (link.equals("") || !Patterns.WEB_URL.matcher(link).matches()) {
                this.urlField.setError("Enter valid url");
                this.urlField.requestFocus();
                return;
            }
            // The download starts only from onAdFinished, so the interstitial step must complete
            // before downloadTweet runs; the resume path skips this ad step.
            InterstitialAdManager.getInstance(this.activity).showInterstitial(this.activity, new AdActionCallback() {
                @Override
                public final void onAdFinished() {
                    downloadTweet();
                }
            });
        }
    }
}
