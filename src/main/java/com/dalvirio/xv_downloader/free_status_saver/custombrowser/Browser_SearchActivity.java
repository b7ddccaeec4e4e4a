/*
 * Runs an in-app web browser that loads a typed address or search, watches the resources each page
 * requests for video links, and lets the user bookmark the page or download a detected video.
 * initViews binds the views and the optional native ad, loadContent turns the starting text into a
 * URL, and loadPage configures the WebView with BrowserWebViewClient, BrowserChromeClient and the
 * JsInterface bridge before each load. Links reach handleVideoUrl either from regex matches in
 * onLoadResource or from injected scripts that call JsInterface. handleVideoUrl stores the link in
 * videoUrl, and the download button later reads that field. JsInterface runs on the WebView bridge
 * thread, so it reaches the UI only through uiHandler or runOnUiThread, and database writes and
 * the download itself run in AsyncTasks.
 */
package com.dalvirio.xv_downloader.free_status_saver.custombrowser;

import android.content.Context;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdActionCallback;
import app.ads.InterstitialAdManager;
import base.BaseActivity;
import app.ads.listeners.EmptyLoadFailureLogger;
import base.NativeAdListener;
import database.BookmarkDatabase;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.dbHelper.Bookmark;
import com.dalvirio.xv_downloader.free_status_saver.dbHelper.History;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * A single onClick switch handles every toolbar view registered in initViews. onFocusChange acts
 * only when the view is the address bar.
 */
public class Browser_SearchActivity extends BaseActivity implements View.OnClickListener , View.OnFocusChangeListener {
    /**
     * Handler() binds to the thread that constructs the activity, so its messages are handled on
     * the UI thread even when JsInterface posts them from the bridge thread.
     */
    public UiHandler uiHandler = new UiHandler();
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public RelativeLayout rootLayout;
    public LinearLayout folderLayout;
    public LinearLayout bannerContainer;
    public LinearLayout previousLayout;
    public LinearLayout bookmarkLayout;
    public LinearLayout nextLayout;
    public LinearLayout homeLayout;
    public ImageView downloadButton;
    public ImageView openBookmarkButton;
    public WebView webView;
    public ImageView searchButton;
    public ImageView refreshButton;
    public ImageView clearButton;
    public ImageView bookmarkButton;
    /**
     * Text with no dot (performSearch), or starting text with no "http" (loadContent), is appended
     * to this prefix exactly as typed to form the query URL.
     */
    public String searchUrlPrefix = "https://www.google.com/search?num=20&q=";
    public EditText addressBar;
    /**
     * haven720Url and haven360Url hold the last link that the matching JsInterface callback
     * accepted, so the same link reported again by a later script injection is skipped.
     */
    public String haven720Url;
    public String haven360Url;
    public String currentUrl;
    /**
     * xnxxHighUrl and xnxxLowUrl do the same de-duplication for getXnxxHighUrl and getXnxxLowUrl;
     * only a new high link also sends a message to uiHandler.
     */
    public String xnxxHighUrl;
    public String xnxxLowUrl;

    /**
     * This is the link the download button acts on. While it is empty, the button opens a tips
     * dialog instead; handleVideoUrl sets it, and UiHandler message 8 clears it.
     */
    public String videoUrl;
    /**
     * Holds the URL of the last page whose load started, set in onPageStarted. It starts empty so
     * the contains checks in handleVideoUrl and UiHandler never see null before the first page.
     */
    public String pageUrl = "";

    @Override
    public final void setLayout() {
        setContentView(R.layout.activity_search);
        currentUrl = getIntent().getStringExtra("URL");
        getIntent().getStringExtra("WEBSITE");

    }

