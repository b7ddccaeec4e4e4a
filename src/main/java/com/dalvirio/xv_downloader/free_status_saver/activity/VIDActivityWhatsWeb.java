/*
 * Hosts the WhatsApp Web page in a WebView and adds phone controls around it: a keyboard blocker,
 * a full-screen mode, screenshots, a dark theme and a side menu. onCreate binds the views, reads
 * the keyboard and dark-mode flags from PreferencesStore, configures the WebView and attaches each
 * listener. The theme lives in the IS_DARK_MODE preference. The side menu flips that preference
 * and reloads the page, and the page callbacks in ThemedWebViewClient read it again to repaint the
 * bars. For blob downloads, a script runs inside the page and hands base64 data to BlobDownloader
 * through the JavaScript bridge named Android, while the file name and type travel through
 * BlobDownloader's static fields.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.adapter.SideMenuAdapter;
import app.ads.InterstitialAdManager;
import app.download.BlobDownloader;
import app.download.PreferencesStore;
import app.ads.listeners.EmptyLoadFailureLogger;
import app.ads.listeners.WhatsWebBannerAdBinder;
import app.ads.listeners.WhatsWebImageOpener;
import listeners.WhatsWebShareListener;
import listeners.SideMenuListener;
import model.SideMenuItem;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.AdRequest;

public class VIDActivityWhatsWeb extends AppCompatActivity implements BlobDownloader.DownloadCallback, SideMenuListener {
    /**
     * Self-reference so anonymous listeners can pass the activity as a Context without qualifying
     * this.
     */
    public final VIDActivityWhatsWeb activity = this;
    public LinearLayout screenshotContainer;
    public ImageView shareButton;
    public Handler handler;
    /**
     * Mirrors the IS_KEYBOARD_ENABLED preference; setKeyboardEnabled keeps the field and the
     * stored value in step.
     */
    public boolean keyboardEnabled = true;
    public ImageView keyboardButton;
    public RelativeLayout mainLayout;
    public ProgressDialog progressDialog;
    public ImageView fullScreenButton;
    public LinearLayout closeLayout;
    public ImageView screenshotPreview;
    /**
     * Time and x position of the latest touch on the WebView, used by the tap check in its touch
     * listener.
     */
    public long lastTouchTime = 0L;
    public float touchStartX = 0.0f;
    /**
     * True while the full-screen button has hidden the top bar; the layout listener reads it to
     * decide whether to show the system bars again.
     */
    public boolean fullScreen = false;
    public WebView webView;
    public RelativeLayout topLayout;
    public static final int initialIndex = 0;
    public ImageView screenshotView;
    public RecyclerView sideMenuList;
    public DrawerLayout drawerLayout;
    public LinearLayout navTopLayout;
    public ConstraintLayout menuLayout;
    public LinearLayout bannerContainer;
    /**
     * Hides the screenshot preview and detaches its click handlers; it is posted 3000 ms after
     * each saved screenshot.
     */
    public Runnable hideScreenshotTask;

    /**
     * Finds the media store URI for an image file by matching its absolute path against the _data
     * column and reading that row's _id. For example, id 42 yields the external images content URI
     * with /42 appended. Returns null when neither the media store nor the file system has the
     * file.
     */
    public static Uri getImageUri(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
        // The cursor is closed on both paths: here before the fallback, and below after the id is
        // read.
        if (query == null || !query.moveToFirst()) {
            if (query != null) {
                query.close();
            }
            // A file that the media store doesn't list is served by the app's FileProvider.
            if (file.exists()) {
                return AppVideoDownloader.contentUri(context, file);
            }
            return null;
        }
        int i = query.getInt(query.getColumnIndex("_id"));
        query.close();
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + i);
    }

    /**
     * Positions follow the order of the items built in onCreate: dark-mode toggle, reload, logout.
     * Positions 0 and 1 break out of the switch and reach the page load at the end, while logout
     * and unknown positions return before it.
     */
    @Override
    public void onMenuItemClick(int position) {
        switch (position) {
            case 0:
                drawerLayout.closeDrawers();
                // Flips the stored flag and recolors the drawer header at once; the window bars
                // and the page follow when the reload at the end fires the ThemedWebViewClient
                // callbacks.
                if (PreferencesStore.getInstance(activity).isDarkMode()) {
                    SharedPreferences.Editor edit = PreferencesStore.getInstance(activity).prefs.edit();
                    edit.putBoolean("IS_DARK_MODE", false);
                    edit.apply();
                    navTopLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                } else {
                    navTopLayout.setBackgroundColor(getResources().getColor(R.color.black));
                    SharedPreferences.Editor edit = PreferencesStore.getInstance(activity).prefs.edit();
                    edit.putBoolean("IS_DARK_MODE", true);
                    edit.apply();
                }

                break;

            case 1:
                drawerLayout.closeDrawers();
                break;
            case 2:
                drawerLayout.closeDrawers();
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_layout_logout_confirmation);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                Button confirm = dialog.findViewById(R.id.btnLogout);
                Button cancel = dialog.findViewById(R.id.btnCancel);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Toast.makeText(activity, "logging out...", Toast.LENGTH_SHORT).show();
                        // Clears the page's localStorage through script while the page is still
                        // loaded, then wipes all WebStorage data and cookies, then loads the start
                        // page again.
                        webView.loadUrl("javascript:localStorage.clear()");
                        WebStorage.getInstance().deleteAllData();
                        CookieSyncManager.createInstance(activity);
                        CookieManager.getInstance().removeAllCookie();
                        webView.loadUrl("https://web.whatsapp.com/%F0%9F%8C%90/en");
                    }
                });
                cancel.setOnClickListener(new DismissDialogListener(dialog));
                return;
            default:
                return;

        }
        // Reached only from positions 0 and 1; reloading lets the page callbacks apply or drop the
        // dark theme.
        webView.loadUrl("https://web.whatsapp.com/%F0%9F%8C%90/en");

    }

    @SuppressLint({"SetTextI18n", "WrongConstant"})
    public void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_whats_web);

        // All views are bound first because setKeyboardEnabled, called a few lines below, already
        // uses mainLayout, webView and keyboardButton.
        webView = findViewById(R.id.webViewscan);
        keyboardButton = findViewById(R.id.aws_img_Keyboard);
        mainLayout = findViewById(R.id.rlMainLayout);
        fullScreenButton = findViewById(R.id.aws_img_FullScreen);
        closeLayout = findViewById(R.id.aws_ll_Close);
        topLayout = findViewById(R.id.top1);
        screenshotView = findViewById(R.id.screenshot);

        screenshotContainer = findViewById(R.id.am_ScreenCaptureView);
        shareButton = findViewById(R.id.am_img_Share);
        screenshotPreview = findViewById(R.id.am_img_Screenshot);

        sideMenuList = findViewById(R.id.am_rc_SideMenu);
        drawerLayout = findViewById(R.id.am_drawer_layout);
        navTopLayout = findViewById(R.id.am_ll_NavTop);
        menuLayout = findViewById(R.id.am_cl_Menu);

        bannerContainer = findViewById(R.id.la_ll_BannerContainer);

        // The user cannot cancel it, so it stays up until code dismisses it; the download listener
        // shows it only for blob URLs.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Downloading...");
        progressDialog.setCancelable(false); // This will make the dialog non-cancelable

        // Defaults to enabled when no preference was stored. The call below also writes the value
        // back, and when it is false it blocks focus and shows a snackbar at startup.
        keyboardEnabled = PreferencesStore.getInstance(activity).prefs.getBoolean("IS_KEYBOARD_ENABLED", true);
        setKeyboardEnabled(keyboardEnabled);

        // The order of these items fixes the positions that onMenuItemClick handles.
        ArrayList<SideMenuItem> menuItems = new ArrayList<>();
        menuItems.add(new SideMenuItem("Toggle Dark Mode", R.drawable.ic_night_mode));
        menuItems.add(new SideMenuItem("Reload", R.drawable.ic_refresh));
        menuItems.add(new SideMenuItem("Logout", R.drawable.ic_logout));

        SideMenuAdapter sideMenuAdapter = new SideMenuAdapter(menuItems, activity);
        // Set up the RecyclerView for the side menu
        sideMenuList.setAdapter(sideMenuAdapter);
        sideMenuList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        // Created on the main thread, so the delayed hide task runs there and may touch views.
        handler = new Handler();
        hideScreenshotTask = new Runnable() {
            @Override
            public void run() {
                // Clearing the listeners means the hidden preview can no longer open or share the
                // file.
                shareButton.setOnClickListener(null);
                screenshotPreview.setOnClickListener(null);
                screenshotContainer.setVisibility(View.GONE);
            }
        };
        if (keyboardEnabled) {
            keyboardButton.setImageResource(R.drawable.ic_keyboard);
        } else {
            keyboardButton.setImageResource(R.drawable.ic_keyboard_enable);
        }

        // Runs on every layout pass. It only ever shows the system bars and never hides them.
        mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect rect = new Rect();
                mainLayout.getWindowVisibleDisplayFrame(rect);  // current screen dimensions
                int rootViewHeight = mainLayout.getRootView().getHeight(); // height of main view (screen area + status bar/navigation bar)
                // heightDiff is the part of the root view below the visible frame, which grows
                // when the soft keyboard opens. Example: a root height of 2000 and a visible
                // bottom of 1200 give 800, which is above 15% of 2000 (300), so in full-screen
                // mode the system bars are shown again.
                int heightDiff = rootViewHeight - rect.bottom;
                if (((double) heightDiff) > ((double) rootViewHeight) * 0.15d && fullScreen) { // if keyboard is shown
                    getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
                }
            }
        });

        final int navigationBarColor = getWindow().getNavigationBarColor();
        // Startup theming matches what ThemedWebViewClient applies later: black bars and top
        // layout in dark mode, otherwise a light navigation bar and the primary color.
        if (PreferencesStore.getInstance(activity).isDarkMode()) {
            getWindow().setNavigationBarColor(Color.BLACK);
            getWindow().setStatusBarColor(Color.BLACK);
            // getSupportActionBar returns null when the theme has no action bar; the
            // NullPointerException that follows is swallowed.
            try {
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            } catch (NullPointerException unused) {
            }
            topLayout.setBackgroundColor(getResources().getColor(R.color.black));
        } else {
            getWindow().setNavigationBarColor(0xFFF2F2F2);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
            topLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
        // Leaves full-screen mode by showing the top bar, hiding this close control and clearing
        // the system UI flags set by the full-screen button.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                fullScreen = false;
                topLayout.setVisibility(View.VISIBLE);
                closeLayout.setVisibility(View.GONE);
                getWindow().getDecorView().setSystemUiVisibility(0);
            }
        });

        screenshotView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                String format = DateFormat.getDateTimeInstance().format(new Date());

                // Screenshots go to a folder under the public DCIM directory named after the app.
                // The result of mkdirs is not checked, so a failure shows up when the stream opens
                // below.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/" + getResources().getString(R.string.app_name) + " ScreenShot");
                if (!file.exists()) {
                    file.mkdirs();
                }
                try {
                    // Named by the current time in milliseconds, so two captures in the same
                    // millisecond would share a path.
                    String imagePath = file.getAbsolutePath() + File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg";
                    View rootView = getWindow().getDecorView().getRootView();
                    // The drawing cache renders the whole decor view, including the app's own
                    // bars, and the bitmap copy is taken before the cache is switched off again.
                    rootView.setDrawingCacheEnabled(true);
                    Bitmap createBitmap = Bitmap.createBitmap(rootView.getDrawingCache());
                    rootView.setDrawingCacheEnabled(false);
                    FileOutputStream fileOutputStream = new FileOutputStream(new File(imagePath));
                    // Saved as JPEG at quality 100. The stream is flushed and closed only on
                    // success, because an exception jumps straight to the catch.
                    createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // Registers the new file with the media scanner; ScanCompletedListener ignores
                    // the result.
                    MediaScannerConnection.scanFile(VIDActivityWhatsWeb.this, new String[]{imagePath}, null, new ScanCompletedListener());
                    Toast.makeText(activity, "Screenshot Taken!", Toast.LENGTH_SHORT).show();
                    File screenshot = new File(imagePath);
                    // The preview, its open and share handlers and the 3000 ms hide task are set
                    // up only when the file was written.
                    if (screenshot.exists()) {
                        screenshotContainer.setVisibility(View.VISIBLE);

                        Glide.with(activity)
                                .load(screenshot)
                                .into(screenshotPreview);

                        screenshotPreview.setOnClickListener(new WhatsWebImageOpener(VIDActivityWhatsWeb.this, screenshot));

                        shareButton.setOnClickListener(new WhatsWebShareListener(VIDActivityWhatsWeb.this, screenshot));

                        handler.postDelayed(hideScreenshotTask, 3000);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    Toast.makeText(activity, "Screenshot not saved", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Existing form data is cleared first, and saving of new form data is then turned on.
        this.webView.clearFormData();
        this.webView.getSettings().setSaveFormData(true);
        this.webView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        // Presents the view to the site as a desktop Firefox browser in place of the WebView's
        // default user agent.
        this.webView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:60.0) Gecko/20100101 Firefox/60.0");
        this.webView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setAppCacheEnabled(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDefaultTextEncodingName("utf-8");
        this.webView.getSettings().setDatabaseEnabled(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setLoadsImagesAutomatically(true);
        this.webView.getSettings().setBlockNetworkImage(false);
        this.webView.getSettings().setBlockNetworkLoads(false);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setAllowContentAccess(true);
        this.webView.getSettings().setAllowFileAccess(true);
        this.webView.getSettings().setAllowFileAccessFromFileURLs(true);
        this.webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        this.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setAppCacheEnabled(true);
        this.webView.getSettings().setAppCachePath(getCacheDir().getAbsolutePath());
        this.webView.getSettings().setCacheMode(2);
        this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // The bridge is exposed to page script as Android. The blob script in the download
        // listener calls getBase64FromBlobData on it, and this activity is registered as its
        // callback.
        BlobDownloader blobDownloader = new BlobDownloader(this);
        blobDownloader.callback = this;
        this.webView.addJavascriptInterface(blobDownloader, "Android");
        // Bound priority for the renderer; the true flag lets that priority be dropped while the
        // view is not visible.
        this.webView.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true);
        // The client repaints the theme on page start, commit and finish, and sends links to other
        // hosts out of this view.
        this.webView.setWebViewClient(new ThemedWebViewClient());
        this.webView.loadUrl("https://web.whatsapp.com/%F0%9F%8C%90/en");
        this.webView.setOnKeyListener(new View.OnKeyListener() {
            // For action 0 with key code 4, history steps back only when the current page is not
            // on web.whatsapp.com; otherwise the activity's back handling runs. All other keys go
            // to onKeyDown through handleKeyDown.
            public final boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == 0 && i == 4) {
                    webView.canGoBackOrForward(1);
                    if (webView.canGoBack() && !VIDActivityWhatsWeb.this.webView.getUrl().contains("web.whatsapp.com")) {
                        VIDActivityWhatsWeb.this.webView.goBack();
                    } else {
                        VIDActivityWhatsWeb.this.onBackPressed();
                    }
                    return true;
                }
                return VIDActivityWhatsWeb.handleKeyDown(VIDActivityWhatsWeb.this, i, keyEvent);
            }
        });
        this.webView.loadUrl("https://web.whatsapp.com/%F0%9F%8C%90/en");
        this.webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

                // Only a blob download reports back through the bridge, which closes the dialog.
                if (progressDialog != null && url.startsWith("blob")) {
                    progressDialog.show();
                }

                // The guessed name and type are stored in BlobDownloader's static fields before
                // the script runs, because the bridge call carries only the base64 data. Starting
                // a second download before the first returns replaces these values.
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
                BlobDownloader.mimeType = mimeType;
                BlobDownloader.fileName = fileName;

                // For a blob URL, the injected script fetches it inside the page, reads it as a
                // data URL and passes that string to the bridge; if the status isn't 200, the
                // bridge is never called. Other URLs only log a message to the page console.
                webView.loadUrl(url.startsWith("blob") ? "javascript: var xhr = new XMLHttpRequest();" + "xhr.open('GET', '" + url + "', true);" + "xhr.setRequestHeader('Content-type','" + mimeType + "');" + "xhr.responseType = 'blob';" + "xhr.onload = function(e) {" + "    if (this.status == 200) {" + "        var blobFile = this.response;" + "        var reader = new FileReader();" + "        reader.readAsDataURL(blobFile);" + "        reader.onloadend = function() {" + "            base64data = reader.result;" + "            Android.getBase64FromBlobData(base64data);" + "        }" + "    }" + "};" + "xhr.send();" : "javascript: console.log('It is not a Blob URL');");
            }
        });
        this.webView.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {
                // Zoom support is turned off for action 0 and back on for every other action of
                // the gesture.
                if (event.getAction() == 0) {
                    webView.getSettings().setSupportZoom(false);
                } else {
                    webView.getSettings().setSupportZoom(true);
                }
                lastTouchTime = System.currentTimeMillis();
                touchStartX = event.getX();
                float y = event.getY();
                // Runs only when the main layout's focusability equals 393216, the value
                // setKeyboardEnabled also tests before unblocking. Only action-0 touches within
                // 160 px of the WebView's bottom edge reach the tap check.
                if (mainLayout.getDescendantFocusability() == 393216) {
                    if (event.getAction() != 0 || Math.abs(event.getY() - ((float) webView.getHeight())) >= 160.0f) {
                        return false;
                    }
                    // A tap counts as repeated when it comes within 1300 ms and within 180 px
                    // horizontally of the stored touch. A repeated tap shows the hint and resets
                    // the time to 0; otherwise the stored time and x are refreshed.
                    if (System.currentTimeMillis() - lastTouchTime < 1300 && ((double) Math.abs(touchStartX - event.getX())) < 180.0d) {
                        Toast.makeText(activity, "Use the keyboard button on top to type", Toast.LENGTH_SHORT).show();
                        lastTouchTime = 0;
                    } else {
                        lastTouchTime = System.currentTimeMillis();
                        touchStartX = event.getX();
                        event.getY();
                    }
                }
                // Returning false leaves the event to the WebView, so the page still receives it.
                return false;
            }
        });

        // Each click toggles the flag; setKeyboardEnabled stores it and updates focus, the
        // snackbar and the icon.
        keyboardButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setKeyboardEnabled(!keyboardEnabled);
            }
        });
        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Enters full-screen mode. fullScreen lets the layout listener bring the system
                // bars back when the keyboard opens.
                fullScreen = true;
                topLayout.setVisibility(View.GONE);
                closeLayout.setVisibility(View.VISIBLE);
                getWindow().getDecorView().setSystemUiVisibility(7686); // Hide the nav bar and status bar
            }
        });

        menuLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"RtlHardcoded", "ResourceAsColor"})
            public void onClick(View v) {
                // Throws IllegalArgumentException when no drawer has the start gravity.
                drawerLayout.openDrawer(8388611);
            }
        });

        // The native ad is requested only when isAdmobActive is true and nativeId1 is non-empty;
        // otherwise the banner area is hidden. WhatsWebBannerAdBinder receives the loaded ad, and
        // EmptyLoadFailureLogger handles load failures.
        if (InterstitialAdManager.getInstance(activity).isAdmobActive() && InterstitialAdManager.getInstance(activity).nativeId1 != null && !InterstitialAdManager.getInstance(activity).nativeId1.isEmpty()) {

            AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(activity, InterstitialAdManager.getInstance(activity).nativeId1);
            adLoaderBuilder.forNativeAd(new WhatsWebBannerAdBinder(this));
            adLoaderBuilder.withAdListener(new EmptyLoadFailureLogger());
            adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().build());
            AdLoader adLoader = adLoaderBuilder.build();

            adLoader.loadAd(new AdRequest.Builder().build());

        } else {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the flag, then moves the layout between blocking and allowing descendant focus.
     * Enabling changes focus and shows a snackbar only when focus was blocked (393216). Disabling
     * always blocks focus, moves focus to the root view and hides the soft keyboard if a view
     * holds focus. The icon is updated in both cases.
     */
    public void setKeyboardEnabled(boolean enabled) {
        keyboardEnabled = enabled;
        SharedPreferences.Editor edit = PreferencesStore.getInstance(activity).prefs.edit();
        edit.putBoolean("IS_KEYBOARD_ENABLED", enabled);
        edit.apply();

        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (keyboardEnabled && mainLayout.getDescendantFocusability() == 393216) {
            mainLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            Snackbar snackbar = Snackbar.make(mainLayout, "Keyboard is unblocked.", Snackbar.LENGTH_LONG);
            snackbar.show();
        } else if (!keyboardEnabled) {
            mainLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Focus moves to the root view so that no field inside the page keeps it while
            // descendants are blocked.
            webView.getRootView().setFocusableInTouchMode(true);
            webView.getRootView().requestFocus();
            Snackbar snackbar = Snackbar.make(mainLayout, "Keyboard is blocked.", Snackbar.LENGTH_LONG);
            snackbar.show();
            // getCurrentFocus is null when nothing has focus, and the keyboard is then left as it
            // is.
            if (activity.getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }

        if (keyboardEnabled) {
            keyboardButton.setImageResource(R.drawable.ic_keyboard);
        } else {
            keyboardButton.setImageResource(R.drawable.ic_keyboard_enable);
        }

    }

    /**
     * Passes keys that the WebView listener doesn't consume to the activity's standard onKeyDown
     * handling.
     */
    public static boolean handleKeyDown(VIDActivityWhatsWeb whatsWebWebActivity, int keyCode, KeyEvent keyEvent) {
        return whatsWebWebActivity.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Receives the media scanner result for a saved screenshot and does nothing with it.
     */
    public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
        public void onScanCompleted(String path, Uri uri) {
        }
    }

    /**
     * The page start, commit and finish callbacks each re-read the dark-mode flag, so a toggle
     * takes effect on the next load.
     */
    public final class ThemedWebViewClient extends WebViewClient {

        @SuppressLint({"ResourceAsColor", "ResourceAsColor"})
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            if (PreferencesStore.getInstance(activity).isDarkMode()) {
                applyDarkTheme(view);
                navTopLayout.setBackgroundColor(getResources().getColor(R.color.black));
            } else {
                getWindow().setNavigationBarColor(0xFFF2F2F2);
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
                topLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                navTopLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }

        @SuppressLint({"ResourceAsColor", "ResourceAsColor"})
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (PreferencesStore.getInstance(activity).isDarkMode()) {
                applyDarkTheme(view);
                navTopLayout.setBackgroundColor(getResources().getColor(R.color.black));
            } else {
                getWindow().setNavigationBarColor(0xFFF2F2F2);
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
                topLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                navTopLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }

        /**
         * Also applied at page start, when the body may not exist yet; the try/catch in the
         * injected script absorbs that case.
         */
        @SuppressLint({"ResourceAsColor", "ResourceAsColor"})
        public void onPageStarted(WebView webview, String url, Bitmap bitmap) {
            super.onPageStarted(webview, url, bitmap);
            if (PreferencesStore.getInstance(activity).isDarkMode()) {
                applyDarkTheme(webview);
                navTopLayout.setBackgroundColor(getResources().getColor(R.color.black));
            } else {
                getWindow().setNavigationBarColor(0xFFF2F2F2);
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
                topLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                navTopLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            }
        }

        /**
         * Returning true tells the WebView that the host handled the loss. The dead view is
         * destroyed and the field cleared, so later uses of webView in this activity see null.
         */
        public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
            if (!detail.didCrash()) {
                // Renderer was killed by the system.
                // This means that the WebView is in an inconsistent state.
                // We can't do anything with it now, but let's prevent the app from crashing.
                if (VIDActivityWhatsWeb.this.webView != null) {
                    VIDActivityWhatsWeb.this.webView.destroy();
                    VIDActivityWhatsWeb.this.webView = null;
                }
                return true; // Return true to prevent the app from crashing.
            }

            // The renderer crashed.
            // We can't handle this crash here, so let the app crash.
            int rendererPriority = detail.rendererPriorityAtExit();
            return false;
        }

        /**
         * Example: web.whatsapp.com ends with .whatsapp.com and loads here, while a host like
         * notwhatsapp.com matches neither test. A URL with no host, such as a mailto link, also
         * goes to ACTION_VIEW, and startActivity throws ActivityNotFoundException when no app
         * handles it. Returning true in both branches stops the WebView's own loading.
         */
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // WhatsApp's own pages stay in this view, beside its bridge; other links open outside.
            String host = Uri.parse(url).getHost();
            if (host != null && (host.equals("whatsapp.com") || host.endsWith(".whatsapp.com"))) {
                webView.loadUrl(url);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
            return true;
        }
    }

    /**
     * Colors the window bars, action bar and top layout black, and adds a dark class to the page
     * body through script. The try/catch inside the script keeps a missing body from raising an
     * error in the page.
     */
    public final void applyDarkTheme(WebView webView) {
        this.getWindow().setNavigationBarColor(Color.BLACK);
        this.getWindow().setStatusBarColor(Color.BLACK);
        try {
            this.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        } catch (NullPointerException unused) {
        }
        webView.loadUrl("javascript:(function(){ try {  document.body.classList.add('dark') } catch(err) { }})()");
        this.topLayout.setBackgroundColor(this.getResources().getColor(R.color.black));
    }
}
