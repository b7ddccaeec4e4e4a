/*
 * Screen that takes an Instagram link from its text field or the clipboard and downloads the
 * post's video or image, and that lists story trays when session cookies are stored. fetchMedia
 * picks one of three paths from the link and the cookies. Story links wait for an interstitial ad
 * and then ask for the user and the reels. Links with no cookies are scraped from the embed page
 * by PageFetchTask. Other links with cookies go to the web API, and when a reply is parsed these
 * last two paths lead to startDownload or showLoginDialog. The login switch and onActivityResult
 * keep the switch in step with the stored cookies, and request code 2 carries the login result
 * back; the fields set in onCreateView are shared with the callback classes in this package, so
 * onCreateView must run before any of them.
 */
package app.instagram;

import app.ads.listeners.EmptyLoadFailureLogger;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdActionCallback;
import app.ads.InterstitialAdManager;
import app.ads.adapter.InstaStoryAdapter;
import app.api.ApiClient;
import app.api.InstagramApi;
import app.download.PreferencesStore;
import app.model.VideoInfo;
import app.user.FetchResult;

import listeners.InstaStoryDownloadListener;
import listeners.InstaStoryListener;

import models.InstaStoryUser;


import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityInstagramlogin;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstagramFragment extends Fragment implements View.OnClickListener, InstaStoryListener, InstaStoryDownloadListener {
    public static String TAG = InstagramFragment.class.getSimpleName();
    /**
     * Host activity, taken from getContext in onCreateView; it is null until then, and the
     * callback classes read it too.
     */
    public Activity activity;
    public ConstraintLayout downloadButton, pasteButton;
    public RecyclerView storyList, userStoryList;
    public EditText urlInput;
    /**
     * Last link read from urlInput. fetchMedia rewrites it into the request path, and the story
     * path's ad callback reads it from here when the ad finishes.
     */
    public String url;
    public ProgressDialog progressDialog;
    /**
     * Retrofit service interface shared by the fetch paths. loadStoryTray, the web-API path of
     * fetchMedia and UserInfoCallback replace it, while the story path builds it only if it is
     * still null.
     */
    public InstagramApi apiClient;
    public SwitchCompat loginSwitch;
    public LinearLayout adContainer;
    public PreferencesStore sessionStore;
    /**
     * Written by PageFetchTask on its background thread and read in onPostExecute; null means no
     * video URL was found.
     */
    public VideoInfo mediaInfo;
    public ClipboardManager clipboardManager;
    public ProgressBar progressBar;
    public InstagramReceiverHelper receiver;

    public InstagramFragment() {
        new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                long extra = intent.getLongExtra("extra_download_id", -1);
                if (0 == extra) {
                    Toast.makeText(InstagramFragment.this.activity, "Download Completed", Toast.LENGTH_SHORT).show();
                }
            }
        };
        receiver = new InstagramReceiverHelper();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 2 is the one the login switch and the login dialog ask for. A result of
        // -1 equals Activity.RESULT_OK.
        if (requestCode == 2 && resultCode == -1) {
            // Acts only when the login stored cookies. The listener is detached first so that the
            // setChecked call below does not fire it, which would reopen the login screen or wipe
            // the cookies.
            if (!(sessionStore.getInstaCookies() == null || sessionStore.getInstaCookies().isEmpty())) {
                loginSwitch.setOnCheckedChangeListener(null);
                if (sessionStore.getInstaCookies() == null || sessionStore.getInstaCookies().isEmpty()) {
                    loginSwitch.setChecked(false);
                } else {
                    loginSwitch.setChecked(true);
                    loadStoryTray();
                }

                // Re-attached as an anonymous listener that acts like LoginSwitchListener: on
                // starts login with request code 2, off clears the cookies and both story lists.
                loginSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            Intent intent = new Intent(activity, VIDActivityInstagramlogin.class);
                            startActivityForResult(intent, 2);
                        } else {
                            sessionStore.setInstaCookies("");
                            InstagramFragment.this.storyList.setAdapter(null);
                            InstagramFragment.this.userStoryList.setAdapter(null);
                        }
                    }
                });
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Binds the views and helpers into fields that every other method reads, so those fields
        // are usable only after this returns.
        View inflate = layoutInflater.inflate(R.layout.frm_instagram, viewGroup, false);

        activity = (Activity) getContext();
        urlInput = inflate.findViewById(R.id.fd_edit_Url);
        downloadButton = inflate.findViewById(R.id.fd_btn_Download);
        loginSwitch = inflate.findViewById(R.id.SwitchLogin);
        userStoryList = inflate.findViewById(R.id.fid_rc_UserStory);
        storyList = inflate.findViewById(R.id.fid_rc_Story);
        adContainer = inflate.findViewById(R.id.la_ll_AdContainer);
        sessionStore = PreferencesStore.getInstance(activity);
        progressBar = inflate.findViewById(R.id.fi_pb_Progress);
        // One non-cancelable dialog shared by all three fetch paths and closed by their callbacks
        // or by PageFetchTask.onPostExecute.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait");
        progressDialog.setCancelable(false);
        storyList.setNestedScrollingEnabled(false);
        userStoryList.setNestedScrollingEnabled(false);
        pasteButton = inflate.findViewById(R.id.fd_btn_Paste);
        clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return inflate;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A non-empty result means getClipboardUrl found a link containing instagram.com, already
        // put it in urlInput and cleared the clipboard, so the fetch starts with no tap.
        if (!getClipboardUrl().isEmpty()) fetchMedia();

        // The switch follows the stored cookies. With onViewCreated's listener on, a change in
        // state fires it: on opens the login screen, off clears the cookies and both lists.
        if (sessionStore.getInstaCookies() == null || sessionStore.getInstaCookies().isEmpty()) {
            loginSwitch.setChecked(false);
        } else {
            loginSwitch.setChecked(true);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The native ad is requested only when AdMob is active and a native unit id is set;
        // otherwise the ad area is hidden.
        if (InterstitialAdManager.getInstance(activity).isAdmobActive() && InterstitialAdManager.getInstance(activity).nativeId1 != null && !InterstitialAdManager.getInstance(activity).nativeId1.isEmpty()) {
            AdLoader.Builder nativeAdLoaderBuilder = new AdLoader.Builder(activity, InterstitialAdManager.getInstance(activity).nativeId1);
            // NativeAdLoadListener fills adContainer when the ad arrives; load failures go to
            // EmptyLoadFailureLogger.
            nativeAdLoaderBuilder.forNativeAd(new NativeAdLoadListener(this));
            nativeAdLoaderBuilder.withAdListener(new EmptyLoadFailureLogger());
            nativeAdLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().build());

            AdLoader adLoader = nativeAdLoaderBuilder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            adContainer.setVisibility(View.GONE);
        }

        // The switch is set before its listener is attached below, so this first setChecked
        // neither starts the login screen nor clears the cookies.
        if (sessionStore.getInstaCookies() == null || sessionStore.getInstaCookies().isEmpty()) {
            loginSwitch.setChecked(false);
        } else {
            loginSwitch.setChecked(true);
            loadStoryTray();
        }

        loginSwitch.setOnCheckedChangeListener(new LoginSwitchListener(this));
        downloadButton.setOnClickListener(this);
        pasteButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.fd_btn_Download:
                fetchMedia();
                return;
            case R.id.fd_btn_Paste:
                // The return value is ignored. The call fills urlInput when the clipboard holds an
                // instagram.com link and otherwise leaves it unchanged.
                getClipboardUrl();
                return;
            default:
                return;
        }
    }

    /**
     * Returns the first clipboard item as text if it contains instagram.com, after copying it into
     * urlInput and clearing the clipboard; otherwise it returns an empty string and leaves both
     * alone. Example: a copied reel link is returned and the clipboard emptied, while a plain word
     * returns "".
     */
    public final String getClipboardUrl() {
        Objects.toString(clipboardManager.getText());
        if (clipboardManager.hasPrimaryClip()) {
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            if (primaryClip.getDescription().hasMimeType("text/plain")) {
                primaryClip.getItemAt(0).getText().toString();
            }
            // coerceToText also turns non-text items such as URIs into text, so they are checked
            // too.
            String charSequence = primaryClip.getItemAt(0).coerceToText(activity).toString();
            if (charSequence.contains("instagram.com")) {
                urlInput.setText(charSequence);
                // Clearing the clipboard keeps the next onResume from fetching the same link
                // again.
                clipboardManager.setText("");
                return charSequence;
            }
        }

        return "";
    }

    /**
     * Checks the link in urlInput and sends it down one of three paths; each network path first
     * checks connectivity and shows a toast when offline.
     */
    public final void fetchMedia() {
        url = urlInput.getText().toString();

        AppVideoDownloader.hideKeyboard(activity);

        // Any text containing instagram passes; anything else sets an error on the field and
        // stops.
        if (url == null || url.isEmpty() || !url.contains("instagram")) {
            urlInput.setError("Please enter valid url");
            urlInput.requestFocus();
            return;
        }

        if (url.contains("stories")) {
            String userId = url.substring(url.lastIndexOf("/") + 1, url.contains("?") ? url.lastIndexOf("?") : url.length());
            url = url.substring(0, url.lastIndexOf("/")).replace("https://instagram.com/", "") + "/?__a=1";
            if (AppVideoDownloader.isNetworkAvailable(activity)) {
                // The request is sent from the ad callback, after the interstitial finishes. url
                // is read from the field at that moment.
                InterstitialAdManager.getInstance(activity).showInterstitial(activity, new AdActionCallback() {
                    @Override
                    public final void onAdFinished() {
                        final String url = InstagramFragment.this.url;
                        final String finalUserId = userId;

                        progressDialog.show();
                        // UserInfoCallback takes the reply, looks up the user id and asks for the
                        // reels.
                        if (apiClient == null) apiClient = ApiClient.withCookie(sessionStore.getInstaCookies()).create();
                        apiClient.fetchMediaInfo(url).enqueue(new UserInfoCallback(InstagramFragment.this, finalUserId));
                    }
                });
            } else {
                Toast.makeText(activity, getResources().getString(R.string.error_internet_not_available), Toast.LENGTH_SHORT).show();
            }
        } else if (sessionStore.getInstaCookies() == null || sessionStore.getInstaCookies().isEmpty() || sessionStore.getInstaCookies().equals("")) {
            if (url == null || url.isEmpty()) {
                return;
            }
            // Everything after the last '/' is dropped before /embed is added. Example: a link
            // ending in /p/CODE/?igsh=x ends in /p/CODE/embed.
            url = url.substring(0, url.lastIndexOf("/"));
            url += "/embed";

            if (AppVideoDownloader.isNetworkAvailable(activity)) {
                new PageFetchTask().execute(url);
            } else {
                Toast.makeText(activity, getResources().getString(R.string.error_internet_not_available), Toast.LENGTH_SHORT).show();
            }

        } else {
            String userName;
            String shortCode;
            // Cuts the tail after the last '/' and the www host prefix, then splits on '/'.
            // Example: a link ending in www host plus /p/CODE/ gives [p, CODE], so userName is p
            // and shortCode is CODE.
            String path = url.substring(0, url.lastIndexOf("/")).replace("https://www.instagram.com/", "");
            String[] split = path.split("/");
            // Fewer than two segments stops with no toast or field error, and the progress dialog
            // is not shown.
            if (split.length >= 2) {
                if (AppVideoDownloader.isNetworkAvailable(activity)) {
                    progressDialog.show();
                    userName = split[0];
                    shortCode = split[1];
                } else {
                    Toast.makeText(activity, getResources().getString(R.string.error_internet_not_available), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else return;

            // Fresh client without cookies against the web host
            ApiClient.instance = null;
            ApiClient client;
            // BASE_URL is a static shared with other ApiClient users; it is changed and the client
            // built inside one lock on ApiClient.class.
            synchronized (ApiClient.class) {
                ApiClient.BASE_URL = "https://www.instagram.com/";
                client = new ApiClient("", false);
            }
            apiClient = client.create();
            // MediaInfoCallback starts the download or shows the login dialog, and closes the
            // progress dialog.
            apiClient.getString(userName, shortCode).enqueue(new MediaInfoCallback(this));
        }
    }

    /**
     * Called when no media could be read. With cookies stored it shows only an error toast;
     * without them a non-cancelable dialog offers login, whose result comes back to
     * onActivityResult with request code 2.
     */
    public final void showLoginDialog() {
        if (sessionStore.getInstaCookies() != null && !sessionStore.getInstaCookies().isEmpty()) {
            Toast.makeText(activity, "Opps! Something went wrong", Toast.LENGTH_SHORT).show();
        } else {
            final Dialog dialog = new Dialog(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_need_login);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            dialog.findViewById(R.id.dnl_btn_Login).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    dialog.dismiss();
                    Intent intent = new Intent(activity, VIDActivityInstagramlogin.class);
                    startActivityForResult(intent, 2);
                }
            });
        }
    }

    /**
     * Fetches the story tray for the logged-in account and shows its users in userStoryList. The
     * progress bar stays visible until the call returns either way.
     */
    public final void loadStoryTray() {
        String urlStr = "https://i.instagram.com/api/v1/feed/reels_tray/";
        progressBar.setVisibility(View.VISIBLE);
        // apiClient is replaced with a new cookie client on each call.
        apiClient = ApiClient.withCookie(sessionStore.getInstaCookies()).create();
        String userId = "";
        String sessionid = "";
        String cookies = sessionStore.getInstaCookies();
        // ds_user_id and sessionid are pulled from the stored cookie string and passed as a string
        // of the form ds_user_id=X; sessionid=Y. With no cookies both values stay empty.
        if (!(cookies == null || cookies.isEmpty())) {
            userId = AppVideoDownloader.getParamValue(cookies, "ds_user_id");
            sessionid = AppVideoDownloader.getParamValue(cookies, "sessionid");
        }
        String ua = "\"Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+\"";
        apiClient.fetchWithCookies(urlStr, "ds_user_id" + "=" + userId + "; sessionid=" + sessionid, ua).enqueue(new Callback<FetchResult>() {
            @Override
            public final void onResponse(Call<FetchResult> call, Response<FetchResult> response) {
                FetchResult instaStory = response.body();

                if (instaStory != null) {
                    ArrayList<InstaStoryUser> story = instaStory.getUsers();
                    // A missing or empty user list leaves the current adapter in place.
                    if (story != null && story.size() != 0) {
                        Objects.requireNonNull(story.get(0));
                        userStoryList.setAdapter(new InstaStoryAdapter(story, activity, InstagramFragment.this));
                        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the users scroll
                        // sideways.
                        userStoryList.setLayoutManager(new LinearLayoutManager(activity, 0, false));
                    }
                }
                progressBar.setVisibility(View.INVISIBLE);
            }

            @Override
            public final void onFailure(Call<FetchResult> call, Throwable error) {
                progressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(activity, "Something went wrong...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests one user's detail JSON for itemId, with the same cookie string and user agent as
     * loadStoryTray, and ItemsCallback handles the reply. Unlike loadStoryTray it leaves apiClient
     * alone and uses the shared ApiClient.instance.
     */
    public final void loadUserDetails(final String itemId) {
        String urlStr = "https://i.instagram.com/api/v1/users/" + itemId + "/full_detail_info/?max_id=";
        progressBar.setVisibility(View.VISIBLE);
        String userId = "";
        String sessionid = "";
        String cookies = sessionStore.getInstaCookies();
        if (!(cookies == null || cookies.isEmpty())) {
            userId = AppVideoDownloader.getParamValue(cookies, "ds_user_id");
            sessionid = AppVideoDownloader.getParamValue(cookies, "sessionid");
        }
        String cookieHeader = "ds_user_id=" + userId + "; sessionid=" + sessionid;
        String ua = "\"Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+\"";
        String sessionCookies = sessionStore.getInstaCookies();
        // Shared client, created once with the session cookies
        ApiClient client;
        synchronized (ApiClient.class) {
            // fetchMedia and UserInfoCallback set instance to null, so after either of them this
            // builds a new client with the current cookies.
            if (ApiClient.instance == null) {
                ApiClient.instance = new ApiClient(sessionCookies, true);
            }
            client = ApiClient.instance;
        }
        client.create().fetchUserJson(urlStr, cookieHeader, ua).enqueue(new ItemsCallback(this));
    }

    /**
     * Clears the input field, then passes the URL to the shared downloader under the Instagram
     * label.
     */
    public final void startDownload(String downloadUrl) {
        urlInput.setText("");
        AppVideoDownloader.downloadFile(downloadUrl, activity, "Instagram");
    }

    /**
     * Downloads one page on a background thread, finds the shortcode_media JSON in an inline
     * script and sets mediaInfo from the video URL. onPostExecute then downloads it, or shows the
     * login dialog when mediaInfo is null.
     */
    public final class PageFetchTask extends AsyncTask<String, Void, Void> {

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        public final Void doInBackground(String... strings) {
            URL url;
            HttpURLConnection urlConnection = null;
            String response = null;
            try {
                url = new URL(strings[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");

                // The whole body is read as UTF-8 through Okio; any exception leaves response
                // null, and the task ends with no result.
                BufferedInputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());

                response = Okio.buffer(Okio.source(inputStream)).readUtf8();
            } catch (MalformedURLException | ProtocolException e) {
                e.getMessage();
            } catch (IOException e) {
                e.getMessage();
            } catch (Exception e) {
                e.getMessage();
            }

            // Reset before parsing so that a result from an earlier run never carries into this
            // one.
            mediaInfo = null;
            if (response == null) {
                return null;
            }

            try {
                int titleStart = response.indexOf("<title>");
                if (titleStart > 0) {
                    int titleEnd = response.indexOf("</title>", titleStart);
                    if (titleEnd > 0) {
                        String r = response.substring(titleStart + 7, titleEnd);
                    }
                }

                // Media JSON is embedded in one of the page's inline scripts
                int begin = response.indexOf("<script type=\"text/javascript\">window.__additionalDataLoaded");

                // Falls back to the _sharedData script when the __additionalDataLoaded one is
                // absent.
                if (begin == -1) {
                    begin = response.indexOf("<script type=\"text/javascript\">window._sharedData");
                }
                if (begin > 0) {
                    begin = response.indexOf("{\"shortcode_media\"", begin);
                    if (begin > 0) {
                        // The text from the shortcode_media key up to the next </script> is parsed
                        // as a single JSON object.
                        String midia = response.substring(begin, response.indexOf("</script>", begin));
                        JSONObject shortcodeMedia = new JSONObject(midia).optJSONObject("shortcode_media");

                        boolean isVideoHtml = shortcodeMedia.optBoolean("is_video");
                        String urlFile = shortcodeMedia.optString("video_url");
                        // owner and its username and profile_pic_url are required. getJSONObject
                        // and getString throw when they are missing, and the catch below sets
                        // mediaInfo to null.
                        JSONObject owner = shortcodeMedia.getJSONObject("owner");
                        String ownerName = owner.getString("username");
                        String displayPic = owner.getString("profile_pic_url");

                        JSONObject data = shortcodeMedia.optJSONObject("edge_media_to_caption");
                        if (data != null) {
                            JSONArray midiaTextJson = data.getJSONArray("edges");
                            if (midiaTextJson != null && midiaTextJson.length() != 0) {
                                String x = "";
                                for (int i = 0; i < midiaTextJson.length(); i++) {
                                    x = x + midiaTextJson.getJSONObject(i).getJSONObject("node").getString("text") + " ";
                                }
                            }
                        }
                        // Only videos give a result. An image post leaves mediaInfo null, so the
                        // user sees the login dialog.
                        mediaInfo = isVideoHtml ? (new VideoInfo(urlFile)) : null;
                    }
                }
            } catch (Exception e) {
                e.getMessage();
                mediaInfo = null;
            }

            return null;
        }

        @Override
        public final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
            // mediaInfo is read here on the main thread, after doInBackground has finished writing
            // it.
            if (mediaInfo != null) {
                startDownload(mediaInfo.url);
            } else {
                showLoginDialog();
            }
        }
    }
}
