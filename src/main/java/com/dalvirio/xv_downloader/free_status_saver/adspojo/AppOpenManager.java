/*
 * Loads and shows a full-screen app-open ad, and tracks which activity it can be shown on. The
 * constructor registers for both activity callbacks and process lifecycle events, so
 * `currentActivity` follows the last started or resumed activity from then on. When the process
 * comes to the foreground, `onStart` shows a held ad on a non-splash activity or requests a new
 * one. The splash screen calls `showAdIfAvailable` instead, which always ends in its callback. A
 * loaded ad is kept with its load time, and the static `isAdShowing` flag stops both paths from
 * showing while an ad is on screen.
 */
package com.dalvirio.xv_downloader.free_status_saver.adspojo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AppOpenFullScreenCallback;
import app.ads.InterstitialAdManager;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivitySplash;

import java.util.Date;
import java.util.Objects;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements
        LifecycleObserver,
        Application.ActivityLifecycleCallbacks {

    /**
     * Static, so it is shared by every instance. It is set when the ad goes full screen and
     * cleared on dismissal. Both show paths check it, so two ads never stack.
     */
    public static boolean isAdShowing = false;
    /**
     * Application used to register the callbacks and as the context for `AppOpenAd.load`.
     */
    public final AppVideoDownloader app;
    /**
     * Null until a load succeeds, and set back to null when a shown ad is dismissed.
     */
    public AppOpenAd appOpenAd = null;
    /**
     * Last started or resumed activity, and the one `show` is called with. It is null before any
     * activity starts.
     */
    public Activity currentActivity;
    /**
     * Wall-clock milliseconds of the last successful load. It stays 0 until then.
     */
    public long loadTime = 0;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * Once this returns, activity callbacks and the process `ON_START` event both start arriving
     * here.
     */
    public AppOpenManager(AppVideoDownloader app) {
        this.app = app;
        app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Loading is asynchronous, so `appOpenAd` is filled in later by `onAdLoaded`, not by the time
     * this returns. The id check gets the manager with `currentActivity`, while the load itself
     * uses `app`.
     */
    public final void loadAd() {
        // Load only when an app-open id is configured and no fresh ad is held.
        if (InterstitialAdManager.getInstance(currentActivity).hasAppOpenId()) {
            if (isAdAvailable()) {
                // Returns early so a fresh held ad is not replaced by a new request.
                return;
            }
            loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public final void onAdLoaded(AppOpenAd o) {
                    appOpenAd = o;
                    // The timestamp is taken when the ad arrives, not when it was requested, and
                    // `isAdAvailable` measures the ad's age from it.
                    loadTime = (new Date()).getTime();
                }

                // On failure nothing is retried here. The next `onStart` without a fresh ad calls
                // `loadAd` again.
                @Override
                public final void onAdFailedToLoad(LoadAdError loadAdError) {
                }
            };
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            // The request gives up on HTTP after 10 seconds.
            requestBuilder.setHttpTimeoutMillis(10000);
            AdRequest request = requestBuilder.build();
            Objects.toString(InterstitialAdManager.getInstance(app).appOpenId);
            AppOpenAd.load(
                    this.app, InterstitialAdManager.getInstance(app).appOpenId, request, loadCallback);
        }
    }

    /**
     * 14400000 ms is 4 × 60 × 60 × 1000. An ad loaded at time t is still available at t +
     * 14,399,999 ms and no longer at t + 14,400,000 ms.
     */
    public final boolean isAdAvailable() {
        // A loaded ad is used for at most four hours.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    /**
     * onComplete is reached when there is no ad, when the ad is dismissed, and when it fails to
     * show.
     */
    public final void showAdIfAvailable(VIDActivitySplash.SplashCallback callback) {
        if (!isAdShowing && isAdAvailable()) {
            FullScreenContentCallback contentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public final void onAdDismissedFullScreenContent() {
                            // The ad must be cleared before `loadAd`, because `loadAd` returns
                            // early while `isAdAvailable` is still true.
                            appOpenAd = null;
                            isAdShowing = false;
                            loadAd();
                            callback.onComplete();
                        }

                        @Override
                        public final void onAdFailedToShowFullScreenContent(AdError adError) {
                            // This only continues the flow; `appOpenAd` and `isAdShowing` are left
                            // as they were.
                            callback.onComplete();
                        }

                        @Override
                        public final void onAdShowedFullScreenContent() {
                            // The flag is set here rather than before `show`, so it is true only
                            // once the ad is actually on screen.
                            isAdShowing = true;
                        }
                    };

            // The content callback is attached before show(currentActivity) so it receives the
            // show events.
            appOpenAd.setFullScreenContentCallback(contentCallback);
            appOpenAd.show(currentActivity);

        } else {
            // No fresh ad, or one is already on screen: the callback runs at once, without
            // waiting.
            callback.onComplete();
        }
    }

    // LIFECYCLE EVENTS
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Nothing happens when no activity is tracked or when the splash activity is in front.
        if (currentActivity != null && !(currentActivity instanceof VIDActivitySplash)) {
            if (!isAdShowing) {
                if (!isAdShowing && isAdAvailable()) {
                    AppOpenFullScreenCallback appOpenFullScreenCallback = new AppOpenFullScreenCallback(this);
                    // The callback is attached before `show` so it receives the show events.
                    appOpenAd.setFullScreenContentCallback(appOpenFullScreenCallback);
                    appOpenAd.show(currentActivity);
                } else {
                    // With no fresh ad, a request is made so an ad can be ready for a later
                    // foreground start.
                    loadAd();
                }
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // An empty override
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Started and resumed both update the reference, so it follows the activity that is in
        // front.
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // An empty override
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // An empty override
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // An empty override
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // The reference is cleared when any activity is destroyed, whichever one it points to.
        currentActivity = null;
    }
}
