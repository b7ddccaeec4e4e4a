/*
 * Robolectric tests that point the splash at config served from a local HTTP server, then check
 * where it routes and what the ad manager and preferences store hold afterwards. freshInstall
 * clears static singletons before each test, and stopServer shuts down any server and clears the
 * keys.adsUrl property after it, so tests share no state. serve runs a ConfigServer with the given
 * JSON, and serveRaw answers with a fixed status and body while recording queries. config edits
 * the stub file by text replacement, and splashRoute builds a splash and waits up to five seconds
 * for the activity it starts.
 */
package com.dalvirio.xv_downloader.free_status_saver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalvirio.xv_downloader.free_status_saver.activity.MainActivity;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityGetStart;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivitySplash;

import app.ads.InterstitialAdManager;
import com.dalvirio.xv_downloader.free_status_saver.adspojo.AppOpenManager;
import com.google.android.gms.ads.appopen.AppOpenAd;
import app.download.PreferencesStore;
import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private ConfigServer server;
    private HttpServer raw;
    private final List<String> queries = new ArrayList<>();

    @Before
    public void freshInstall() {
        // Clears static state that an earlier test in the same process may have set, including any
        // held interstitial.
        InterstitialAdManager.instance = null;
        PreferencesStore.instance = null;
        InterstitialAdManager.interstitialAd = null;
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        if (raw != null) {
            raw.stop(0);
        }
        // Cleared so the next test does not reach the address of a server that has been stopped.
        System.clearProperty("keys.adsUrl");
    }

    private void serve(String json) throws Exception {
        // Port 0 asks for any free port, and the URL the server then reports is what the splash is
        // pointed at through keys.adsUrl.
        server = new ConfigServer(0, json);
        System.setProperty("keys.adsUrl", server.url());
    }

    /** A server that answers with the given status and body, and keeps each request's query. */
    private void serveRaw(int status, String body) throws Exception {
        // Bound to the loopback address on a free port, with the default backlog.
        raw = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        raw.createContext("/", exchange -> {
            // The query is null when a request carries none;
            // consentIsOneOnFirstLaunchTwoOnANewDayThreeOtherwise reads these entries in arrival
            // order.
            queries.add(exchange.getRequestURI().getQuery());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // For an empty body the length is 0, which HttpServer treats as chunked with any
            // length, and closing the stream with nothing written ends the reply.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        raw.start();
        System.setProperty("keys.adsUrl", "http://127.0.0.1:" + raw.getAddress().getPort() + "/");
    }

    /**
     * Takes pairs of old text then new text, and String.replace changes every match; for example,
     * "\"vpn_status\": 0", "\"vpn_status\": 1" sets vpn_status to 1. An odd count throws on the
     * missing last value. The path is relative to the working directory.
     */
    static String config(String... replacements) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/configserver/app-config.json")), StandardCharsets.UTF_8);
        for (int i = 0; i < replacements.length; i += 2) {
            json = json.replace(replacements[i], replacements[i + 1]);
        }
        return json;
    }

    private static String splashRoute() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(VIDActivitySplash.class).setup().get();
        // Returns the short class name relative to the package, such as
        // ".activity.VIDActivityGetStart", or null when nothing starts within five seconds.
        Intent next = AppStart.awaitNextStarted(splash, 5);
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void offlineStartGoesThroughGetStartToHome() throws InterruptedException {
        // With no active network the walk is expected to reach only the splash and the get-start
        // screen, and run(2) caps it at those two.
        AppStart.offline();
        assertEquals(java.util.Arrays.asList("VIDActivitySplash", "VIDActivityGetStart"), AppStart.run(2));

        Activity getStart = Robolectric.buildActivity(VIDActivityGetStart.class).setup().get();
        // A new get-start screen is built because run returns only names, not the activities.
        getStart.findViewById(R.id.tvStart).performClick();
        Intent home = shadowOf(getStart).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void servedConfigIsDecryptedAndRoutes() throws Exception {
        serve(config());
        // The unmodified stub config routes to the get-start screen and fills in the ad id, the
        // app-open value and the VPN key checked below.
        assertEquals(".activity.VIDActivityGetStart", splashRoute());
        InterstitialAdManager ads = InterstitialAdManager.getInstance(null);
        assertEquals("interstitial-1", ads.interstitialId);
        assertEquals(1, ads.appOpenStart);
        assertEquals("carrier", PreferencesStore.getInstance(null).getVpnKey());
    }

    @Test
    public void vpnSettingsPickTheConnectScreenOrASilentConnect() throws Exception {
        // With vpn_status and vpn_button both set to 1, the splash routes to the connect screen.
        serve(config("\"vpn_status\": 0", "\"vpn_status\": 1", "\"vpn_button\": 0", "\"vpn_button\": 1"));
        assertEquals(".activity.VIDActivityConnectToVPN", splashRoute());
        // Stopped before serve replaces the server field, because stopServer stops only the last
        // one.
        server.stop();
        // A config without the ad ids' show status still routes by its VPN values.
        serve(config("\"ad_show_status\": 1,", "", "\"vpn_status\": 0", "\"vpn_status\": 1", "\"vpn_button\": 0", "\"vpn_button\": 1"));
        assertEquals(".activity.VIDActivityConnectToVPN", splashRoute());
        // When ad_show_status is absent from the config, adShowStatus reads 0.
        assertEquals(0, InterstitialAdManager.getInstance(null).adShowStatus);
        server.stop();

        // vpn_status 1 with vpn_button left at 0 and delay_amount 1 routes to the set-user-name
        // screen instead of the connect screen.
        serve(config("\"vpn_status\": 0", "\"vpn_status\": 1", "\"delay_amount\": 0", "\"delay_amount\": 1"));
        assertEquals(".activity.VIDActivitySetUserName", splashRoute());
        // The dashboard opens once the VPN is on, and its state service runs.
        assertEquals(VpnStateService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void homeTilesPassTheInterstitialGateWhenNoAdLoads() throws Exception {
        serve(config());
        // This splash run loads the config before the home screen is built; its route is not
        // checked here.
        splashRoute();
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.llDownloader).performClick();
        assertEquals("com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityDownloader",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeAsksForStorageOnTheDexterScreenAndAReturnToTheAppShowsTheAppOpenAd() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // As a phone does at start, each provider that the manifest declares is created.
        for (android.content.pm.ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            // Built from its own ProviderInfo so the provider's authority and settings match the
            // manifest.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class)).create(provider);
        }

        org.robolectric.android.controller.ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Setting up home starts the permission screen, which is read from the application's
        // shadow; resolveActivity then shows that the manifest declares it.
        Intent dexter = shadowOf(app).getNextStartedActivity();
        assertEquals(com.karumi.dexter.DexterActivity.class.getName(), dexter.getComponent().getClassName());
        assertEquals(true, app.getPackageManager().resolveActivity(dexter, 0) != null);

        // Pausing and stopping home, then idling for a second, sends the app to the background as
        // a user leaving it would.
        home.pause().stop();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Activity[] shownOver = new Activity[1];
        AppOpenManager manager = ((AppVideoDownloader) app).appOpenManager;
        // The ad is swapped for one that records the activity it is shown over, and loadTime is
        // set to now, so the manager has a fresh ad when the app returns.
        manager.appOpenAd = new AppOpenAd() {
            @Override
            public void show(Activity activity) {
                shownOver[0] = activity;
            }
        };
        manager.loadTime = new java.util.Date().getTime();
        // Returning to the foreground is expected to show that ad over home itself.
        home.start().resume();
        assertEquals(home.get(), shownOver[0]);
    }

    @Test
    public void badRepliesFallBackAsTheSplashSays() throws Exception {
        // Each bad reply must still send the splash to the get-start screen: a body that is not
        // cipher text, broken JSON, a 500 status, and no server at all.
        serveRaw(200, "not the cipher text");
        assertEquals(".activity.VIDActivityGetStart", splashRoute());
        // raw is stopped before serveRaw reassigns it, because stopServer stops only the last one.
        raw.stop(0);

        serve("{ not json");
        assertEquals(".activity.VIDActivityGetStart", splashRoute());

        serveRaw(500, "");
        assertEquals(".activity.VIDActivityGetStart", splashRoute());
        // keys.adsUrl still names the stopped port, so the next request is refused.
        raw.stop(0);
        // Connection refused: the call's onFailure.
        assertEquals(".activity.VIDActivityGetStart", splashRoute());
    }

    @Test
    public void consentIsOneOnFirstLaunchTwoOnANewDayThreeOtherwise() throws Exception {
        // Every reply is a 500, so each splash run sends one request and its query is recorded.
        serveRaw(500, "");
        splashRoute();
        splashRoute();
        // Backdating the stored DATE makes the third launch look like a new day.
        PreferencesStore.getInstance(null).prefs.edit().putString("DATE", "01-Jan-2000").commit();
        splashRoute();
        // Expected order: status=1 on the first launch, 3 on a second launch the same day, and 2
        // after the date change.
        assertEquals(3, queries.size());
        assertEquals(true, queries.get(0).contains("status=1"));
        assertEquals(true, queries.get(1).contains("status=3"));
        assertEquals(true, queries.get(2).contains("status=2"));
    }
}
