/*
 * Builds analytics events as JSON objects and hands each one to EventWriter. Every public generate
 * method first checks Analytics.isPaused() and, if it is set, logs an error and returns. Otherwise
 * it gets the shared envelope from createGeneralJson, fills a separate data object from its
 * arguments or from device, locale or build values, and attaches that object under "data". It then
 * logs the result at DEBUG and passes the serialized text and the event name to
 * EventWriter.writeEvent. All methods are static synchronized, so they share one class lock and
 * build and write events one at a time.
 */
package com.am.analytics;

import android.os.Build;

import com.am.analytics.configs.Builds;
import com.am.logger.AMLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.TimeZone;

import static com.am.logger.AMLogger.LogLevel.DEBUG;
import static com.am.logger.AMLogger.LogLevel.ERROR;

/**
 * Event Generator API.
 */
public class EventGenerator {

    // /////////////////////////////////////////////////////////////////////////////////////////////////
    // CONSTS
    // /////////////////////////////////////////////////////////////////////////////////////////////////

    public static final String DEVICE_INFO_EVENT_NAME = "device_info";
    /**
     * Each name constant is used twice by its generate method: as the value of the "event" field
     * and as the second argument to EventWriter.writeEvent. Changing a constant therefore changes
     * both the stored payload and what the writer receives.
     */
    public static final String GEO_INFO_EVENT_NAME = "geo_info";
    public static final String APP_INFO_EVENT_NAME = "app_info";
    public static final String BUTTON_CLICK_EVENT_NAME = "button_click";
    public static final String START_SCENE_EVENT_NAME = "scene_start";
    public static final String LOOT_APPEND_EVENT_NAME = "loot_append";
    public static final String LOOT_CONSUME_EVENT_NAME = "loot_consume";
    public static final String IN_APP_ITEM_BUTTON_CLICK_EVENT_NAME = "inapp_item_button_click";
    public static final String IN_APP_SHOP_BUTTON_CLICK_EVENT_NAME = "inapp_shop_button_click";
    public static final String IN_APP_PURCHASE_COMPLETED_EVENT_NAME = "inapp_purchase_completed";
    public static final String IN_APP_PURCHASE_FAILED_EVENT_NAME = "inapp_purchase_failed";
    public static final String IN_APP_PURCHASE_CANCELED_EVENT_NAME = "inapp_purchase_cancelled";
    public static final String LEVEL_START_EVENT_NAME = "level_start";
    public static final String LEVEL_WIN_EVENT_NAME = "level_win";
    public static final String LEVEL_LOSE_EVENT_NAME = "level_lose";
    public static final String APP_START_EVENT_NAME = "app_start";
    public static final String APP_INSTALL_EVENT_NAME = "app_install";
    public static final String GAME_OVER_EVENT_NAME = "game_over";
    public static final String IN_APP_PURCHASE_REFUNDED_EVENT_NAME = "inapp_purchase_refunded";
    public static final String IN_APP_PURCHASE_RESTORED_EVENT_NAME = "inapp_purchase_restored";

    /**
     * Top-level keys of every event object; the event-specific fields live only inside the nested
     * object stored under FIELD_DATA.
     */
    private static final String FIELD_EVENT_NAME = "event";
    private static final String FIELD_DATA = "data";
    private static final String FIELD_TIMESTAMP = "timestamp";
    private static final String FIELD_INNER_ID = "inner_id";

    /**
     * One logger shared by all generate methods: skipped events are logged at ERROR, built events
     * at DEBUG and JSON failures at ERROR.
     */
    private static AMLogger logger = AMLogger.getInstance();

