/*
 * Robolectric tests of the VPN screens: the connect toggle, the country list and picker, the
 * button settings, the auto-connect prompt and leaving from the thank-you screen. The VPN SDK
 * calls return their results through UnifiedSDK.post, so each test calls idle() after acting and
 * before asserting. The @Before step resets the singletons, writes VPN settings to preferences,
 * stops any running VPN and registers a listener that appends every VPNState to states; tests
 * check the last entry. Settings and place ids take effect for screens built after they are
 * written, so tests change them first and then build the screen.
 */
package com.dalvirio.xv_downloader.free_status_saver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.UnifiedSDK;
import com.anchorfree.vpnsdk.callbacks.CompletableCallback;
import com.anchorfree.vpnsdk.callbacks.VpnStateListener;
import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.anchorfree.vpnsdk.vpnservice.VPNState;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityConnectToVPN;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityConnectVPNDialog;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityGetStart;
import com.dalvirio.xv_downloader.free_status_saver.activity.VIDActivityThankyou;

import app.ads.InterstitialAdManager;
import app.download.PreferencesStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VpnScreensTest {
    /**
     * JUnit makes a new test-class instance for each test, so this list starts empty in every
     * test.
     */
    private final List<VPNState> states = new ArrayList<>();

    @Before
    public void configuredVpn() {
        InterstitialAdManager.instance = null;
        PreferencesStore.instance = null;
        // placeIds holds the country codes the country list may show; "US" and "DE" produce the
        // two entries checked below.
        InterstitialAdManager.getInstance(null).placeIds = Arrays.asList("US", "DE");
        // (1, 1) shows both the VPN controls and the skip text, the default the tests change where
        // needed.
        vpnSettings(1, 1);
        // The VPN of an earlier test is stopped; this test follows the states from here.
        UnifiedSDK.getInstance(ClientInfo.newBuilder().addUrl("u").carrierId("c").build()).getVPN().stop("test", CompletableCallback.EMPTY);
        idle();
        // Records each state change in order; errors are ignored, so failures show up only as a
        // missing state.
        UnifiedSDK.addVpnStateListener(new VpnStateListener() {
            @Override
            public void vpnStateChanged(VPNState state) {
                states.add(state);
            }

            @Override
            public void vpnError(VpnException e) {
            }
        });
    }

    private static void vpnSettings(int button, int closeButton) {
        // commit() writes synchronously, so the values are stored before the next screen is built
        // and reads them.
        PreferencesStore.getInstance(RuntimeEnvironment.getApplication()).prefs.edit().putString("VPN_URL", "http://127.0.0.1/vpn").putString("VPN_KEY", "carrier")
                .putInt("VPN_BUTTON", button).putInt("VPN_CLOSE_BUTTON", closeButton).putInt("VPN_STATUS", 1).commit();
    }

    private static void idle() {
        // Runs every task queued on the main looper, delivering posted callbacks and state
        // changes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static VIDActivityConnectToVPN connectScreen() {
        VIDActivityConnectToVPN screen = Robolectric.buildActivity(VIDActivityConnectToVPN.class).setup().get();
        idle();
        return screen;
    }

    private static int imageOf(ImageView view) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so it can be
        // compared with R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theToggleConnectsAndDisconnects() {
        VIDActivityConnectToVPN screen = connectScreen();
        screen.connectImage.performClick();
        idle();
        assertEquals("CONNECTED", screen.statusText.getText().toString());
        assertEquals(R.drawable.vpn_on, imageOf(screen.connectImage));
        assertEquals(View.VISIBLE, screen.nextButton.getVisibility());
        // Right after connecting, the upload counter shows "0 B".
        assertEquals("0 B", screen.uploadText.getText().toString());

        screen.connectImage.performClick();
        idle();
        assertEquals("IDLE", screen.statusText.getText().toString());
        assertEquals(R.drawable.vpn_off, imageOf(screen.connectImage));
        // Besides the screen's text and image, the listener confirms the VPN itself ended in IDLE.
        assertEquals(VPNState.IDLE, states.get(states.size() - 1));
    }

    @Test
    public void theCountryListHoldsOnlyTheConfiguredPlaces() {
        VIDActivityConnectToVPN screen = connectScreen();
        assertEquals(View.VISIBLE, screen.selectCountryLayout.getVisibility());
        // Only the configured codes appear, in the order US then DE.
        assertEquals(2, screen.countries.size());
        assertEquals("US", screen.countries.get(0).code);
        assertEquals("DE", screen.countries.get(1).code);
    }

    @Test
    public void noConfiguredPlaceOnTheServerLeavesTheCountryUnpicked() {
        // With only "FR" configured, the list comes out empty, yet connecting still works:
        // selectedCountry stays "" and the next button appears.
        InterstitialAdManager.getInstance(null).placeIds = Arrays.asList("FR");
        VIDActivityConnectToVPN screen = connectScreen();
        assertEquals(0, screen.countries.size());
        screen.connectImage.performClick();
        idle();
        assertEquals("", screen.selectedCountry);
        assertEquals(View.VISIBLE, screen.nextButton.getVisibility());
    }

    @Test
    public void aPickedCountryIsConnected() {
        VIDActivityConnectToVPN screen = connectScreen();
        screen.selectCountryLayout.performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView list = picker.findViewById(R.id.rcSelectCountry);
        // The RecyclerView in the dialog has no view holders until it is measured and laid out, so
        // the test sizes it to 600 by 800 itself.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 800);
        // Position 1 is DE; tapping its row closes the picker, shows "Germany" and connects.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clMainLayout).performClick();
        idle();
        assertTrue(!picker.isShowing());
        assertEquals("Germany", screen.selectCountryText.getText().toString());
        assertEquals(VPNState.CONNECTED, states.get(states.size() - 1));
    }

    @Test
    public void theButtonSettingsPickTheControls() {
        // (1, 0) hides the skip text and the start layout.
        vpnSettings(1, 0);
        VIDActivityConnectToVPN screen = connectScreen();
        assertEquals(View.GONE, screen.skipText.getVisibility());
        assertEquals(View.GONE, screen.startLayout.getVisibility());

        vpnSettings(1, 1);
        screen = connectScreen();
        assertEquals(View.VISIBLE, screen.skipText.getVisibility());

        // (0, 1) hides the VPN controls, shows the start button and connects without a tap, as the
        // last recorded state shows.
        vpnSettings(0, 1);
        screen = connectScreen();
        assertEquals(View.GONE, screen.vpnButtonsLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.startLayout.getVisibility());
        assertEquals(VPNState.CONNECTED, states.get(states.size() - 1));
        screen.startButton.performClick();
        assertEquals(VIDActivityGetStart.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turnOnNowSavesAutoConnectAndMovesOn() {
        VIDActivityConnectVPNDialog prompt = Robolectric.buildActivity(VIDActivityConnectVPNDialog.class).setup().get();
        prompt.connectDialog.findViewById(R.id.btnTurnOnNow).performClick();
        idle();
        // Tapping "turn on now" stores AUTO_CONNECT_VPN as true, opens the start screen and
        // finishes the prompt.
        assertTrue(PreferencesStore.getInstance(null).prefs.getBoolean("AUTO_CONNECT_VPN", false));
        assertEquals(VIDActivityGetStart.class.getName(), shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void backOnTheThankYouScreenStopsTheVpnAndLeaves() {
        // Connects first, so that the back press has a running VPN to stop.
        connectScreen().connectImage.performClick();
        idle();
        assertEquals(VPNState.CONNECTED, states.get(states.size() - 1));
        VIDActivityThankyou thanks = Robolectric.buildActivity(VIDActivityThankyou.class).setup().get();
        // Back stops the VPN, bringing it to IDLE, and finishes the screen.
        thanks.onBackPressed();
        idle();
        assertEquals(VPNState.IDLE, states.get(states.size() - 1));
        assertTrue(thanks.isFinishing());
    }
}
