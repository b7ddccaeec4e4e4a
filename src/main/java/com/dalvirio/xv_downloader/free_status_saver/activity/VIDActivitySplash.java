/*
 * Runs the launch screen. It first refuses to continue on a device that looks rooted. Otherwise,
 * when a network is available, it posts a package-status request, decrypts the reply into an ad
 * and VPN config, and routes to a VPN screen, a VPN dialog, an automatic VPN connection or the
 * dashboard. Each online route reaches its next screen through showAppOpen, which may show or load
 * an app-open ad before running the given SplashCallback. The root check chains several probes and
 * stops at the first positive one. mActivity is set by initView and is read by nearly every step,
 * so initView has to run first.
 */
package com.dalvirio.xv_downloader.free_status_saver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.widget.Toast;

import app.ads.AdConfigResponse;
import app.ads.AppOpenLoadCallback;
import app.ads.DismissSplashRunnable;
import app.ads.InterstitialAdManager;
import app.api.ApiClient;
import app.download.PreferencesStore;
import download.VpnConnectCallback;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.R;
import com.dalvirio.xv_downloader.free_status_saver.adspojo.AppOpenManager;
import com.scottyab.rootbeer.RootBeerNative;

import constants.RootPaths;
import rootcheck.RootChecker;
import utils.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class VIDActivitySplash extends VIDActivityBaseConnectVPN {

    private static final String TAG = "ActivitySplash";
    /**
     * Set to this activity by initView. It serves as the context for preferences, the ad-manager
     * singleton, toasts and intents.
     */
    private Activity mActivity;
    /**
     * Re-read from the application object on every showAppOpen call. When that read gives null, no
     * app-open ad is attempted and the continuation runs at once.
     */
    private AppOpenManager appOpenManager;
    static { System.loadLibrary("keys"); }
    /**
     * Both URL parts come from the native library loaded in the static block. loadAdsData joins
     * getAdsUrl and then getPostUrl into the request address.
     */
    private native static String getAdsUrl();
    private native static String getPostUrl();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must come before checkRoot, which builds its RootChecker from mActivity.
        initView();
        // On a rooted device only the toast is shown and nothing navigates onward, so the splash
        // screen stays up.
        if (checkRoot()) {
            Toast.makeText(mActivity, "For security reason app will not run on Rooted device.", Toast.LENGTH_LONG).show();
        } else {
            if (AppVideoDownloader.isNetworkAvailable(mActivity)) {
                loadAdsData();
            } else {
                // Offline, the config request is skipped, and gotoDashboard reads whatever
                // delayAmount the ad-manager singleton already holds.
                gotoDashboard();
            }
        }
    }

    /**
     * Works out a consent code from stored launch state, then posts it with the package name and
     * signing hash. The routing is decided later, inside the asynchronous Retrofit callback, so
     * onCreate returns before any navigation.
     */
    private void loadAdsData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
        // dd-MMM-yyyy with a US-locale month abbreviation, formatted in the Asia/Calcutta zone. A
        // new day therefore starts at that zone's midnight, whatever zone the device uses.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        sdf.setTimeZone(calendar.getTimeZone());
        String formattedDate = sdf.format(calendar.getTime());

        // Gives 1 on the very first launch, 2 on the first launch of a new day, and 3 on any later
        // launch on the same day.
        int isConsent = 3;
        // IS_FIRST_TIME defaults to true, so a fresh install takes this branch. Storing DATE here
        // lets the next launch compare days instead of counting as another first launch.
        if (PreferencesStore.getInstance(mActivity).prefs.getBoolean("IS_FIRST_TIME", true)) {
            SharedPreferences.Editor editor = PreferencesStore.getInstance(mActivity).prefs.edit();
            editor.putString("DATE", formattedDate);
            editor.apply();

            editor = PreferencesStore.getInstance(mActivity).prefs.edit();
            // Clearing the flag sends every later launch to the date comparison below.
            editor.putBoolean("IS_FIRST_TIME", false);
            editor.apply();
            isConsent = 1;
        } else if (!formattedDate.equals(PreferencesStore.getInstance(mActivity).prefs.getString("DATE", ""))) {
            SharedPreferences.Editor editor = PreferencesStore.getInstance(mActivity).prefs.edit();
            editor.putString("DATE", formattedDate);
            editor.apply();
            isConsent = 2;
        }

        ApiClient apiClient;
        synchronized (ApiClient.class) {
            apiClient = new ApiClient();
        }

        // The request sends the joined URL, the package name, false, the consent code and the key
        // hash. If no signature could be hashed, null is passed as the key hash.
        apiClient.create()
                .postPackageStatus(getAdsUrl() + getPostUrl(), "com.dalvirio.xv_downloader.free_status_saver", false, isConsent, getKeyHash(getApplicationContext()))
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        HttpUrl requestUrl = response.raw().request().url();
                        // An unsuccessful response or an onFailure call falls back to the
                        // dashboard, after the app-open ad.
                        if (response.isSuccessful()) {
                            Objects.requireNonNull(response.body());
                            try {
                                // The body text is Base64 of AES/CBC ciphertext. keyB is passed as
                                // getResponseString's key A and keyA as its IV B. If decryption
                                // fails, null is returned, Gson gives null for null input, and the
                                // no-config branch below runs.
                                String jsonEncode = getResponseString(response.body().string().getBytes(StandardCharsets.UTF_8), AppVideoDownloader.keyB, AppVideoDownloader.keyA);
                                Gson jsonMapper = new Gson();
                                AdConfigResponse dataResponse = jsonMapper.fromJson(jsonEncode, AdConfigResponse.class);
                                if (dataResponse != null) {
                                    // The config is loaded before the checks below, which read
                                    // vpnStatus and vpnButton from the same singleton.
                                    InterstitialAdManager.getInstance(mActivity).loadConfig(dataResponse);
                                    // Routing: status 1 with button 1 opens the VPN screen. Status
                                    // 2 with auto-connect off opens the VPN dialog. Status 1 with
                                    // button 0, or status 2 with auto-connect on, connects
                                    // automatically. Any other pair, such as status 0 or status 1
                                    // with button 2, goes to the dashboard.
                                    if (InterstitialAdManager.getInstance(mActivity).vpnStatus == 1 && InterstitialAdManager.getInstance(mActivity).vpnButton == 1) {
                                        showAppOpen(new SplashCallback() {
                                            @Override
                                            public void onComplete() {
                                                Intent intent = new Intent(mActivity, VIDActivityConnectToVPN.class);
                                                startActivity(intent);
                                            }
                                        });
                                    } else if (InterstitialAdManager.getInstance(mActivity).vpnStatus == 2 && !PreferencesStore.getInstance(mActivity).prefs.getBoolean("AUTO_CONNECT_VPN", false)) {
                                        showAppOpen(new SplashCallback() {
                                            @Override
                                            public void onComplete() {
                                                Intent intent = new Intent(mActivity, VIDActivityConnectVPNDialog.class);
                                                startActivity(intent);
                                            }
                                        });
                                    } else if ((InterstitialAdManager.getInstance(mActivity).vpnStatus == 1 && InterstitialAdManager.getInstance(mActivity).vpnButton == 0) || ((InterstitialAdManager.getInstance(mActivity).vpnStatus == 2) && PreferencesStore.getInstance(mActivity).prefs.getBoolean("AUTO_CONNECT_VPN", false))) {
                                        // No app-open step here; connectVpnAndGoToDashboard runs
                                        // it after the connection succeeds, or at once when VPN
                                        // settings are missing.
                                        connectVpnAndGoToDashboard();
                                    } else {
                                        showAppOpen(new SplashCallback() {
                                            @Override
                                            public void onComplete() {
                                                gotoDashboard();
                                            }
                                        });
                                    }
                                } else {
                                    // A null config after parsing takes the same fallback as a
                                    // failed request.
                                    showAppOpen(new SplashCallback() {
                                        @Override
                                        public void onComplete() {
                                            gotoDashboard();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Any exception while reading, decrypting or parsing the body
                                // inside this try ends in the same app-open-then-dashboard
                                // fallback.
                                e.getMessage();
                                showAppOpen(new SplashCallback() {
                                    @Override
                                    public void onComplete() {
                                        gotoDashboard();
                                    }
                                });
                            }
                        } else {
                            // Hands non-2xx codes to this callback's own onFailure, so they share
                            // one path. For example, a 500 becomes an IOException with the message
                            // "HTTP 500".
                            onFailure(call, new IOException("HTTP " + response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        HttpUrl requestUrl = call.request().url();
                        t.getMessage();
                        showAppOpen(new SplashCallback() {
                            @Override
                            public void onComplete() {
                                gotoDashboard();
                            }
                        });
                    }
                });
    }

    /**
     * Connects only when the stored VPN key and URL are both non-null and non-empty; otherwise it
     * goes straight to the app-open step and the dashboard. doInitializationWork is called before
     * connectToVPN, and the dashboard follows only from onConnected, the one callback method
     * overridden here.
     */
    private void connectVpnAndGoToDashboard() {
        String vpnKey = PreferencesStore.getInstance(mActivity).getVpnKey();
        String vpnUrl = PreferencesStore.getInstance(mActivity).getVpnUrl();
        if (vpnKey != null && !vpnKey.isEmpty() && vpnUrl != null && !vpnUrl.isEmpty()) {
            doInitializationWork();
            connectToVPN(new VpnConnectCallback() {
                @Override
                public void onConnected() {
                    showAppOpen(new SplashCallback() {
                        @Override
                        public void onComplete() {
                            gotoDashboard();
                        }
                    });
                }
            });
        } else {
            showAppOpen(new SplashCallback() {
                @Override
                public void onComplete() {
                    gotoDashboard();
                }
            });
        }
    }

    /**
     * Used by the offline path and after the config request. On the offline path nothing in this
     * file loads a config first.
     */
    private void gotoDashboard() {
        Intent i;
        // delayAmount comes from the loaded ad config. A value of 1 or more sends the user to the
        // user-name screen, lower values to the get-start screen.
        if (InterstitialAdManager.getInstance(mActivity).delayAmount >= 1) {
            i = new Intent(mActivity, VIDActivitySetUserName.class);
        } else {
            i = new Intent(mActivity, VIDActivityGetStart.class);
        }
        startActivity(i);
    }

    /**
     * Continuation handed through showAppOpen; it opens the next screen once the app-open step
     * ends.
     */
    public interface SplashCallback {
        void onComplete();
    }

    /**
     * With no app-open manager or no app-open id, the callback runs at once. Otherwise the
     * callback is wrapped, and then one of three things happens: a ready ad is shown, an ad is
     * loaded, or the wrapped callback is posted with a delay.
     */
    public void showAppOpen(SplashCallback callback) {
        appOpenManager = ((AppVideoDownloader) getApplicationContext()).appOpenManager;
        if (appOpenManager != null && InterstitialAdManager.getInstance(mActivity).hasAppOpenId()) {
            // Returning here drops the callback entirely, so a finishing activity opens no next
            // screen.
            if (mActivity.isFinishing())
                return;
            AppOpenManager manager = appOpenManager;
            // The wrapper forwards to the caller's callback. It is the object handed to the ad
            // manager, the load callback or the delayed runnable.
            SplashCallback showCallback = new SplashCallback() {
                @Override
                public void onComplete() {
                    int vpnConnectionStatus = PreferencesStore.getInstance(mActivity).prefs.getInt("VPN_STATUS", 0);
                    callback.onComplete();
                }
            };
            // An app-open ad is shown only when appOpenStart is 1. Otherwise
            // DismissSplashRunnable continues after 3000 ms.
            if (InterstitialAdManager.getInstance(manager.app).hasAppOpenId() && InterstitialAdManager.getInstance(manager.app).appOpenStart == 1) {
                if (manager.isAdAvailable()) {
                    manager.showAdIfAvailable(showCallback);
                } else {
                    // The load callback is stored on the manager, wrapping the continuation,
                    // before AppOpenAd.load is called with it. Loading uses
                    // manager.currentActivity rather than mActivity.
                    manager.loadCallback = new AppOpenLoadCallback(manager, showCallback);
                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                    // Ad requests give up on HTTP after 10000 ms.
                    requestBuilder.setHttpTimeoutMillis(10000);
                    AdRequest adRequest = requestBuilder.build();
                    String appOpenId = InterstitialAdManager.getInstance(manager.app).appOpenId;
                    AppOpenAd.load(manager.currentActivity, InterstitialAdManager.getInstance(manager.app).appOpenId, adRequest, manager.loadCallback);
                }
            } else {
                // A no-argument Handler binds to the calling thread's Looper, so this needs a
                // looper thread such as the main thread.
                new Handler().postDelayed(new DismissSplashRunnable(showCallback), 3000L);
            }
        } else {
            callback.onComplete();
        }
    }

    /**
     * Probes run in order, and the first positive one returns true. The magisk binary check runs
     * last, and its result is the answer when every earlier probe is negative. Several probes
     * start external processes (getprop, mount, which).
     */
    private boolean checkRoot() {
        Activity activity = mActivity;
        RootChecker rootChecker = new RootChecker(activity);

        List<String> suCommands = Arrays.asList(RootPaths.suPaths);
        if (rootChecker.containsAny(new ArrayList<>(suCommands)))
            return true;

        List<String> otherCommands = new ArrayList<>();
        otherCommands.addAll(Arrays.asList(RootPaths.extraSuPaths));
        if (rootChecker.containsAny(otherCommands))
            return true;
        if (rootChecker.hasBinary("su"))
            return true;
        if (checkDevModsProps(activity))
            return true;
        if (checkLocalMountPaths(activity))
            return true;
        if (checkBadStuffDetectedBuild(activity))
            return true;
        if (checkSuInBinDirectory())
            return true;

        return rootChecker.hasBinary("magisk");
    }

    /**
     * Runs getprop and splits its whole output into lines. Each line that contains a watched key
     * and that key's bracketed bad value sets detected. For example, "[ro.secure]: [0]" matches
     * because it holds both "ro.secure" and "[0]". Every match is logged; the loop does not stop
     * at the first.
     */
    public boolean checkDevModsProps(Context context) {
        Map<String, String> commandsToRun = new HashMap<>();
        commandsToRun.put("ro.debuggable", "1");
        commandsToRun.put("ro.secure", "0");

        boolean detected = false;
        String[] adbShellResult = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop");

            InputStream is = p.getInputStream();

            Scanner s;
            if (is != null) {
                // With the \A delimiter, next() returns the whole stream as one token. Empty
                // output throws NoSuchElementException, which is caught below, so adbShellResult
                // stays null and the result is false.
                s = new Scanner(is).useDelimiter("\\A");

                adbShellResult = s.next().split("\n");
            }
        } catch (IOException | NoSuchElementException e) {
            e.printStackTrace();
        }

        if (adbShellResult != null) {
            for (String line : adbShellResult) {
                Set<String> entrySet = commandsToRun.keySet();
                for (String command : entrySet) {
                    if (line.contains(command)) {
                        String key = command;
                        String value = commandsToRun.get(command);
                        String keyValue = "[" + value + "]";
                        if (line.contains(keyValue)) {
                            detected = true;
                            AppUtils.logInfo(key + " = " + keyValue + " detected!");
                        }
                    }
                }
            }

        }
        return detected;
    }

    /**
     * Runs mount and flags any listed mount path that has an rw option. Above API 23 a line reads
     * like "dev on /system type ext4 (rw,seclabel)". It splits into six fields, so the mount point
     * is field 2 and the options are field 5, with the parentheses stripped to "rw,seclabel".
     * Older formats use fields 1 and 3.
     */
    public boolean checkLocalMountPaths(Context context) {
        String[] mountLines = null;
        try {
            Process p = Runtime.getRuntime().exec("mount");
            InputStream is = p.getInputStream();
            if (is != null) {
                Scanner s = new Scanner(is).useDelimiter("\\A");
                mountLines = s.next().split("\n");
            }
        } catch (IOException | NoSuchElementException e) {
            e.printStackTrace();
        }

        boolean detected = false;

        if (mountLines != null) {
            String[] lineSplit;
            String mountPoint;
            String mountOptions;
            int apiLevel = Build.VERSION.SDK_INT;
            for (final String line : mountLines) {
                lineSplit = line.split(" ");
                // Lines with too few fields for the API level are logged and skipped, which keeps
                // the index reads below in range.
                if ((apiLevel <= Build.VERSION_CODES.M && lineSplit.length < 4) || (apiLevel > Build.VERSION_CODES.M && lineSplit.length < 6)) {
                    AppUtils.logError("Error formatting mount line: " + line);
                    continue;
                }

                if (apiLevel > Build.VERSION_CODES.M) {
                    mountPoint = lineSplit[2];
                    mountOptions = lineSplit[5];
                } else {
                    mountPoint = lineSplit[1];
                    mountOptions = lineSplit[3];
                }

                for (final String path : RootPaths.mountPaths) {
                    if (mountPoint.equalsIgnoreCase(path)) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            mountOptions = mountOptions.replace("(", "").replace(")", "");
                        }

                        for (final String opt : mountOptions.split(",")) {
                            if (opt.equalsIgnoreCase("rw")) {
                                detected = true;
                                AppUtils.logInfo(path + " path is mounted with rw permissions! " + line);
                                // The break ends only the option loop; other mount paths and later
                                // lines are still checked.
                                break;
                            }
                        }
                    }
                }
            }
        }

        return detected;
    }

    private boolean checkBadStuffDetectedBuild(Context context) {
        String buildTags = android.os.Build.TAGS;
        // Build.TAGS may be null, which counts as not detected.
        return buildTags != null && buildTags.contains("test-keys");
    }

    /**
     * Any line printed by "which su" counts as su being reachable. Any throwable during the probe
     * is swallowed and counts as not found. The process is destroyed on both paths before the
     * result is used, and a negative result falls through to the native scan.
     */
    private boolean checkSuInBinDirectory() {
        boolean suAccessible = false;
        Process p = null;
        try {
            String[] commandScan = {"which", "su"};
            p = Runtime.getRuntime().exec(commandScan);
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String suInPath = in.readLine();
            if (suInPath != null) {
                suAccessible = true;
            }
        } catch (Throwable e) {
        } finally {
            if (p != null) {
                p.destroy();
            }
        }
        if (suAccessible) {
            return true;
        }

        return checkRootUsingNativeMethod();
    }

    /**
     * Returns false at once if RootBeer's native library is not loaded. "su" is appended directly
     * to each prefix, with no separator added, so prefixes need their own trailing separator. A
     * positive count from checkForRoot means rooted, and an UnsatisfiedLinkError counts as not
     * rooted.
     */
    private boolean checkRootUsingNativeMethod() {
        boolean isNativeReady = new RootBeerNative().wasNativeLibraryLoaded();
        if (!isNativeReady) {
            AppUtils.logError("We could not load the native library to test for root");
            return false;
        }

        String[] paths = RootPaths.suPrefixes();
        String[] suPaths = new String[paths.length];

        for (int i = 0; i < paths.length; i++) {
            suPaths[i] = paths[i] + "su";
        }

        boolean isRooted;
        RootBeerNative rootBeerNative = new RootBeerNative();
        try {
            rootBeerNative.setLogDebugMessages(true);
            int result = rootBeerNative.checkForRoot(suPaths);
            isRooted = result > 0;
        } catch (UnsatisfiedLinkError ex) {
            isRooted = false;
        }

        return isRooted;
    }

    /**
     * Hashes the first signing certificate with SHA, which standard Java providers map to SHA-1.
     * The 20-byte digest becomes a 28-character unwrapped Base64 string, and every "+" is then
     * replaced by "*". The method returns null when the package is not found, when there are no
     * signatures, or on any other exception.
     */
    private String getKeyHash(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (packageInfo.signatures.length > 0) {
                Signature signature = packageInfo.signatures[0];
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hash = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                hash = hash.replace("+", "*");
                return hash;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception ignored) {
        }
        return null;
    }

    // Decrypts a Base64-encoded AES/CBC payload; A is the key, B the IV.
    public static String getResponseString(byte[] encryptedData, String A, String B) {
        // The key is A's UTF-8 bytes, so A must encode to 16, 24 or 32 bytes. Only the first
        // block-size bytes of B (16 for AES) form the IV, so B needs at least 16. The input is
        // Base64-decoded before decryption, and doFinal strips the PKCS5 padding. Any failure,
        // such as a bad key, bad Base64 or bad padding, returns null.
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(A.getBytes("UTF-8"), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(B.getBytes("UTF-8"), 0, cipher.getBlockSize());
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec);
            byte[] decodeBase64 = Base64.decode(encryptedData, Base64.DEFAULT);
            byte[] decryptedData = cipher.doFinal(decodeBase64);
            // Decoded with the platform default charset, which is UTF-8 on Android.
            return new String(decryptedData);
        } catch (Exception e) {
            e.getMessage();
            e.printStackTrace();
            return null;
        }
    }

    private void initView() {
        mActivity = VIDActivitySplash.this;
    }
}