    @Override
    public final void initViews() {
        this.rootLayout = findViewById(R.id.root);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.searchButton = findViewById(R.id.img_search);
        this.refreshButton = findViewById(R.id.img_refresh);
        this.clearButton = findViewById(R.id.img_clear);
        this.bookmarkButton = findViewById(R.id.img_bookmark);
        this.previousLayout = findViewById(R.id.llPrevious);
        this.bookmarkLayout = findViewById(R.id.llBookmark);
        this.downloadButton = findViewById(R.id.img_download);
        this.nextLayout = findViewById(R.id.llNext);
        this.openBookmarkButton = findViewById(R.id.open_bookmark);
        this.homeLayout = findViewById(R.id.llHome);
        this.folderLayout = findViewById(R.id.llFolder);
        this.bannerContainer = findViewById(R.id.la_ll_BannerContainer);

        bookmarkButton.setOnClickListener(this);
        previousLayout.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        nextLayout.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        openBookmarkButton.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        folderLayout.setOnClickListener(this);
        bookmarkLayout.setOnClickListener(this);

        addressBar = findViewById(R.id.edittext);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        downloadButton.setSelected(false);
        webView = findViewById(R.id.webview);
        // videoUrl must be non-null before any detection, because handleVideoUrl calls equals on
        // it and the download button checks it for empty.
        this.videoUrl = "";
        this.downloadButton.setSelected(false);
        this.addressBar.setOnEditorActionListener(new mEditorActionListener());
        this.addressBar.addTextChangedListener(new mSearchTextWatcher());
        addressBar.setOnFocusChangeListener(this);
        // Keeps the soft keyboard hidden when the window first appears, even though the address
        // bar is focused shortly afterwards.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.webView.getSettings().setDomStorageEnabled(true);

        // The native ad loads only when the ad manager reports the ad network active and has a
        // non-empty nativeId1. Otherwise the container is hidden, and a layout without the
        // container skips both branches.
        if (bannerContainer != null) {
            if (InterstitialAdManager.getInstance(this).isAdmobActive() && InterstitialAdManager.getInstance(this).nativeId1 != null && !InterstitialAdManager.getInstance(this).nativeId1.isEmpty()) {

                AdLoader.Builder builder = new AdLoader.Builder(this, InterstitialAdManager.getInstance(this).nativeId1);
                builder.forNativeAd(new NativeAdListener(this));
                EmptyLoadFailureLogger callback = new EmptyLoadFailureLogger();
                builder.withAdListener(callback);
                builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
                AdLoader nativeAdLoader = builder.build();

                nativeAdLoader.loadAd(new AdRequest.Builder().build());
            } else {
                bannerContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void loadContent() {
        String initialUrl = this.currentUrl;
        if (initialUrl != null) {
            this.addressBar.setText(initialUrl);
        }
        // For null or empty input, currentUrl is given a value here so the contains check below
        // never dereferences null.
        if (TextUtils.isEmpty(this.currentUrl)) {
            this.currentUrl = "https://www.google.com";
            loadPage("https://www.google.com");
            new Handler().postDelayed(new FocusSearchDelayedRunnable(), 300);
        }
        if (this.currentUrl.contains("http")) {
            String url = this.currentUrl;
            this.currentUrl = url.substring(url.indexOf("http"), this.currentUrl.length());
        } else {
            this.currentUrl = this.searchUrlPrefix + this.currentUrl;
        }

        recyclerView.setVisibility(View.GONE);
        loadPage(this.currentUrl);

        // The focus request runs 300 ms later, after the WebView has taken focus in loadPage, so
        // the address bar ends up focused and onFocusChange switches to state 2.
        new Handler().postDelayed(new FocusSearchRunnable(), 300);
    }

    @SuppressLint("WrongConstant")
    public final void performSearch() {
        String url;
        downloadButton.setSelected(false);

        addressBar.getText().toString();

        if (!TextUtils.isEmpty(addressBar.getText().toString())) {
            String input = addressBar.getText().toString();
            if (input.contains(".")) {
                if (input.contains(" ")) {
                    input = input.replaceAll("\\s+", "");
                }
                if (!input.startsWith("http://") && !input.startsWith("https://") && !input.startsWith("about") && !input.startsWith("javascript") && !input.startsWith("content") && !input.startsWith("file")) {
                    input = "http://" + input;
                }
                url = input;
            } else {
                url = searchUrlPrefix + input;
            }
        } else {
            url = "https://www.google.com/";
        }

        loadPage(url);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * The default back handling runs only inside onAdFinished, so leaving the screen this way
     * depends on the ad manager invoking that callback.
     */
    public final void onBackPressed() {

        InterstitialAdManager.getInstance(this).showAdOnFrequency(Browser_SearchActivity.this, new AdActionCallback() {
            @Override
            public void onAdFinished() {
                Browser_SearchActivity.super.onBackPressed();
            }
        });

    }

    /**
     * Destroys the WebView before the superclass teardown; nothing may use webView after this.
     */
    public final void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    @SuppressLint("WrongConstant")
    public final void onFocusChange(View view, boolean hasFocus) {
        if (view == this.addressBar) {
            // A NullPointerException from the service cast or the call is caught and logged, so
            // the state update below still runs.
            try {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            if (hasFocus) {
                setSearchState(2);
            } else {
                setSearchState((this.addressBar.getText().toString().length() > 0 ? 1 : 0) != 0 ? 3 : 4);
            }
        }
    }

    /**
     * Only key code 4 (KeyEvent.KEYCODE_BACK) is handled here; other keys go to the superclass.
     * Back steps through the WebView history when it can and otherwise finishes the activity, and
     * both paths consume the key.
     */
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, keyEvent);
        }

        if (this.webView.canGoBack()) {
            this.webView.goBack();
            String userAgentString = this.webView.getSettings().getUserAgentString();
            // After stepping back, the page is reloaded only if the user agent equals, exactly,
            // the short string that loadPage sets for two hosts.
            if (!TextUtils.isEmpty(userAgentString) && userAgentString.equals("Mozilla/5.0 (Linux; ; ) AppleWebKit/ (KHTML, like Gecko) Chrome/ Mobile Safari/")) {
                this.webView.reload();
            }
            return true;
        }
        finish();
        return true;
    }

    /**
     * Pauses the WebView together with the activity; the null check covers a call made before
     * initViews has bound it.
     */
    public final void onPause() {
        super.onPause();
        WebView webView = this.webView;
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Resumes the WebView paused in onPause, with the same null guard.
     */
    public final void onResume() {
        super.onResume();
        WebView webView = this.webView;
        if (webView != null) {
            webView.onResume();
        }
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            // Opens a dialog prefilled with the address bar text as the URL. OK checks the title
            // first and then the URL, puts an error on the first empty field, and only when both
            // are filled closes the dialog and inserts the bookmark on a background thread.
            case R.id.img_bookmark:
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.dialog_bookmarks);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
                final EditText titleInput = dialog.findViewById(R.id.editTitle);
                final EditText urlInput = dialog.findViewById(R.id.editUrl);
                urlInput.setText(addressBar.getText().toString());
                TextView cancelButton = dialog.findViewById(R.id.tvCancel);
                TextView okButton = dialog.findViewById(R.id.tvOk);
                cancelButton.setOnClickListener(new BookmarkCancelClickListener(dialog));
                okButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        String title = titleInput.getText().toString();
                        String url = urlInput.getText().toString();
                        if (title.isEmpty()) {
                            titleInput.setError("Please enter title");
                            titleInput.requestFocus();
                        } else if (url.isEmpty()) {
                            urlInput.setError("Please enter URL");
                            urlInput.requestFocus();
                        } else {
                            dialog.dismiss();
                            Bookmark bookmark = new Bookmark();
                            bookmark.name = title;
                            bookmark.url = url;
                            new BookmarkInsertTask().execute(new Bookmark[]{bookmark});
                        }
                    }
                });
                return;
            // Clearing the text and calling performSearch loads the search home page, because
            // performSearch maps empty text to that page.
            case R.id.img_clear:
                this.addressBar.setText("");
                performSearch();
                return;
            case R.id.img_download:
                String detectedUrl = this.videoUrl;
                // With no detected link, a tips dialog is shown and nothing is downloaded.
                if (detectedUrl == null || detectedUrl.isEmpty()) {
                    Dialog tipsDialog = new Dialog(this);
                    tipsDialog.setContentView(R.layout.dialog_tips_for_download);
                    tipsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    tipsDialog.getWindow().setGravity(Gravity.CENTER);
                    ((TextView) tipsDialog.findViewById(R.id.tvOk)).setOnClickListener(new TipsOkClickListener(tipsDialog));
                    tipsDialog.show();
                    return;
                }
                // Writes a history row whose name and url are both the link, then starts the
                // download. AsyncTask.execute uses the shared serial executor, so the history
                // insert runs before the download task starts.
                History downloadRecord = new History();
                downloadRecord.url = this.videoUrl;
                String recordPath = this.videoUrl;
                downloadRecord.name = recordPath;
                new DownloadRecordTask().execute(new History[]{downloadRecord});
                new DownloadVideoTask().execute(new String[]{this.videoUrl});
                return;
            // Refresh rebuilds the URL from the current address bar text through performSearch
            // rather than calling WebView.reload.
            case R.id.img_refresh:
                performSearch();
                return;
            case R.id.llBookmark:
                Intent intent = new Intent(this, ActivityBookmarkAndHistory.class);
                startActivity(intent);
                return;
            case R.id.llFolder:
                Intent folderIntent = new Intent(this, ActivityBrowserVideo.class);
                startActivity(folderIntent);
                return;
            case R.id.llHome:
                finish();
                return;
            // Previous steps back through the history if it can; with no history it closes the
            // screen.
            case R.id.llPrevious:
                WebView backView = this.webView;
                if (backView != null && backView.canGoBack()) {
                    this.webView.goBack();
                    return;
                }
                finish();
                return;
            // Next moves forward only when forward history exists; otherwise the tap does nothing.
            case R.id.llNext:
                WebView forwardView = this.webView;
                if (forwardView != null && forwardView.canGoForward()) {
                    this.webView.goForward();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Sets up the WebView before every load: JavaScript and DOM storage on, mixed content in
     * compatibility mode, new chrome and view clients, and the bridge object that every injected
     * javascript: URL calls as "local_obj". The long mobile user agent below is the default; the
     * short one replaces it for the two hosts checked, and onKeyDown compares against that short
     * string.
     */
    public final void loadPage(String url) {
        this.currentUrl = url;
        this.webView.requestFocus();
        WebSettings settings = this.webView.getSettings();
        String userAgent = "Mozilla/5.0 (iPhone; CPU iPhone OS 9_1 like Mac OS X) AppleWebKit/601.1.4 (KHTML, like Gecko) Version/9.0 Mobile/13b143 Safari/601.1  (iPhone; CPU iPhone OS 8_0 like Mac OS X; zh-CN) AppleWebKit/537.51.1 (KHTML, like Gecko) Mobile/12A365 Mobile";

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        this.webView.setWebChromeClient(new BrowserChromeClient());
        // The bridge is added before loadUrl because a WebView exposes an injected object to page
        // scripts only from the next page load.
        this.webView.addJavascriptInterface(new JsInterface(), "local_obj");
        if (url.contains("dailymotion.com") || url.contains("metacafe.com")) {
            userAgent = "Mozilla/5.0 (Linux; ; ) AppleWebKit/ (KHTML, like Gecko) Chrome/ Mobile Safari/";
        }
        settings.setUserAgentString(userAgent);
        this.webView.setWebViewClient(new BrowserWebViewClient());
        this.webView.loadUrl(url);
    }

    @SuppressLint("WrongConstant")
    public final void setSearchState(int state) {
        if (state != 0) {
            if (state != 1) {
                if (state == 2) {
                    this.searchButton.setVisibility(View.GONE);
                    this.refreshButton.setVisibility(View.GONE);
                    this.clearButton.setVisibility(View.VISIBLE);
                    addressBar.setHint("");
                    return;
                } else if (state == 3) {
                    this.searchButton.setVisibility(View.GONE);
                    this.refreshButton.setVisibility(View.VISIBLE);
                } else if (state != 4) {
                    if (state == 5) {
                        this.progressBar.setVisibility(View.GONE);
                        this.searchButton.setVisibility(View.VISIBLE);
                        this.refreshButton.setVisibility(View.GONE);
                        this.clearButton.setVisibility(View.GONE);
                        addressBar.setText("");
                    }
                    return;
                } else {
                    this.searchButton.setVisibility(View.VISIBLE);
                    this.refreshButton.setVisibility(View.GONE);
                }
                this.clearButton.setVisibility(View.GONE);
                addressBar.setHint(R.string.input_url_hint);
                return;
            }
            this.progressBar.setVisibility(View.GONE);
            this.searchButton.setVisibility(View.GONE);
            // With the address bar focused, state 1 leaves the refresh and clear icons as they
            // were.
            if (!addressBar.hasFocus()) {
                this.refreshButton.setVisibility(View.VISIBLE);
                this.clearButton.setVisibility(View.GONE);
                return;
            }
            return;
        }
        this.searchButton.setVisibility(View.GONE);
        this.refreshButton.setVisibility(View.GONE);
        this.clearButton.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Decides whether a resource link is a downloadable video; if so, it stores the link in
     * videoUrl and posts an announcement to the UI thread. It is called from onLoadResource and
     * from the bridge thread through showSource, which is why it uses runOnUiThread.
     */
    public final void handleVideoUrl(String url) {
        Runnable runnable = null;
        // Rejects every link while the page is on the two video-sharing hosts checked, and also
        // rejects blob: links, the link already stored, ad paths and the other listed patterns.
        if (pageUrl.contains("youtube.com") || pageUrl.contains("youtu.be") || url.startsWith("blob:") || videoUrl.equals(url) || url.contains("/ad?") || url.equals("https://www.vine.co/") || url.contains("dailymotion.com/cdn")) {
            return;
        }
        // The extension comes from the link's path without the query, e.g. ".../clip.mp4?x=1"
        // gives "mp4" and the MIME type "video/mp4".
        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        // On this one host any remaining link is accepted; elsewhere only links whose MIME type is
        // video/3gpp or video/mp4 are accepted.
        if (currentUrl.contains("gifshow.com")) {
            this.videoUrl = url;
            runnable = new VideoFoundGravityToastRunnable();
        } else if (!TextUtils.isEmpty(mimeTypeFromExtension) && (mimeTypeFromExtension.equals("video/3gpp") || mimeTypeFromExtension.equals("video/mp4"))) {
            this.videoUrl = url;
            runnable = new VideoFoundToastRunnable();
        }
        if (runnable != null) {
            super.runOnUiThread(runnable);
        }
    }

    /**
     * Inserts params[0], the single History row passed to execute, on a background thread. The
     * result is always TRUE and nothing is shown afterwards.
     */
    public final class DownloadRecordTask extends AsyncTask {
        public final Object doInBackground(Object[] params) {
            BookmarkDatabase.getInstance(Browser_SearchActivity.this).db.historyDao().insert(((History[]) params)[0]);
            return Boolean.TRUE;
        }

        public final void onPostExecute(Object result) {
            Boolean bool = (Boolean) result;
            super.onPostExecute(bool);
        }
    }

    /**
     * Inserts the one Bookmark passed to execute in the background; onPostExecute runs on the UI
     * thread and shows the toast after every insert that does not throw.
     */
    public final class BookmarkInsertTask extends AsyncTask {
        public final Object doInBackground(Object[] params) {
            BookmarkDatabase.getInstance(Browser_SearchActivity.this).db.bookmarkDao().insert(((Bookmark[]) params)[0]);
            return Boolean.TRUE;
        }

        public final void onPostExecute(Object result) {
            Boolean bool = (Boolean) result;
            super.onPostExecute(bool);
            if (bool.booleanValue()) {
                Toast.makeText(Browser_SearchActivity.this.context, "Bookmark added.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final class mEditorActionListener implements TextView.OnEditorActionListener {
        public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // Action ids 3, 0 and 2 are EditorInfo's search, unspecified and go actions; they
            // start a search and are consumed, and any other action falls back to default
            // handling.
            if (!(actionId == 3 || actionId == 0 || actionId == 2)) {
                return false;
            }
            performSearch();
            return true;
        }
    }

    /**
     * Has an empty body; UiHandler's message 2 is its only user, through a delayed post.
     */
    public final class EmptyRunnable implements Runnable {
        public final void run() {
        }
    }

    /**
     * The view is made focusable in touch mode first, because in touch mode requestFocus is
     * refused for a view that is not focusable in touch mode.
     */
    public final class FocusSearchDelayedRunnable implements Runnable {
        public final void run() {
            Browser_SearchActivity.this.addressBar.setFocusable(true);
            Browser_SearchActivity.this.addressBar.setFocusableInTouchMode(true);
            Browser_SearchActivity.this.addressBar.requestFocus();
        }
    }

    /**
     * Same steps as FocusSearchDelayedRunnable; loadContent posts this one after the page load
     * starts.
     */
    public final class FocusSearchRunnable implements Runnable {
        public final void run() {
            Browser_SearchActivity.this.addressBar.setFocusable(true);
            Browser_SearchActivity.this.addressBar.setFocusableInTouchMode(true);
            Browser_SearchActivity.this.addressBar.requestFocus();
        }
    }

    /**
     * Mirrors load progress (0 to 100) on the progress bar and hides it at 100; onPageStarted
     * shows it again for the next load.
     */
    public final class BrowserChromeClient extends WebChromeClient {
        public final void onProgressChanged(WebView view, int newProgress) {
            Browser_SearchActivity.this.progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                Browser_SearchActivity.this.progressBar.setVisibility(View.GONE);
            }
        }
    }

    public final class BrowserWebViewClient extends WebViewClient {
        /**
         * Called for each resource a page requests. A URL that matches a fileList pattern goes
         * straight to handleVideoUrl, unless it is an .m3u8 playlist or the page is on the one
         * host excluded. Otherwise scripts ask the page for its first video element's source, and
         * the answer comes back through JsInterface.showSource.
         */
        public final void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

            boolean matched = false;
            // Entries of AppVideoDownloader.fileList are used as regular expressions with
            // String.matches, so the whole URL must match a pattern, not just part of it.
            Iterator iterator = AppVideoDownloader.fileList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (url.matches((String) iterator.next())) {
                    matched = true;
                    break;
                }
            }
            if (matched && !url.contains(".m3u8") && !currentUrl.contains("hentaihaven.org")) {
                handleVideoUrl(url);
            } else {
                // If the page has no video element, the script throws inside the page and
                // showSource is not called.
                view.loadUrl("javascript:window.local_obj.showSource(document.querySelector('video').querySelector('source[type=\"video/mp4\"]').src)");
                view.loadUrl("javascript:window.local_obj.showSource(document.querySelector('video').src)");
            }
            // These scripts run on every resource load from these hosts and read the page's
            // html5player object; the de-duplication in JsInterface stops repeated answers from
            // announcing the same link again.
            if (url.contains("xnxx.com") || url.contains("xvideos.com")) {
                view.loadUrl("javascript:window.local_obj.getXnxxHighUrl(html5player.url_high)");
                view.loadUrl("javascript:window.local_obj.getXnxxLowUrl(html5player.url_low)");
            }
            // Each script reports the source element for one resolution. The 720p and 360p
            // callbacks notify uiHandler; the 480p and 1080p callbacks do not.
            if (currentUrl.contains("hentaihaven.org")) {
                view.loadUrl("javascript:window.local_obj.gethaven1080(document.querySelector('video').querySelector('source[res=\"1080p\"]').src)");
                view.loadUrl("javascript:window.local_obj.gethaven720(document.querySelector('video').querySelector('source[res=\"720p\"]').src)");
                view.loadUrl("javascript:window.local_obj.gethaven480(document.querySelector('video').querySelector('source[res=\"480p\"]').src)");
                view.loadUrl("javascript:window.local_obj.gethaven360(document.querySelector('video').querySelector('source[res=\"360p\"]').src)");
            }
        }

        /**
         * Records the new URL in both pageUrl and currentUrl, so host checks in onLoadResource and
         * handleVideoUrl follow redirects and clicked links. It then adjusts the download button
         * or the user agent per host and shows the progress bar.
         */
        public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
            super.onPageStarted(view, url, bitmap);
            Browser_SearchActivity browserSearchActivity = Browser_SearchActivity.this;
            browserSearchActivity.pageUrl = url;
            browserSearchActivity.currentUrl = url;
            if (url.contains("vimeo.com")) {
                Browser_SearchActivity.this.downloadButton.setSelected(false);
            } else if (url.contains("dailymotion") || url.contains("metacafe.com")) {
                // This user agent stays for later requests in this WebView until the next loadPage
                // call sets it again.
                Browser_SearchActivity.this.webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; <Android Version>; <Build Tag etc.>) AppleWebKit/<WebKit Rev> (KHTML, like Gecko) Chrome/<Chrome Rev> Mobile Safari/<WebKit Rev>");
            } else if (!url.contains("instagram.com") && !url.contains("facebook.com") && (currentUrl.contains("youtube.com") || currentUrl.contains("youtu.be"))) {
                Browser_SearchActivity.this.downloadButton.setSelected(false);
            }

            Browser_SearchActivity.this.progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Runs host-specific scripts once the page has finished, then applies state 1 and hides
         * the progress bar.
         */
        public final void onPageFinished(WebView view, String url) {
            // The added script calls addBtn again every 1000 ms, so players added later also get a
            // button; the .manager-btn check keeps it at one button per container.
            if (url.contains("vimeo.com")) {
                // Injects jQuery and adds a download button to each Vimeo player
                view.loadUrl("javascript:var appJs = document.createElement(\"script\");appJs.type = \"text/javascript\";appJs.src=\"https://ajax.googleapis.com/ajax/libs/jquery/1.10.2/jquery.min.js\";appJs.onload=function(){function schedule(){\n      \tsetInterval(function(){\n      \t\taddBtn()\n      \t}, 1000)\n      }\n      \n      function addBtn(){\n      \ttry{\n      \t\tvar clip_wrapper = $('.player_container');\n      \t\tclip_wrapper.map(function(index, item){\n      \t\t\tvar button = $('<button class=\"manager-btn\" style=\"position: absolute;font-weight:bold; top: 80px;left: 10px;width: 6em;height: 4em;color: #fff;background: #ff7302;border-radius: 10px;opacity: 0.5;\">Download</button>');\n      \t\t\tbutton.on('click', function(e){\n      \t\t\t\tvar url = $(this).parents('.clip_wrapper').find('.js-player').attr('data-config-url');\n      \t\t\t\tjavascript:window.local_obj.getVimeoUrl(url);\n      \t\t\t});\n      \t\t\tif($(item).find('.manager-btn') && $(item).find('.manager-btn').length){}else{\n      \t\t\t\t$(item).append(button);\n      \t\t\t}\n      \t\t});\n      \t}catch(ex){\n      \n      \t}\n      }addBtn();\n      \t\tschedule()};document.body.appendChild(appJs);");
            } else if (url.contains("xnxx.com") || url.contains("xvideos.com")) {
                view.loadUrl("javascript:window.local_obj.getXnxxHighUrl(html5player.url_high)");
                view.loadUrl("javascript:window.local_obj.getXnxxLowUrl(html5player.url_low)");
            }
            Browser_SearchActivity.this.setSearchState(1);
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }
    }

