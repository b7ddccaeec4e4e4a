/*
 * Lets the user fetch a video from a link to the site named by siteKeyword, taken either from the
 * clipboard when the fragment resumes or from the text field when a button is pressed. onCreate
 * grabs the clipboard service, onCreateView binds the field and both buttons to this click
 * listener, and onViewCreated loads a native ad or hides its container. The resume path and the
 * download button both end in startDownload, which checks the host and runs FetchVideoTask. That
 * task scrapes the page in the background and passes the video address it finds to
 * AppVideoDownloader.downloadFile, sharing the progressDialog field with startDownload.
 */
package app.instagram;

import app.ads.listeners.EmptyLoadFailureLogger;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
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
import androidx.fragment.app.Fragment;

import app.ads.InterstitialAdManager;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;

import java.net.URL;

import org.json.JSONException;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.json.JSONObject;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class ShareChatFragment extends Fragment implements View.OnClickListener {
    /**
     * Matched as a plain substring: against the whole clipboard text in onResume and onClick, but
     * only against the URL host in startDownload, so a link whose path holds the keyword but whose
     * host does not passes the clipboard checks and is then rejected at download.
     */
    public String siteKeyword = "sharechat";
    public View rootView;
    public EditText urlField;
    public ConstraintLayout pasteButton, downloadButton;
    /**
     * Replaced on every startDownload call; FetchVideoTask shows and dismisses whichever dialog
     * this field holds when its callbacks run.
     */
    public ProgressDialog progressDialog;
    public Activity activity;
    public ClipboardManager clipboardManager;

    public LinearLayout adContainer;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Fetched here, before any view exists, so onResume and onClick can read the clipboard;
        // getContext is non-null because onCreate runs after the fragment is attached.
        clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.frm_sharechat, container, false);
        // The hosting context is cast to Activity and kept for toasts, ad loading and the download
        // call; the task uses this field, not getActivity.
        this.activity = (Activity) getContext();
        this.urlField = (EditText) this.rootView
                .findViewById(R.id.et_moj_url);
        this.downloadButton = (ConstraintLayout) this.rootView
                .findViewById(R.id.tv_moj_download);
        this.pasteButton = (ConstraintLayout) this.rootView
                .findViewById(R.id.tv_moj_paste);
        adContainer = rootView.findViewById(R.id.la_ll_AdContainer);
        pasteButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A native ad is requested only when the ad manager reports the ad network active and
        // nativeId1 is non-null and non-empty; otherwise the container is hidden so no empty space
        // is left.
        if (InterstitialAdManager.getInstance(this.activity).isAdmobActive() && InterstitialAdManager.getInstance(this.activity).nativeId1 != null &&
                !InterstitialAdManager.getInstance(this.activity).nativeId1.isEmpty()) {

            AdLoader.Builder nativeAdLoaderBuilder = new AdLoader.Builder(
                    this.activity, InterstitialAdManager.getInstance(this.activity).nativeId1);
            // The binder receives this fragment, so it can reach its public fields such as
            // adContainer.
            nativeAdLoaderBuilder.forNativeAd(new ShareChatNativeAdBinder(this));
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
        if (clipboardManager.hasPrimaryClip()) {

            String pasteData = "";

            ClipData clip = clipboardManager.getPrimaryClip();
            ClipData.Item item = clip.getItemAt(0);
            ClipDescription clipDescription = clipboardManager.getPrimaryClip().getDescription();

            if (clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                ClipData.Item item1 = clipboardManager.getPrimaryClip().getItemAt(0);

                pasteData = item1.getText().toString();
            }

            ClipData clipData = clipboardManager.getPrimaryClip();

            ClipData.Item firstItem = clipData.getItemAt(0);

            // coerceToText turns any clip item, including a URI or an intent, into text, so the
            // keyword check below also works when the clip is not plain text.
            String url = firstItem.coerceToText(activity).toString();

            // A copied link is taken into the field and downloaded right away
            if (url.contains(siteKeyword)) {
                copiedLink = url;
                urlField.setText(copiedLink);
                // Clearing the clipboard keeps the same link from being taken and downloaded again
                // the next time onResume runs.
                clipboardManager.setText("");
            }

            // copiedLink stays empty unless the keyword matched, so a clipboard without a matching
            // link leaves the field untouched and starts nothing.
            if (!copiedLink.isEmpty()) {
                startDownload();
            }
        }
    }

    /**
     * Only links whose parsed host contains the keyword start the task. A malformed URL throws
     * inside the try and is only printed, so the user sees neither a toast nor the dialog. The
     * dialog is built before the check but shown only by the task's onPreExecute.
     */
    public final void startDownload() {
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        try {
            URL url1 = new URL(urlField.getText().toString());
            if (url1.getHost().contains(siteKeyword)) {
                new FetchVideoTask().execute(urlField.getText().toString());
            } else {
                Toast.makeText(getActivity(), R.string.enter_valid_url, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final class FetchVideoTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the network work starts; onPostExecute dismisses it.
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... sharechat) {
            try {
                Connection document = Jsoup.connect(sharechat[0]);
                document.execute();

                // The video address sits in the JSON-LD script of the page
                for (Element element : document.response().parse().getElementsByTag("script")) {
                    if (element.tagName().equals("script")) {
                        String attributeValue = element.data().toString();
                        // Only scripts whose text contains a JSON object opening with the @context
                        // key are parsed, and the whole script text must form one JSON object. A
                        // script without contentUrl makes getString throw; the catch absorbs that,
                        // and the loop moves on to the next script.
                        if (attributeValue.contains("{\"@context\"")){
                            try {
                                JSONObject jsonObject = new JSONObject(attributeValue);
                                String shareChatvideoURL = jsonObject.getString("contentUrl");
                                if (shareChatvideoURL != null && !shareChatvideoURL.isEmpty()){
                                    // The first non-empty contentUrl wins, and later scripts are
                                    // not read.
                                    return shareChatvideoURL;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
            } catch (Exception ee) {
                ee.printStackTrace();
                progressDialog.dismiss();
            }
            // "No URL" is the failure marker both after an exception and for a page with no usable
            // script; onPostExecute compares against it ignoring case.
            return "No URL";
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Runs instead of onPostExecute when the task is cancelled, so only this toast appears
            // and no download starts.
            Toast.makeText(activity, "Video Can't be downloaded! Try Again", Toast.LENGTH_SHORT).show();
        }

        @Override
        protected void onPostExecute(String result) {

            progressDialog.dismiss();
            if (result != null && !result.isEmpty() && !result.equalsIgnoreCase("NO URL")) {

                if (result.startsWith("http://")) {
                    result = result.replace("http", "https");
                }
                AppVideoDownloader.downloadFile(result, activity, "Sharechat");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The paste button copies the clip text into the field only if it contains the keyword,
        // and both MIME branches coerce the clip the same way. A clip without the keyword falls
        // through to the download check, which is false for the paste view, so nothing happens.
        if (view == this.pasteButton && this.clipboardManager.hasPrimaryClip())
            if (!this.clipboardManager.getPrimaryClipDescription().hasMimeType("text/plain")) {
                ClipData clipData = this.clipboardManager.getPrimaryClip();
                ClipData.Item item = clipData.getItemAt(0);
                String text = item.coerceToText(activity).toString();
                if (text.contains(siteKeyword)) {
                    this.urlField.setText(text + "");
                    return;
                }
            } else {
                ClipData clipData = this.clipboardManager.getPrimaryClip();
                ClipData.Item item = clipData.getItemAt(0);
                String text = item.coerceToText(activity).toString();
                if (text.contains(siteKeyword)) {
                    this.urlField.setText(text + "");
                    return;
                }
            }
        if (view == this.downloadButton) {
            String link = this.urlField.getText().toString();
            // An empty field, or text that Patterns.WEB_URL does not match, gets an error mark and
            // stops here; startDownload then applies its own host check, so a link must pass both.
            if (link.equals("") || !Patterns.WEB_URL.matcher(link).matches()) {
                this.urlField.setError("Enter valid url");
                this.urlField.requestFocus();
                return;
            }
            startDownload();

        }
    }
}
