package com.dalvirio.xv_downloader.free_status_saver.adspojo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AdShowCallback;
import app.ads.AppOpenFullScreenCallback;
import app.ads.InterstitialAdManager;

import com.dalvirio.xv_downloader.free_status_saver.AppVideoDownloader;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivitySplash;

import java.util.Date;
import java.util.Objects;

import u8.d_2;

import y4.a_2;

/**
 * Keeps the foreground activity and shows an app-open ad when the whole process comes back to the
 * foreground. The constructor registers it for both activity callbacks and process lifecycle
 * events.
 */
public class AppOpenManager implements
        LifecycleObserver,
        Application.ActivityLifecycleCallbacks {

    /**
     * Static, so it is shared by every instance. f() sets it when the ad goes full screen, and d()
     * clears it on dismissal. Both show paths check it, so two ads never stack.
     */
    public static boolean isAdShowing = false;
    public final AppVideoDownloader app;
    public a_2 appOpenAd = null;
    public Activity currentActivity;
    public long loadTime = 0;
    public a_2.a_3 loadCallback;

    public AppOpenManager(AppVideoDownloader app) {
        this.app = app;
        app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        // Load only when an app-open id is configured and no fresh ad is held.
        if (InterstitialAdManager.getInstance(currentActivity).hasAppOpenId()) {
            if (isAdAvailable()) {
                return;
            }
            loadCallback = new a_2.a_3() {
                @Override
                public final void c(Object o) {
                    appOpenAd = (a_2) o;
                    // isAdAvailable measures the ad's age from this time.
                    loadTime = (new Date()).getTime();
                }

                @Override
                public final void b(w4.j_2 loadAdError) {
                    Objects.toString(loadAdError);
                }
            };
            w4.e_2.a_2 requestBuilder = new w4.e_2.a_2();
            requestBuilder.a.l = 10000;
            w4.e_2 request = new w4.e_2(requestBuilder);
            Objects.toString(InterstitialAdManager.getInstance(app).appOpenId);
            a_2.a(
                    this.app, InterstitialAdManager.getInstance(app).appOpenId, request, loadCallback);
        }
    }

    /**
     * True only for a non-null ad loaded less than 14,400,000 ms (4 × 3600 × 1000) ago. A stale ad
     * is not cleared here; the next loadAd replaces it.
     */
    public final boolean isAdAvailable() {
        // A loaded ad is used for at most four hours.
        return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
    }

    /**
     * The callback is cast to VIDActivitySplash.SplashAdCallback, so callers must pass that type.
     * onComplete is reached when there is no ad, when the ad is dismissed, and when it fails to
     * show.
     */
    public final void showAdIfAvailable(AdShowCallback callback) {
        if (!isAdShowing && isAdAvailable()) {
            d_2 contentCallback =
                    new d_2() {
                        @Override
                        public final void d() {
                            // On dismissal the used ad is dropped and a new load starts before
                            // control goes back to the caller.
                            appOpenAd = null;
                            isAdShowing = false;
                            loadAd();
                            ((VIDActivitySplash.SplashAdCallback) callback).onComplete();
                        }

                        @Override
                        public final void e(w4.a_2 adError) {
                            Objects.toString(adError);
                            ((VIDActivitySplash.SplashAdCallback) callback).onComplete();
                        }

                        @Override
                        public final void f() {
                            isAdShowing = true;
                        }
                    };

            // The content callback is attached before c(currentActivity) so it receives the show
            // events.
            appOpenAd.b(contentCallback);
            appOpenAd.c(currentActivity);

        } else {
            ((VIDActivitySplash.SplashAdCallback) callback).onComplete();
        }
    }

    // LIFECYCLE EVENTS
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // No ad is shown over the splash screen, and none while no activity is tracked.
        if (currentActivity != null && !(currentActivity instanceof VIDActivitySplash)) {
            Objects.toString(currentActivity);
            if (!isAdShowing) {
                if (!isAdShowing && isAdAvailable()) {
                    AppOpenFullScreenCallback appOpenFullScreenCallback = new AppOpenFullScreenCallback(this);
                    appOpenAd.b(appOpenFullScreenCallback);
                    appOpenAd.c(currentActivity);
                } else {
                    // With no valid ad, start a load so a later return to the foreground can show
                    // one.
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
        // currentActivity follows the latest started or resumed activity and hosts the ad.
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
        // Any destroyed activity clears the reference, so onStart shows nothing until another
        // activity starts or resumes.
        currentActivity = null;
    }
}