    public final class JsInterface {
        @JavascriptInterface
        public void getDailymotionUrl(String url) {
        }

        @JavascriptInterface
        public void getDailymotionVideoId(String videoId) {
        }

        /**
         * Stores a non-empty link that differs from the last one, without notifying the UI.
         */
        @JavascriptInterface
        public void getXnxxLowUrl(String url) {
            if (!TextUtils.isEmpty(url) && !url.equals(Browser_SearchActivity.this.xnxxLowUrl)) {
                Browser_SearchActivity.this.xnxxLowUrl = url;
            }
        }

        /**
         * A new non-empty link is stored, then requested with redirects off and a 5 s connect
         * timeout; getHeaderField connects implicitly, here on the bridge thread. A malformed URL
         * is logged, and message 13 is still sent.
         */
        @JavascriptInterface
        public void gethaven360(String url) {
            HttpURLConnection httpURLConnection = null;
            if (!TextUtils.isEmpty(url) && !url.equals(Browser_SearchActivity.this.haven360Url)) {
                Browser_SearchActivity.this.haven360Url = url;
                try {
                    httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setConnectTimeout(5000);
                    httpURLConnection.getHeaderField("Location");
                    httpURLConnection.disconnect();
                }
                Browser_SearchActivity.this.uiHandler.sendEmptyMessage(13);
            }
        }

