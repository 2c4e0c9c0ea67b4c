/*
 * Launches UnityPlayerActivity under Robolectric and checks qqSDK's ads through the ad stubs. A
 * banner success shows up as an ONBannerReceived log line under the qqSDK tag, and interstitials
 * are counted as the dialogs ShadowDialog records as shown.
 */
package com.example.user.storage;

import android.os.Looper;

import com.galbevik.AliceAndCardCastle3D.UnityPlayerActivity;
import com.ssd.events.Event;
import com.ssd.events.InterstitialAppListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class qqSDKTest {

    private static int shownAds() {
        return ShadowDialog.getShownDialogs().size();
    }

    @Test
    public void bannerLoads() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        boolean received = false;
        // The line must already be logged when setup returns; no extra idling is done before the
        // check.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("qqSDK")) {
            received |= item.msg.equals("ONBannerReceived");
        }
        assertTrue(received);
        controller.pause().stop().destroy();
    }

    @Test
    public void interstitialsWaitForTheCooldown() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // The first ad is loaded and shown at once.
        assertEquals(1, shownAds());
        InterstitialAppListener game = Event.getInterstitialAppListener();

        // Right after the first ad, a plain request shows nothing, while a mandatory one shows at
        // once.
        game.showInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shownAds());

        game.showMandatoryInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shownAds());

        // After 61 seconds of main-looper time, a new scene shows exactly one more ad. The count
        // is taken after idling, so any ad shown during the wait is not counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        int shown = shownAds();
        Event.getUnityAppListener().onNewScene();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown + 1, shownAds());
        controller.pause().stop().destroy();
    }
}