    /**
     * Creates the envelope that every event has in common. It is called only from the synchronized
     * generate methods, which already hold the class lock, so its own synchronized modifier just
     * re-enters the same monitor. Analytics.innerId is read at call time, so each event carries
     * whatever that field holds at that moment.
     */
    private static synchronized JSONObject createGeneralJson(String eventName) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(FIELD_EVENT_NAME, eventName);
        // In org.json, put with a null value removes the key, so a null Analytics.innerId
        // reference leaves the envelope without an inner_id field.
        jsonObject.put(FIELD_INNER_ID, Analytics.innerId);
        // The long millisecond count is cast to double. Millisecond clock values are far below
        // 2^53, so the cast keeps them exact; for example, 1500 ms becomes 1500.0.
        jsonObject.put(FIELD_TIMESTAMP, (double) System.currentTimeMillis());
        return jsonObject;
    }

    /**
     * Method for device info event writing.
     */
    public static synchronized void generateDeviceInfoEvent() {
        // Guard shared by every generate method: while paused, nothing is built or written and the
        // event is not kept for later. The only effect is this ERROR log.
        if (Analytics.isPaused()) {
            logger.log("Can't generate " + DEVICE_INFO_EVENT_NAME + " event, AMAnalytics is in stopped state", ERROR);
            return;
        }
        try {
            JSONObject generalObject = createGeneralJson(DEVICE_INFO_EVENT_NAME);
            JSONObject dataObject = new JSONObject();
            // Build fields are fixed platform values, so repeated device_info events differ only
            // in their timestamp.
            dataObject.put("manufacturer", Build.MANUFACTURER);
            dataObject.put("model", Build.MODEL);
            dataObject.put("os_version", Build.VERSION.RELEASE);

            generalObject.put(FIELD_DATA, dataObject);
            // toString() runs once for the debug log and again for the writer; both calls
            // serialize the same finished object.
            logger.log(generalObject.toString(), DEBUG);
            EventWriter.writeEvent(generalObject.toString(), DEVICE_INFO_EVENT_NAME);
        } catch (JSONException e) {
            logger.log("Error while creating JsonObject", ERROR);
        }
    }

    /**
     * Method for geo info event writing.
     */
    public static synchronized void generateGeoInfoEvent() {
        if (Analytics.isPaused()) {
            logger.log("Can't generate " + GEO_INFO_EVENT_NAME + " event, AMAnalytics is in stopped state", ERROR);
            return;
        }
        try {
            JSONObject generalObject = createGeneralJson(GEO_INFO_EVENT_NAME);
            JSONObject dataObject = new JSONObject();
            // Locale and time zone are read from the JVM defaults at call time, so a change in
            // device settings shows up in the next geo_info event.
            Locale locale = Locale.getDefault();
            dataObject.put("country", locale.getCountry());
            dataObject.put("language", locale.getLanguage());
            // getID() stores the zone identifier string, not a numeric offset.
            dataObject.put("time_zone", TimeZone.getDefault().getID());

            generalObject.put(FIELD_DATA, dataObject);
            logger.log(generalObject.toString(), DEBUG);
            EventWriter.writeEvent(generalObject.toString(), GEO_INFO_EVENT_NAME);
        } catch (JSONException e) {
            logger.log("Error while creating JsonObject", ERROR);
        }
    }

    /**
     * Method for app info event writing.
     */
    public static synchronized void generateAppInfoEvent() {
        if (Analytics.isPaused()) {
            logger.log("Can't generate " + APP_INFO_EVENT_NAME + " event, AMAnalytics is in stopped state", ERROR);
            return;
        }
        try {
            JSONObject generalObject = createGeneralJson(APP_INFO_EVENT_NAME);
            JSONObject dataObject = new JSONObject();
            // The build params that LifecycleListener read from am_builds.txt at the start.
            Builds.BuildParams buildParams = LifecycleListener.buildsTxt.getBuildParam();
            dataObject.put("bundle", buildParams.getBundle());
            dataObject.put("platform", buildParams.getPlatform());
            dataObject.put("payment", buildParams.getPayment());
            // The language value is wrapped in a JSONArray, so data.language is a JSON array
            // rather than a plain value. A value the JSONArray constructor rejects raises
            // JSONException, and the whole app_info event is dropped.
            dataObject.put("language", new JSONArray(buildParams.getLanguage()));
            // isUnlock() is stored as a JSON boolean.
            dataObject.put("unlock", buildParams.isUnlock());

            generalObject.put(FIELD_DATA, dataObject);
            logger.log(generalObject.toString(), DEBUG);
            EventWriter.writeEvent(generalObject.toString(), APP_INFO_EVENT_NAME);
        } catch (JSONException e) {
            logger.log("Error while creating JsonObject", ERROR);
        }
    }

    /**
     * Method for button click event writing.
     *
     * @param buttonName button name on application
     */
    public static synchronized void generateButtonClickEvent(final String buttonName) {
        if (Analytics.isPaused()) {
            logger.log("Can't generate " + BUTTON_CLICK_EVENT_NAME + " event, AMAnalytics is in stopped state", ERROR);
            return;
        }

        try {
            JSONObject generalObject = createGeneralJson(BUTTON_CLICK_EVENT_NAME);
            JSONObject dataObject = new JSONObject();
            // A null buttonName is not an error, because put drops the key and data becomes an
            // empty object. The same holds for every String argument in the methods below.
            dataObject.put("name", buttonName);

            generalObject.put(FIELD_DATA, dataObject);

            logger.log(generalObject.toString(), DEBUG);
            EventWriter.writeEvent(generalObject.toString(), BUTTON_CLICK_EVENT_NAME);
        } catch (JSONException e) {
            logger.log("Error while creating JsonObject", ERROR);
        }
    }

    /**
     * Method for start scene event writing.
     *
     * @param sceneId          scene identifier
     * @param sceneName        scene name
     */
    public static synchronized void generateStartSceneEvent(final int sceneId, final String sceneName) {
        if (Analytics.isPaused()) {
            logger.log("Can't generate " + START_SCENE_EVENT_NAME + " event, AMAnalytics is in stopped state", ERROR);
            return;
        }

        try {
            JSONObject generalObject = createGeneralJson(START_SCENE_EVENT_NAME);
            JSONObject dataObject = new JSONObject();
            dataObject.put("name", sceneName);
            // sceneId goes in as a JSON number; sceneId 3 with sceneName "menu" gives data holding
            // name "menu" and id 3.
            dataObject.put("id", sceneId);

            generalObject.put(FIELD_DATA, dataObject);
            logger.log(generalObject.toString(), DEBUG);
            EventWriter.writeEvent(generalObject.toString(), START_SCENE_EVENT_NAME);
        } catch (JSONException e) {
            logger.log("Error while creating JsonObject", ERROR);
        }
    }

    /**
     * Method for start level event writing.
     *
     * @param levelName        level name
     * @param gameMode         game mode
     */
    public static synchronized void generateStartLevelEvent(final String levelName, final String gameMode) {
        if (Analytics.isPaused()) {
            logger.log("Can't generate " + LEVEL_START_EVENT_NAME + " event, AMAnalytics is in stopped state", ERROR);
            return;
        }

        try {
            JSONObject generalObject = createGeneralJson(LEVEL_START_EVENT_NAME);
            JSONObject dataObject = new JSONObject();
            // level_start, level_win and level_lose all use the keys "name" and "mode", so the
            // three records differ only in their event field and timestamp.
            dataObject.put("name", levelName);
            dataObject.put("mode", gameMode);

            generalObject.put(FIELD_DATA, dataObject);
            logger.log(generalObject.toString(), DEBUG);
            EventWriter.writeEvent(generalObject.toString(), LEVEL_START_EVENT_NAME);
        } catch (JSONException e) {
            logger.log("Error while creating JsonObject", ERROR);
        }
    }

    /**
     * Method for win level event writing.
     *
     * @param levelName        level name
     * @param gameMode         game mode
     */
    public static synchronized void generateWinLevelEvent(final String levelName, final String gameMode) {
        if (Analytics.isPaused()) {
            logger.log("Can't generate " + LEVEL_WIN_EVENT_NAME + " event, AMAnalytics is in stopped state", ERROR);
            return;
        }
        try {
            JSONObject generalObject = createGeneralJson(LEVEL_WIN_EVENT_NAME);
            JSONObject dataObject = new JSONObject();
            dataObject.put("name", levelName);
            dataObject.put("mode", gameMode);

            generalObject.put(FIELD_DATA, dataObject);
            logger.log(generalObject.toString(), DEBUG);
            EventWriter.writeEvent(generalObject.toString(), LEVEL_WIN_EVENT_NAME);
        } catch (JSONException e) {
            logger.log("Error while creating JsonObject", ERROR);
        }
    }


    /**
     * Method for in-app shop button click event writing.
     */
    public static synchronized void generateInAppShopButtonClickEvent() {
        if (Analytics.isPaused()) {
            logger.log("Can't generate " + IN_APP_SHOP_BUTTON_CLICK_EVENT_NAME + " event, AMAnalytics is in stopped state", ERROR);
            return;
        }
        try {
            JSONObject generalObject = createGeneralJson(IN_APP_SHOP_BUTTON_CLICK_EVENT_NAME);
            // The data object stays empty but is still attached, so consumers always find a data
            // key, here holding {}.
            JSONObject dataObject = new JSONObject();
            generalObject.put(FIELD_DATA, dataObject);
            logger.log(generalObject.toString(), DEBUG);
            EventWriter.writeEvent(generalObject.toString(), IN_APP_SHOP_BUTTON_CLICK_EVENT_NAME);
        } catch (JSONException e) {
            logger.log("Error while creating JsonObject", ERROR);
        }
    }

    /**
     * Method for in-app item button click event writing.
     *
     * @param buttonName button name
     * @param inAppItemId in-app item identifier
     */
    public static synchronized void generateInAppItemButtonClickEvent(final String buttonName, final String inAppItemId) {
        if (Analytics.isPaused()) {
            logger.log("Can't generate " + IN_APP_ITEM_BUTTON_CLICK_EVENT_NAME + " event, AMAnalytics is in stopped state", ERROR);
            return;
        }
        try {
            JSONObject generalObject = createGeneralJson(IN_APP_ITEM_BUTTON_CLICK_EVENT_NAME);
            JSONObject dataObject = new JSONObject();
            dataObject.put("name", buttonName);
            // The key inapp_item_id is the same one used by the completed, failed and canceled
            // purchase events, so records for one item share a field.
            dataObject.put("inapp_item_id", inAppItemId);

            generalObject.put(FIELD_DATA, dataObject);
            logger.log(generalObject.toString(), DEBUG);
            EventWriter.writeEvent(generalObject.toString(), IN_APP_ITEM_BUTTON_CLICK_EVENT_NAME);
        } catch (JSONException e) {
            logger.log("Error while creating JsonObject", ERROR);
        }
    }

    /**
     * Method for in-app purchase completed event writing.
     *
     * @param inAppItemId        in-app identifier
     */
    public static synchronized void generateInAppPurchaseCompletedEvent(final String inAppItemId) {
        if (Analytics.isPaused()) {
            logger.log("Can't generate " + IN_APP_PURCHASE_COMPLETED_EVENT_NAME + " event, AMAnalytics is in stopped state", ERROR);
            return;
        }
        try {
            JSONObject generalObject = createGeneralJson(IN_APP_PURCHASE_COMPLETED_EVENT_NAME);
            JSONObject dataObject = new JSONObject();
            // The completed, failed and canceled purchase events build identical data and differ
            // only in their event name.
            dataObject.put("inapp_item_id", inAppItemId);

            generalObject.put(FIELD_DATA, dataObject);
            logger.log(generalObject.toString(), DEBUG);
            EventWriter.writeEvent(generalObject.toString(), IN_APP_PURCHASE_COMPLETED_EVENT_NAME);
        } catch (JSONException e) {
            logger.log("Error while creating JsonObject", ERROR);
        }
    }

    /**
     * Method for in-app purchase failed event writing.
     *
     * @param inAppItemId        in-app identifier
     */
    public static synchronized void generateInAppPurchaseFailedEvent(final String inAppItemId) {
        if (Analytics.isPaused()) {
            logger.log("Can't generate " + IN_APP_PURCHASE_FAILED_EVENT_NAME + " event, AMAnalytics is in stopped state", ERROR);
            return;
        }
        try {
            JSONObject generalObject = createGeneralJson(IN_APP_PURCHASE_FAILED_EVENT_NAME);
            JSONObject dataObject = new JSONObject();
            dataObject.put("inapp_item_id", inAppItemId);

            generalObject.put(FIELD_DATA, dataObject);
            logger.log(generalObject.toString(), DEBUG);
            EventWriter.writeEvent(generalObject.toString(), IN_APP_PURCHASE_FAILED_EVENT_NAME);
        } catch (JSONException e) {
            logger.log("Error while creating JsonObject", ERROR);
        }
    }

    /**
     * Method for in-app purchase canceled event writing.
     *
     * @param inAppItemId        in-app identifier
     */
    public static synchronized void generateInAppPurchaseCanceledEvent(final String inAppItemId) {
        if (Analytics.isPaused()) {
            logger.log("Can't generate " + IN_APP_PURCHASE_CANCELED_EVENT_NAME + " event, AMAnalytics is in stopped state", ERROR);
            return;
        }
        try {
            JSONObject generalObject = createGeneralJson(IN_APP_PURCHASE_CANCELED_EVENT_NAME);
            JSONObject dataObject = new JSONObject();
            dataObject.put("inapp_item_id", inAppItemId);

            generalObject.put(FIELD_DATA, dataObject);
            logger.log(generalObject.toString(), DEBUG);
            EventWriter.writeEvent(generalObject.toString(), IN_APP_PURCHASE_CANCELED_EVENT_NAME);
        } catch (JSONException e) {
            logger.log("Error while creating JsonObject", ERROR);
        }
    }


    /**
     * Method for loot append event writing.
     *
     * @param lootName         loot item identifier
     * @param volume           count of loot item
     */
    public static synchronized void generateLootAppendEvent(final String lootName, final int volume) {
        if (Analytics.isPaused()) {
            logger.log("Can't generate " + LOOT_APPEND_EVENT_NAME + " event, AMAnalytics is in stopped state", ERROR);
            return;
        }
        try {
            JSONObject generalObject = createGeneralJson(LOOT_APPEND_EVENT_NAME);
            JSONObject dataObject = new JSONObject();
            dataObject.put("name", lootName);
            // volume is written as given, with no range check, so zero or negative counts are
            // stored unchanged.
            dataObject.put("volume", volume);

            generalObject.put(FIELD_DATA, dataObject);
            logger.log(generalObject.toString(), DEBUG);
            EventWriter.writeEvent(generalObject.toString(), LOOT_APPEND_EVENT_NAME);
        } catch (JSONException e) {
            logger.log("Error while creating JsonObject", ERROR);
        }
    }

    /**
     * Method for loot consume event writing.
     *
     * @param lootName          loot item identifier
     * @param target            target
     * @param volume            count of loot item
     */
    public static synchronized void generateLootConsumeEvent(final String lootName, final String target, final int volume) {
        if (Analytics.isPaused()) {
            logger.log("Can't generate " + LOOT_CONSUME_EVENT_NAME + " event, AMAnalytics is in stopped state", ERROR);
            return;
        }
        try {
            JSONObject generalObject = createGeneralJson(LOOT_CONSUME_EVENT_NAME);
            JSONObject dataObject = new JSONObject();
            dataObject.put("name", lootName);
            // target is added beside name and volume; it is the only field that loot_consume has
            // and loot_append lacks.
            dataObject.put("target", target);
            dataObject.put("volume", volume);

            generalObject.put(FIELD_DATA, dataObject);
            logger.log(generalObject.toString(), DEBUG);
            EventWriter.writeEvent(generalObject.toString(), LOOT_CONSUME_EVENT_NAME);
        } catch (JSONException e) {
            logger.log("Error while creating JsonObject", ERROR);
        }
    }

    /**
     * Method for level lose event writing.
     *
     * @param levelName         level name
     * @param levelMode         level mode
     */
    public static synchronized void generateLevelLoseEvent(final String levelName, final String levelMode) {
        if (Analytics.isPaused()) {
            logger.log("Can't generate " + LEVEL_LOSE_EVENT_NAME + " event, AMAnalytics is in stopped state", ERROR);
            return;
        }
        try {
            JSONObject generalObject = createGeneralJson(LEVEL_LOSE_EVENT_NAME);
            JSONObject dataObject = new JSONObject();
            dataObject.put("name", levelName);
            // levelMode is stored under "mode", the same key that the start and win events fill
            // from gameMode.
            dataObject.put("mode", levelMode);

            generalObject.put(FIELD_DATA, dataObject);
            logger.log(generalObject.toString(), DEBUG);
            EventWriter.writeEvent(generalObject.toString(), LEVEL_LOSE_EVENT_NAME);
        } catch (JSONException e) {
            logger.log("Error while creating JsonObject", ERROR);
        }
    }

    /**
     * Method for app start event writing.
     *
     * @param pluginVersion          version of the plugin
     */
    public static synchronized void generateAppStartEvent(final String pluginVersion) {
        // LifecycleListener.onApplicationStart calls Analytics.setPaused(false) just before it
        // calls this method with "2.0.1", so this guard sees the started state.
        if (Analytics.isPaused()) {
            logger.log("Can't generate " + APP_START_EVENT_NAME + " event, AMAnalytics is in stopped state", ERROR);
            return;
        }
        try {
            JSONObject generalObject = createGeneralJson(APP_START_EVENT_NAME);
            JSONObject dataObject = new JSONObject();
            // plugin_version is stored exactly as passed; a null value leaves data empty.
            dataObject.put("plugin_version", pluginVersion);

            generalObject.put(FIELD_DATA, dataObject);
            logger.log(generalObject.toString(), DEBUG);
            EventWriter.writeEvent(generalObject.toString(), APP_START_EVENT_NAME);
        } catch (JSONException e) {
            logger.log("Error while creating JsonObject", ERROR);
        }
    }

    /**
     * Method for app install event writing.
     */
    public static synchronized void generateAppInstallEvent() {
        if (Analytics.isPaused()) {
            logger.log("Can't generate " + APP_INSTALL_EVENT_NAME + " event, AMAnalytics is in stopped state", ERROR);
            return;
        }
        try {
            JSONObject generalObject = createGeneralJson(APP_INSTALL_EVENT_NAME);
            // app_install carries no fields of its own, so its data is {} and only the envelope
            // identifies it.
            JSONObject dataObject = new JSONObject();

            generalObject.put(FIELD_DATA, dataObject);
            logger.log(generalObject.toString(), DEBUG);
            EventWriter.writeEvent(generalObject.toString(), APP_INSTALL_EVENT_NAME);
        } catch (JSONException e) {
            logger.log("Error while creating JsonObject", ERROR);
        }
    }

    /**
     * Method for game over event writing.
     *
     * @param gameMode         game mode
     */
    public static synchronized void generateGameOverEvent(final String gameMode) {
        if (Analytics.isPaused()) {
            logger.log("Can't generate " + GAME_OVER_EVENT_NAME + " event, AMAnalytics is in stopped state", ERROR);
            return;
        }
        try {
            JSONObject generalObject = createGeneralJson(GAME_OVER_EVENT_NAME);
            JSONObject dataObject = new JSONObject();
            // game_over records only the mode; unlike the level events, it has no "name" key.
            dataObject.put("mode", gameMode);

            generalObject.put(FIELD_DATA, dataObject);
            logger.log(generalObject.toString(), DEBUG);
            EventWriter.writeEvent(generalObject.toString(), GAME_OVER_EVENT_NAME);
        } catch (JSONException e) {
            logger.log("Error while creating JsonObject", ERROR);
        }
    }

    /**
     * Method for in-app purchase refunded event writing.
     *
     * @param inAppItemId        in-app identifier
     */
    public static synchronized void generateInAppPurchaseRefundedEvent(final String inAppItemId) {
        if (Analytics.isPaused()) {
            logger.log("Can't generate " + IN_APP_PURCHASE_REFUNDED_EVENT_NAME + " event, AMAnalytics is in stopped state", ERROR);
            return;
        }
        try {
            JSONObject generalObject = createGeneralJson(IN_APP_PURCHASE_REFUNDED_EVENT_NAME);
            JSONObject dataObject = new JSONObject();
            // Unlike the other purchase events, the refund stores the identifier under the key
            // inapp_id, not inapp_item_id.
            dataObject.put("inapp_id", inAppItemId);

            generalObject.put(FIELD_DATA, dataObject);
            logger.log(generalObject.toString(), DEBUG);
            EventWriter.writeEvent(generalObject.toString(), IN_APP_PURCHASE_REFUNDED_EVENT_NAME);
        } catch (JSONException e) {
            logger.log("Error while creating JsonObject", ERROR);
        }
    }

    /**
     * Method for in-app purchase restored event writing.
     *
     * @param result        current result
     */
    public static synchronized void generateInAppPurchaseRestoredEvent(final boolean result) {
        if (Analytics.isPaused()) {
            logger.log("Can't generate " + IN_APP_PURCHASE_RESTORED_EVENT_NAME + " event, AMAnalytics is in stopped state", ERROR);
            return;
        }
        try {
            JSONObject generalObject = createGeneralJson(IN_APP_PURCHASE_RESTORED_EVENT_NAME);
            JSONObject dataObject = new JSONObject();
            // restored carries a single JSON boolean, result, and no item identifier.
            dataObject.put("result", result);

            generalObject.put(FIELD_DATA, dataObject);
            logger.log(generalObject.toString(), DEBUG);
            EventWriter.writeEvent(generalObject.toString(), IN_APP_PURCHASE_RESTORED_EVENT_NAME);
        } catch (JSONException e) {
            logger.log("Error while creating JsonObject", ERROR);
        }
    }
}