        /**
         * Makes the same header request as gethaven360 for every non-empty link, with no
         * de-duplication, no stored field and no message.
         */
        @JavascriptInterface
        public void gethaven480(String url) {
            HttpURLConnection httpURLConnection = null;
            if (!TextUtils.isEmpty(url)) {
                try {
                    httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setConnectTimeout(5000);
                    httpURLConnection.getHeaderField("Location");
                    httpURLConnection.disconnect();
                }
            }
        }

        /**
         * Like gethaven360, but the whole request sits in one try, so a malformed URL goes
         * straight to logging; message 13 still follows.
         */
        @JavascriptInterface
        public void gethaven720(String url) {
            if (!TextUtils.isEmpty(url) && !url.equals(Browser_SearchActivity.this.haven720Url)) {
                Browser_SearchActivity.this.haven720Url = url;
                try {
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setConnectTimeout(5000);
                    httpURLConnection.getHeaderField("Location");
                    httpURLConnection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Browser_SearchActivity.this.uiHandler.sendEmptyMessage(13);
            }
        }

        /**
         * Behaves like gethaven480: every non-empty link is requested, and nothing is stored or
         * sent.
         */
        @JavascriptInterface
        public void gethaven1080(String url) {
            HttpURLConnection httpURLConnection = null;
            if (!TextUtils.isEmpty(url)) {
                try {
                    httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setConnectTimeout(5000);
                    httpURLConnection.getHeaderField("Location");
                    httpURLConnection.disconnect();
                }
            }
        }

        @JavascriptInterface
        public void getVimeoUrl(String url) {
        }

        /**
         * Stores a new non-empty link and sends message 10, which makes UiHandler announce a found
         * link.
         */
        @JavascriptInterface
        public void getXnxxHighUrl(String url) {
            if (!TextUtils.isEmpty(url) && !url.equals(Browser_SearchActivity.this.xnxxHighUrl)) {
                Browser_SearchActivity.this.xnxxHighUrl = url;
                Browser_SearchActivity.this.uiHandler.sendEmptyMessage(10);
            }
        }

        /**
         * Entry point for the video-element scripts. It drops empty links, playlists and one host
         * before the shared checks in handleVideoUrl.
         */
        @JavascriptInterface
        public void showSource(String url) {
            if (!TextUtils.isEmpty(url) && !url.contains("m3u8") && !url.contains("hentaihaven.org")) {
                handleVideoUrl(url);
            }
        }
    }

