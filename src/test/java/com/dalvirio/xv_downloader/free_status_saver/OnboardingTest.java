/*
 * Walks the setup screens that follow the splash under Robolectric. The tests cover the full chain
 * with an ads config from a local ConfigServer, the empty-name error, the early jump to the
 * get-start screen, and the confirm dialog on back. next() fills the name field where one exists,
 * taps start and returns the intent that was started. The walking loop launches each intent in
 * turn until it reaches a screen with no start button.
 */
package com.dalvirio.xv_downloader.free_status_saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityGetStart;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityInfoSupportedTools;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivitySetGender;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivitySetUserName;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivitySplash;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityThankyou;

import app.ads.InterstitialAdManager;
import app.download.PreferencesStore;
import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * Set only by the test that needs a config server; stopServer stops it and clears keys.adsUrl
     * so later tests don't read that address.
     */
    private ConfigServer server;

    @Before
    public void freshInstall() {
        InterstitialAdManager.instance = null;
        PreferencesStore.instance = null;
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        System.clearProperty("keys.adsUrl");
    }

    /** Taps the screen's start button (after a name where one is asked) and returns the next screen. */
    private static Intent next(Activity screen) {
        // Only the name screen has editUser; on the other screens findViewById returns null and
        // the field is skipped.
        EditText name = screen.findViewById(R.id.editUser);
        if (name != null) {
            name.setText("Asha");
        }
        screen.findViewById(R.id.tvStart).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void fourSetupScreensLeadFromTheSplashToHome() throws Exception {
        // Port 0 lets the server take any free port, and its address is passed to the app through
        // the keys.adsUrl system property.
        server = new ConfigServer(0, AppStartTest.config("\"delay_amount\": 0", "\"delay_amount\": 4"));
        System.setProperty("keys.adsUrl", server.url());
        Intent intent = AppStart.awaitNextStarted(Robolectric.buildActivity(VIDActivitySplash.class).setup().get(), 10);
        List<String> reached = new ArrayList<>();
        while (intent != null) {
            Activity screen = AppStart.launch(intent);
            shadowOf(Looper.getMainLooper()).idle();
            reached.add(screen.getClass().getSimpleName());
            // The interstitial's "Please wait" is closed by its load callback.
            Dialog wait = ShadowDialog.getLatestDialog();
            assertFalse(wait != null && wait.isShowing());
            // The last screen, MainActivity, has no tvStart, so the loop ends with it recorded as
            // the sixth entry.
            intent = screen.findViewById(R.id.tvStart) == null ? null : next(screen);
        }
        assertEquals(java.util.Arrays.asList("VIDActivitySetUserName", "VIDActivitySetGender", "VIDActivityInfoSupportedTools",
                "VIDActivityInfoSupportedDownloader", "VIDActivityGetStart", "MainActivity"), reached);
    }

    @Test
    public void anEmptyNameStaysWithItsError() {
        VIDActivitySetUserName screen = Robolectric.buildActivity(VIDActivitySetUserName.class).setup().get();
        screen.findViewById(R.id.tvStart).performClick();
        // Tapping start with the name field left empty shows this error and starts no screen.
        assertEquals("Please enter username", screen.editUser.getError().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void eachScreenEndsTheSetupBelowItsThreshold() {
        // delayAmount is set on the shared singleton before each screen is built; with 1, 2 and 3,
        // the name, gender and tools screens each start the get-start screen instead of the next
        // setup screen.
        InterstitialAdManager.getInstance(null).delayAmount = 1;
        assertEquals(VIDActivityGetStart.class.getName(), next(Robolectric.buildActivity(VIDActivitySetUserName.class).setup().get()).getComponent().getClassName());
        InterstitialAdManager.getInstance(null).delayAmount = 2;
        assertEquals(VIDActivityGetStart.class.getName(), next(Robolectric.buildActivity(VIDActivitySetGender.class).setup().get()).getComponent().getClassName());
        InterstitialAdManager.getInstance(null).delayAmount = 3;
        assertEquals(VIDActivityGetStart.class.getName(), next(Robolectric.buildActivity(VIDActivityInfoSupportedTools.class).setup().get()).getComponent().getClassName());
    }

    @Test
    public void backOnTheNameScreenAsksBeforeLeaving() {
        VIDActivitySetUserName screen = Robolectric.buildActivity(VIDActivitySetUserName.class).setup().get();
        // The first back press opens a dialog; No dismisses it and stays, while Yes, on the second
        // press, dismisses it and starts the thank-you screen.
        screen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvNo).performClick();
        assertFalse(dialog.isShowing());

        screen.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvYes).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(VIDActivityThankyou.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
