/*
 * Takes a link containing "roposo", pasted or typed, scrapes that page off the main thread for a
 * video URL, and hands the URL to AppVideoDownloader under the "Roposo" folder. onCreate gets the
 * clipboard service, onCreateView binds views and listeners, and onViewCreated requests a native
 * ad or hides its container. onResume fills the input from a matching clipboard link and fetches
 * at once, while the download button validates the text and fetches only after the interstitial
 * callback. fetchVideo creates progressDialog, which FetchVideoTask then shows and dismisses.
 */
package app.instagram;

import app.ads.listeners.EmptyLoadFailureLogger;
import androidx.fragment.app.Fragment;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipDescription;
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

import app.ads.InterstitialAdManager;
import app.ads.AdActionCallback;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;

import java.io.IOException;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONException;
import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.json.JSONObject;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class RoposoFragment extends Fragment implements View.OnClickListener {
    /**
     * Index of the single URL passed to FetchVideoTask.execute.
     */
    public static final int ZERO = 0;
    public View rootView;
    public ConstraintLayout pasteButton, downloadButton;
    public EditText urlInput;
    public Activity activity;
    public ProgressDialog progressDialog;
    public ClipboardManager clipboard;
    /**
     * Clipboard text must contain this to be pasted or auto-fetched, and fetchVideo also requires
     * it in the URL host.
     */
    public String fbKeyword = "roposo";
    /**
     * Hidden when no native ad will be requested; RoposoNativeAdBinder fills it and makes it
     * visible once an ad loads.
     */
    public LinearLayout adContainer;

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.frm_roposo, container, false);
        activity = (Activity) getContext();
        urlInput = rootView.findViewById(R.id.et_roposo_url);
        downloadButton = rootView.findViewById(R.id.tv_roposo_download);
        pasteButton = rootView.findViewById(R.id.tv_roposo_paste);
        adContainer = rootView.findViewById(R.id.la_ll_AdContainer);
        pasteButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Object clipText = clipboard.getText();
        boolean hasText = clipboard.hasPrimaryClip();
        String clipboardText = "";
        if (hasText) {
            ClipData data = clipboard.getPrimaryClip();
            if (data.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                ClipData.Item item = data.getItemAt(0);
                String pasteData = item.getText().toString();
            }
            // coerceToText turns the first item into text whatever its type, so non-plain-text
            // clips are checked for the keyword too.
            ClipData.Item cb = data.getItemAt(0);
            String coercedText = cb.coerceToText(this.activity).toString();
            // The clipboard is emptied so the same link is not fetched again the next time
            // this runs.
            if (coercedText.contains(fbKeyword)) {
                urlInput.setText(coercedText);
                clipboard.setText("");
                clipboardText = coercedText;
            }
        }
        // clipboardText stays empty unless a matching link was found, so resuming with unrelated
        // clipboard content starts no fetch.
        if (!clipboardText.isEmpty()) {
            fetchVideo();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // An ad is requested only when the manager reports AdMob active and nativeId1 is
        // non-empty; otherwise the container is hidden so it takes no space.
        if (InterstitialAdManager.getInstance(activity).isAdmobActive()) {
            if (InterstitialAdManager.getInstance(activity).nativeId1 != null && !InterstitialAdManager.getInstance(activity).nativeId1.isEmpty()) {
                AdLoader.Builder builder = new AdLoader.Builder(activity, InterstitialAdManager.getInstance(activity).nativeId1);
                // The binder receives the loaded ad and puts it into adContainer;
                // EmptyLoadFailureLogger is the listener for load results.
                builder.forNativeAd(new RoposoNativeAdBinder(this));
                builder.withAdListener(new EmptyLoadFailureLogger());
                builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
                AdLoader loader = builder.build();
                AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
                loader.loadAd(adRequestBuilder.build());

            } else {
                adContainer.setVisibility(View.GONE);
            }
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Acquired here so it exists before onResume reads it; getContext() is non-null once the
        // fragment is attached.
        clipboard = (ClipboardManager) getContext().getSystemService(Service.CLIPBOARD_SERVICE);

    }

    @Override
    public final void onClick(View v) {

        // Both branches copy the first clip item into the input only if it contains fbKeyword. A
        // clip that isn't plain text is read as text; an empty clipboard pastes nothing.
        if (v == pasteButton && clipboard.hasPrimaryClip()) {
            if (!clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                String cb = clipboard.getPrimaryClip().getItemAt(0).coerceToText(this.activity).toString();
                if (cb.contains(fbKeyword)) {
                    urlInput.setText(cb);
                }
            } else {
                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                String cb = item.getText().toString();
                if (cb.contains(fbKeyword)) {
                    urlInput.setText(item.getText().toString());
                }
            }
        }
        if (v == downloadButton) {
            String url = urlInput.getText().toString();
            // Patterns.WEB_URL must match the whole text, so a link with extra words around it
            // fails and the field shows an error instead.
            if (url.equals("") || !Patterns.WEB_URL.matcher(url).matches()) {
                urlInput.setError("Enter valid url");
                urlInput.requestFocus();
            } else {
                // The fetch runs from onAdFinished, only after the interstitial flow calls back,
                // not straight from the click.
                InterstitialAdManager.getInstance(activity).showInterstitial(activity, new AdActionCallback() {
                    @Override
                    public final void onAdFinished() {
                        fetchVideo();
                    }
                });
            }
        }
    }

    public final void fetchVideo() {
        // A new dialog is created on every fetch and kept in the field, because FetchVideoTask
        // shows and dismisses it through the outer instance.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        try {
            // new URL throws for text without a known protocol; the exception is only logged, so
            // such input ends silently with no toast.
            URL mURL = new URL(urlInput.getText().toString());
            String host = mURL.getHost();
            // Only the host is checked, so a link from another site with "roposo" only in its path
            // gets the invalid-URL toast.
            if (host.contains(fbKeyword)) {
                new FetchVideoTask().execute(urlInput.getText().toString());
            } else {
                Toast.makeText(getActivity(), R.string.enter_valid_url, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final class FetchVideoTask extends AsyncTask<String, Integer, String> {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public final String doInBackground(String... urls) {
            String url = urls[ZERO];
            try {
                Connection document = Jsoup.connect(url);
                document.execute();
                // The page is downloaded once with execute(), then the stored response is parsed
                // and every script element is scanned.
                Iterator<Element> it = document.response().parse().getElementsByTag("script").iterator();

                while (it.hasNext()) {
                    Element element = it.next();
                    if (element.tagName().equals("script")) {
                        String s = element.data().toString();
                        // The page data is found by the text {"props" and parsed whole; the URL is
                        // read from props.pageProps.meta["og:video"]. A script that fails to parse
                        // or lacks a key is skipped and the scan goes on.
                        if (s.contains("{\"props\"")) {
                            try {
                                JSONObject jObject = new JSONObject(s);
                                JSONObject jGraphql = jObject.getJSONObject("props");
                                JSONObject jPageProps = jGraphql.getJSONObject("pageProps");
                                JSONObject jMeta = jPageProps.getJSONObject("meta");
                                String userVDownload = jMeta.getString("og:video");
                                // The first non-empty og:video value ends the scan.
                                if (!userVDownload.isEmpty()) {
                                    return userVDownload;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                e.getMessage();
                            }
                        }
                    } else {
                        String tagName = element.tagName();
                    }
                }
                // "No URL" is the marker onPostExecute checks to skip the download.
                return "No URL";
            } catch (IOException e) {
                e.toString();
                e.printStackTrace();
                progressDialog.dismiss();
            }
            return "No URL";
        }

        @Override
        public final void onPostExecute(String streamLink) {
            progressDialog.dismiss();
            // A null, empty or "No URL" result, in any letter case, ends here with no message to
            // the user.
            if (streamLink != null && !streamLink.isEmpty() && !streamLink.equalsIgnoreCase("No URL")) {
                String httpsURL = streamLink.replace("http://", "https://");
                AppVideoDownloader.downloadFile(httpsURL, activity, "Roposo");
            }
        }

        @Override
        public final void onCancelled() {
            super.onCancelled();
            Toast.makeText(activity, "Video Can't be downloaded! Try Again", Toast.LENGTH_SHORT).show();
        }
    }
}