    /**
     * Shows a long toast near the top, marks the download button selected and pulses it. Over 1.5
     * s the keyframes 1, 2, 2, 1 split into three 0.5 s steps, so the button holds double size
     * from 0.5 s to 1.0 s.
     */
    public final class VideoFoundGravityToastRunnable implements Runnable {
        public final void run() {
            Toast toast = Toast.makeText(Browser_SearchActivity.this.context, Browser_SearchActivity.this.getResources().getString(R.string.find_video_url), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.TOP, 0, 10);
            toast.show();
            Browser_SearchActivity.this.downloadButton.setSelected(true);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(Browser_SearchActivity.this.downloadButton, "scaleX", new float[]{1.0f, 2.0f, 2.0f, 1.0f});
            scaleXAnimator.setDuration(1500);
            scaleXAnimator.start();
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(Browser_SearchActivity.this.downloadButton, "scaleY", new float[]{1.0f, 2.0f, 2.0f, 1.0f});
            scaleYAnimator.setDuration(1500);
            scaleYAnimator.start();
        }
    }

    /**
     * Same effect as VideoFoundGravityToastRunnable, with a short toast at the default position.
     */
    public final class VideoFoundToastRunnable implements Runnable {
        public final void run() {
            Toast.makeText(Browser_SearchActivity.this, Browser_SearchActivity.this.getResources().getString(R.string.find_video_url), Toast.LENGTH_SHORT).show();
            Browser_SearchActivity.this.downloadButton.setSelected(true);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(Browser_SearchActivity.this.downloadButton, "scaleX", new float[]{1.0f, 2.0f, 2.0f, 1.0f});
            scaleXAnimator.setDuration(1500);
            scaleXAnimator.start();
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(Browser_SearchActivity.this.downloadButton, "scaleY", new float[]{1.0f, 2.0f, 2.0f, 1.0f});
            scaleYAnimator.setDuration(1500);
            scaleYAnimator.start();
        }
    }

