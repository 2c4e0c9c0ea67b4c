/*
 * Drives analytics through LifecycleListener and EventGenerator under Robolectric and checks the
 * result on disk. Each event name gets its own file in the events folder, with one JSON object a
 * line holding event, inner_id, timestamp and a data object. Each test starts its own session and
 * the After hook stops any left running. A stop drops later events and posts the stored ones to a
 * local StatServer. Config validation is checked by filling AMAnalytics and Builds from JSON with
 * Gson.
 */
package com.am.analytics;

import android.content.Context;

import com.am.analytics.configs.AMAnalytics;
import com.am.analytics.configs.Builds;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import statserver.StatServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private static final String INNER_ID = "alice_card_castle_3d_android";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The isStarted check means a test that already stopped its session, or never started one, is
     * not stopped twice, and no session carries over to the next test.
     */
    @After
    public void stopSession() {
        if (LifecycleListener.isStarted) LifecycleListener.onApplicationStop();
    }

    /** The events stored under one event name in the events folder. */
    static List<JSONObject> stored(Context context, String eventName) throws Exception {
        // Builds the same path the app writes to, the events folder under the app's files dir. A
        // name never written has no file and gives an empty list instead of an error.
        File file = new File(context.getFilesDir(), EventWriter.FOLDER_NAME + "/" + eventName);
        List<JSONObject> events = new ArrayList<>();
        if (!file.exists()) return events;
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            events.add(new JSONObject(line));
        }
        return events;
    }

    /**
     * Fails unless exactly one event of this name is stored and its event, inner_id and timestamp
     * fields match. eventName is passed as the count assertion's message, so a failure names the
     * event. Returns only the data object for the caller's own checks.
     */
    private JSONObject storedOnce(String eventName) throws Exception {
        List<JSONObject> events = stored(context, eventName);
        assertEquals(eventName, 1, events.size());
        JSONObject event = events.get(0);
        assertEquals(eventName, event.getString("event"));
        assertEquals(INNER_ID, event.getString("inner_id"));
        assertTrue(event.getDouble("timestamp") > 0);
        return event.getJSONObject("data");
    }

    @Test
    public void startClearsTheEventsFolderAndWritesAppStart() throws Exception {
        File stale = new File(context.getFilesDir(), EventWriter.FOLDER_NAME + "/stale");
        // The folder may not exist yet in a fresh files dir. createNewFile is asserted, so the
        // test fails if the stale file could not be made instead of passing trivially.
        stale.getParentFile().mkdirs();
        assertTrue(stale.createNewFile());

        LifecycleListener.onApplicationStart(context);

        assertFalse(stale.exists());
        assertFalse(Analytics.isPaused());
        assertEquals("2.0.1", storedOnce(EventGenerator.APP_START_EVENT_NAME).getString("plugin_version"));
    }

    @Test
    public void gameEventsAreStoredWhileRunningAndDroppedWhilePaused() throws Exception {
        // Every generator below writes under a different name, so each file must end up with
        // exactly one line.
        LifecycleListener.onApplicationStart(context);
        EventGenerator.generateButtonClickEvent("play");
        EventGenerator.generateStartSceneEvent(2, "garden");
        EventGenerator.generateStartLevelEvent("level_1", "story");
        EventGenerator.generateWinLevelEvent("level_1", "story");
        EventGenerator.generateLevelLoseEvent("level_2", "story");
        EventGenerator.generateLootAppendEvent("key", 3);
        EventGenerator.generateLootConsumeEvent("key", null, 1);
        EventGenerator.generateGameOverEvent("story");
        EventGenerator.generateAppInstallEvent();

        assertEquals("play", storedOnce(EventGenerator.BUTTON_CLICK_EVENT_NAME).getString("name"));
        assertEquals(2, storedOnce(EventGenerator.START_SCENE_EVENT_NAME).getInt("id"));
        assertEquals("story", storedOnce(EventGenerator.LEVEL_START_EVENT_NAME).getString("mode"));
        assertEquals("level_1", storedOnce(EventGenerator.LEVEL_WIN_EVENT_NAME).getString("name"));
        assertEquals("level_2", storedOnce(EventGenerator.LEVEL_LOSE_EVENT_NAME).getString("name"));
        assertEquals(3, storedOnce(EventGenerator.LOOT_APPEND_EVENT_NAME).getInt("volume"));
        // A null target leaves the key out of data rather than storing a null value.
        assertFalse(storedOnce(EventGenerator.LOOT_CONSUME_EVENT_NAME).has("target"));
        assertEquals("story", storedOnce(EventGenerator.GAME_OVER_EVENT_NAME).getString("mode"));
        assertEquals(0, storedOnce(EventGenerator.APP_INSTALL_EVENT_NAME).length());

        // After stop the click file still holds its one line: stop keeps the stored files, and the
        // click sent while paused is dropped.
        LifecycleListener.onApplicationStop();
        EventGenerator.generateButtonClickEvent("after stop");
        assertEquals(1, stored(context, EventGenerator.BUTTON_CLICK_EVENT_NAME).size());
    }

    @Test
    public void inAppPurchaseEventsAreStored() throws Exception {
        LifecycleListener.onApplicationStart(context);
        // The shop button event carries an empty data object; the others carry the item id or, for
        // restore, the boolean result.
        EventGenerator.generateInAppShopButtonClickEvent();
        EventGenerator.generateInAppItemButtonClickEvent("buy", "gems_10");
        EventGenerator.generateInAppPurchaseCompletedEvent("gems_10");
        EventGenerator.generateInAppPurchaseFailedEvent("gems_20");
        EventGenerator.generateInAppPurchaseCanceledEvent("gems_30");
        EventGenerator.generateInAppPurchaseRefundedEvent("gems_40");
        EventGenerator.generateInAppPurchaseRestoredEvent(true);

        assertEquals(0, storedOnce(EventGenerator.IN_APP_SHOP_BUTTON_CLICK_EVENT_NAME).length());
        assertEquals("gems_10", storedOnce(EventGenerator.IN_APP_ITEM_BUTTON_CLICK_EVENT_NAME).getString("inapp_item_id"));
        assertEquals("gems_10", storedOnce(EventGenerator.IN_APP_PURCHASE_COMPLETED_EVENT_NAME).getString("inapp_item_id"));
        assertEquals("gems_20", storedOnce(EventGenerator.IN_APP_PURCHASE_FAILED_EVENT_NAME).getString("inapp_item_id"));
        assertEquals("gems_30", storedOnce(EventGenerator.IN_APP_PURCHASE_CANCELED_EVENT_NAME).getString("inapp_item_id"));
        assertEquals("gems_40", storedOnce(EventGenerator.IN_APP_PURCHASE_REFUNDED_EVENT_NAME).getString("inapp_id"));
        assertTrue(storedOnce(EventGenerator.IN_APP_PURCHASE_RESTORED_EVENT_NAME).getBoolean("result"));
    }

    @Test
    public void deviceGeoAndAppInfoEventsAreStored() throws Exception {
        LifecycleListener.onApplicationStart(context);
        EventGenerator.generateDeviceInfoEvent();
        EventGenerator.generateGeoInfoEvent();
        EventGenerator.generateAppInfoEvent();

        // Device fields must match android.os.Build as Robolectric reports it, and geo language
        // and time zone must match the JVM defaults. Country and manufacturer are only checked for
        // presence, so any value passes.
        JSONObject device = storedOnce(EventGenerator.DEVICE_INFO_EVENT_NAME);
        assertEquals(android.os.Build.MODEL, device.getString("model"));
        assertEquals(android.os.Build.VERSION.RELEASE, device.getString("os_version"));
        assertNotNull(device.getString("manufacturer"));
        JSONObject geo = storedOnce(EventGenerator.GEO_INFO_EVENT_NAME);
        assertEquals(java.util.Locale.getDefault().getLanguage(), geo.getString("language"));
        assertEquals(java.util.TimeZone.getDefault().getID(), geo.getString("time_zone"));
        assertTrue(geo.has("country"));
        JSONObject app = storedOnce(EventGenerator.APP_INFO_EVENT_NAME);
        assertEquals("com.galbevik.AliceAndCardCastle3D", app.getString("bundle"));
        assertEquals("android", app.getString("platform"));
        assertEquals("free", app.getString("payment"));
        assertEquals("en", app.getJSONArray("language").getString(0));
        assertFalse(app.getBoolean("unlock"));
    }

    @Test
    public void stopSendsTheSessionsEventsToTheStatServer() throws Exception {
        // Configs are parsed first so that amAnalyticsTxt holds the stat URL the server must
        // listen on before the session starts.
        LifecycleListener.parseConfigs(context);
        StatServer statServer = StatServer.start(LifecycleListener.amAnalyticsTxt.getStatUrl());
        try {
            LifecycleListener.onApplicationStart(context);
            EventGenerator.generateButtonClickEvent("send me");
            LifecycleListener.onApplicationStop();

            // Skips a batch that an earlier test's stop may have sent late.
            JSONObject batch;
            do {
                // A null from nextBatch fails the test at once instead of looping.
                batch = statServer.nextBatch(10000);
                assertNotNull(batch);
            } while (!batch.toString().contains("send me"));
            assertFalse(batch.getString("session_id").isEmpty());
            JSONArray events = batch.getJSONArray("events");
            List<String> names = new ArrayList<>();
            for (int i = 0; i < events.length(); i++) names.add(events.getJSONObject(i).getString("event"));
            // Exactly two events are expected: start cleared the folder, so only this session's
            // app start and its one click are in the batch.
            assertEquals(2, names.size());
            assertTrue(names.contains(EventGenerator.APP_START_EVENT_NAME));
            assertTrue(names.contains(EventGenerator.BUTTON_CLICK_EVENT_NAME));
        } finally {
            // Stopping the server in finally keeps it from outliving a failed test.
            statServer.stop();
        }
    }

    @Test
    public void invalidConfigsAreRefused() {
        Gson gson = new Gson();
        assertTrue(gson.fromJson("{\"stat_url\":\"http://localhost:8765/stat\"}", AMAnalytics.class).validate());
        assertFalse(gson.fromJson("{}", AMAnalytics.class).validate());
        assertFalse(gson.fromJson("{\"stat_url\":\"\"}", AMAnalytics.class).validate());
        assertTrue(gson.fromJson("{\"build_params\":[{\"innerID\":\"a\"}]}", Builds.class).validate());
        assertFalse(gson.fromJson("{\"build_params\":[]}", Builds.class).validate());
        assertFalse(gson.fromJson("{\"build_params\":[{\"bundle\":\"b\"}]}", Builds.class).validate());
    }
}
