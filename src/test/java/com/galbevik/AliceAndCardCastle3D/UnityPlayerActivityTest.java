/*
 * Launches UnityPlayerActivity under Robolectric and checks the screen, the first interstitial and
 * the analytics session through Analytics.isPaused and the stored event files. Sessions are
 * counted across activities: only the first start opens one, and only the last stop closes it.
 */
package com.galbevik.AliceAndCardCastle3D;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.am.analytics.Analytics;
import com.am.analytics.EventGenerator;
import com.am.analytics.EventWriter;
import com.qq.e.ads.banner.BannerView;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    private static String stored(UnityPlayerActivity activity, String eventName) throws Exception {
        // Reads the whole file as text; readAllBytes throws if the event was never written.
        File file = new File(activity.getFilesDir(), EventWriter.FOLDER_NAME + "/" + eventName);
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void launchShowsThePlayerAndTheBannerAndStartsAnalytics() throws Exception {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(content.getChildAt(1) instanceof BannerView);
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
                ((FrameLayout.LayoutParams) content.getChildAt(1).getLayoutParams()).gravity);
        // One dialog means the first interstitial was shown during setup.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(Analytics.isPaused());
        assertTrue(stored(activity, EventGenerator.APP_START_EVENT_NAME).contains("\"plugin_version\":\"2.0.1\""));

        // Pause and stop alone must pause analytics; destroy is not needed for that.
        controller.pause().stop();
        assertTrue(Analytics.isPaused());
        controller.destroy();
    }

    @Test
    public void onlyTheFirstStartAndTheLastStopCount() throws Exception {
        // The click is written between the two setups, so it is stored during the first activity's
        // session.
        ActivityController<UnityPlayerActivity> first = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        EventGenerator.generateButtonClickEvent("menu");
        ActivityController<UnityPlayerActivity> second = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // A second start would have cleared the events folder.
        assertTrue(stored(second.get(), EventGenerator.BUTTON_CLICK_EVENT_NAME).contains("menu"));

        // With the second activity still started, stopping the first keeps the session running;
        // only stopping the second pauses it.
        first.pause().stop().destroy();
        assertFalse(Analytics.isPaused());
        second.pause().stop().destroy();
        assertTrue(Analytics.isPaused());
    }
}