    /**
     * Handles numbered messages; JsInterface sends 10 and 13. 8 clears videoUrl and deselects the
     * button, and 2 adds a dot image to the root layout with margins (200, -300). 10, 11 and 13
     * announce a found link with a 1 s pulse; these messages do not change videoUrl.
     */
    public final class UiHandler extends Handler {
        public final void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 8) {
                Browser_SearchActivity.this.videoUrl = "";
                Browser_SearchActivity.this.downloadButton.setSelected(false);
            } else if (message.what == 2) {
                final ImageView imageView = new ImageView(Browser_SearchActivity.this.context);
                imageView.setImageResource(R.drawable.img_message_dot);
                Browser_SearchActivity.this.rootLayout.addView(imageView);
                imageView.bringToFront();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(200, -300, 0, 0);
                imageView.setLayoutParams(layoutParams);
                new Handler().postDelayed(new EmptyRunnable(), 200);
            } else if ((message.what == 13 || message.what == 10 || message.what == 11) && (TextUtils.isEmpty(Browser_SearchActivity.this.pageUrl) || (!Browser_SearchActivity.this.pageUrl.contains("youtube.com") && !Browser_SearchActivity.this.pageUrl.contains("youtu.be")))) {
                Toast toast = Toast.makeText(Browser_SearchActivity.this.context, Browser_SearchActivity.this.getResources().getString(R.string.find_video_url), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 10);
                toast.show();
                Browser_SearchActivity.this.downloadButton.setSelected(true);
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(Browser_SearchActivity.this.downloadButton, "scaleX", new float[]{1.0f, 2.0f, 2.0f, 1.0f});
                scaleXAnimator.setDuration(1000);
                scaleXAnimator.start();
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(Browser_SearchActivity.this.downloadButton, "scaleY", new float[]{1.0f, 2.0f, 2.0f, 1.0f});
                scaleYAnimator.setDuration(1000);
                scaleYAnimator.start();
            }
        }
    }

    /**
     * Enqueues the download with DownloadManager, then polls its status on this background thread
     * until it fails, succeeds or the entry disappears; on success DownloadCompletedTask runs on
     * the UI thread. The link is read from videoUrl when the task runs, not from the execute
     * argument.
     */
    public final class DownloadVideoTask extends AsyncTask<String, String, String> {

        protected String doInBackground(String... strings) {
            Browser_SearchActivity activity = Browser_SearchActivity.this;
            String url = activity.videoUrl;
            String downloadsDir = AppVideoDownloader.downloadsDir;

            long downloadReference;
            DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(url);

            String filename;
            if (url.contains("?")) {
                filename = url.substring(url.lastIndexOf("/", url.indexOf("?")) + 1, url.indexOf("?"));
            } else {
                filename = url.substring(url.lastIndexOf("/") + 1);
            }

            DownloadManager.Request request = new DownloadManager.Request(uri);
            // Allows Wi-Fi or mobile data but not roaming, and the system notification stays after
            // completion.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            request.setTitle("Downloading " + filename);
            request.setDescription("Downloading " + filename);
            request.setVisibleInDownloadsUi(true);

            // Saves the file under the public directory named by AppVideoDownloader.downloadsDir,
            // in VideoDownloader/Browser, with "STATUS_" before the filename.
            request.setDestinationInExternalPublicDir(downloadsDir, File.separator + "VideoDownloader" + File.separator + "Browser/STATUS_" + filename);

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            downloadReference = downloadManager.enqueue(request);
            boolean finishDownload = false;
            int progress;

            // Each pass queries by the id that enqueue returned; paused and pending keep the loop
            // going.
            while (!finishDownload) {
                Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadReference));
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        @SuppressLint("Range") int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        switch (status) {
                            case DownloadManager.STATUS_FAILED: {
                                finishDownload = true;
                                break;
                            }
                            case DownloadManager.STATUS_PAUSED:
                                break;
                            case DownloadManager.STATUS_PENDING:
                                break;
                            case DownloadManager.STATUS_RUNNING: {
                                // A percentage is computed only when the total size is known
                                // (greater than 0), e.g. 25 of 200 bytes gives (25*100)/200 = 12
                                // with integer division.
                                final long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                                if (total > 0) {
                                    final long downloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                    progress = (int) ((downloaded * 100L) / total);
                                }
                                break;
                            }
                            case DownloadManager.STATUS_SUCCESSFUL: {
                                activity.runOnUiThread(new AppVideoDownloader.DownloadCompletedTask(activity));
                                finishDownload = true;
                                break;
                            }
                        }
                    } else {
                        // The download entry is gone, e.g. cancelled from the notification
                        finishDownload = true;
                    }

                    // The cursor is closed on every pass, including the pass that ends the loop.
                    cursor.close();
                }
            }

            return null;
        }
    }

    /**
     * All three callbacks are empty, so typing in the address bar changes no state until a search
     * is submitted.
     */
    public final class mSearchTextWatcher implements TextWatcher {
        mSearchTextWatcher() {
        }

        @SuppressLint("WrongConstant")
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        public void afterTextChanged(Editable editable) {
        }
    }

}
