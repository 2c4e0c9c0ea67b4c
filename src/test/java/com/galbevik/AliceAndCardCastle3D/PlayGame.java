package com.galbevik.AliceAndCardCastle3D;

import android.view.ViewGroup;

import com.am.analytics.EventGenerator;
import com.am.analytics.configs.AMAnalytics;
import com.am.analytics.utils.AssetsUtils;
import com.google.gson.Gson;
import com.ssd.events.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;

import statserver.StatServer;

import static org.junit.Assert.assertNotNull;

/**
 * The README's start example: starts the stat server stand-in, launches the game and plays what the
 * game's Unity scripts would do, then stops the game so that its session's events are sent.
 * Run with `mvn -B test -Dtest=PlayGame`; its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGame {

    @Test
    public void play() throws Exception {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class);
        String statUrl = new Gson().fromJson(new InputStreamReader(
                AssetsUtils.getFileInputStream(controller.get(), "am_analytics_config.txt")), AMAnalytics.class).getStatUrl();
        StatServer statServer = StatServer.start(statUrl);
        try {
            UnityPlayerActivity activity = controller.setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            System.out.println("game: " + activity.getTitle() + " started, content "
                    + content.getChildAt(0).getClass().getSimpleName() + " with "
                    + content.getChildAt(1).getClass().getSimpleName() + ", ads shown: "
                    + ShadowDialog.getShownDialogs().size());

            // What the game's scripts would call.
            EventGenerator.generateDeviceInfoEvent();
            EventGenerator.generateGeoInfoEvent();
            EventGenerator.generateAppInfoEvent();
            EventGenerator.generateStartSceneEvent(1, "castle_gate");
            EventGenerator.generateButtonClickEvent("play");
            EventGenerator.generateStartLevelEvent("level_1", "story");
            EventGenerator.generateLootAppendEvent("card", 3);
            EventGenerator.generateWinLevelEvent("level_1", "story");
            EventGenerator.generateInAppShopButtonClickEvent();
            Event.getUnityAppListener().onNewScene();
            System.out.println("game: events played, ads shown: " + ShadowDialog.getShownDialogs().size());

            controller.pause().stop().destroy();
            assertNotNull("the stat server received no batch", statServer.nextBatch(10000));
        } finally {
            statServer.stop();
        }
    }
}
