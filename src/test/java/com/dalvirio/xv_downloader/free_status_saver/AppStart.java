package com.dalvirio.xv_downloader.free_status_saver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app in its host, Robolectric, as a phone would: the Application, then the launcher
 * activity from the manifest, then each activity that the running one starts, printing each.
 * Run it with `mvn -B test -Dtest=AppStart` (add -Dkeys.adsUrl=http://127.0.0.1:PORT/ for the
 * config stand-in). It is no test of its own: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Launches the launcher activity and follows each started activity; returns their names. */
    public static List<String> run(int maxScreens) throws InterruptedException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<String> reached = new ArrayList<>();
        while (intent != null && reached.size() < maxScreens) {
            Activity activity = launch(intent);
            reached.add(activity.getClass().getSimpleName());
            System.out.println("Reached " + activity.getClass().getName());
            intent = awaitNextStarted(activity, 10);
        }
        return reached;
    }

    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Not in the build yet: " + intent.getComponent().getClassName(), e);
        }
    }

    /** Lets the main looper run (and the app's network calls answer) until the activity starts another. */
    public static Intent awaitNextStarted(Activity activity, int seconds) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Marks the phone offline, as this machine is to the app's real servers. */
    public static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = shadowOf(manager);
        shadow.setActiveNetworkInfo(null);
    }

    @Test
    public void start() throws InterruptedException {
        if (System.getProperty("keys.adsUrl") == null) {
            System.out.println("No config stand-in named (-Dkeys.adsUrl): the phone is offline.");
            offline();
        }
        run(10);
    }
}
