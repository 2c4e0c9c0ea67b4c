package com.am.analytics;

import android.content.Context;

import com.am.analytics.configs.AMAnalytics;
import com.am.analytics.configs.Builds;
import com.am.analytics.utils.AssetsUtils;
import com.am.analytics.utils.HashHelper;
import com.am.logger.AMLogger;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;

/**
 * Lifecycle listener
 */
public class LifecycleListener {

    private static Analytics analytics;
    static Builds buildsTxt;
    static AMAnalytics amAnalyticsTxt;

    public static boolean isStarted = false;
    private static AMLogger logger = new AMLogger.Builder().setTag("testLifecycle").build();

    /**
     * Method for start analytics on app start with default parameters.
     *
     * @param context Android context.
     */
    public static void onApplicationStart(Context context) {
        onApplicationStart(context,null,null,null,null);
    }


    /**
     * Method for start analytics on app start.
     * The values are always taken from the configs; the other parameters are ignored.
     *
     * @param context             Android context.
     * @param path                unused
     * @param innerId             unused
     * @param url                 unused
     * @param sessionId           unused
     */
    public static void onApplicationStart(Context context, String path, String innerId, String url, String sessionId) {
        if (isStarted){
            logger.warn("Analytics already started!!!");
            return;
        }

        // The flag is set before configs are parsed. If parseConfigs throws, isStarted stays true
        // and later calls return at the check above.
        isStarted = true;
        logger.debug("Start analytics");

        // clear events folder
        clearEventsFolder(context);

        // Must run before the reads below: buildsTxt and amAnalyticsTxt are only assigned here.
        parseConfigs(context);

        // Hashing a fixed string gives the same directory on every start.
        String fileSystemPath = context.getFilesDir().toString() + "/" + HashHelper.MD5("statistics");
        String configInnerId = buildsTxt.getBuildParam().getInnerID();
        String statUrl = amAnalyticsTxt.getStatUrl();
        // A new random id on every start, so each start/stop window gets its own value.
        String uuid = String.valueOf(UUID.randomUUID());

        analytics = new Analytics(context, fileSystemPath, configInnerId, statUrl, uuid);
        // Un-pausing must come before the app_start event; otherwise EventGenerator would drop it
        // as paused.
        Analytics.setPaused(false);
        EventGenerator.generateAppStartEvent("2.0.1");
    }


    /**
     * Function to delete dir.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) {
            AMLogger.getInstance().warn("Incorrect param path = " + dir);
            return false;
        }
        // On a first run the folder does not exist yet, so this returns false and the caller logs
        // "not cleared".
        if (!dir.exists()) {
            AMLogger.getInstance().warn("Path " + dir + " is not exist");
            return false;
        }

        // Children are removed first because File.delete fails on a non-empty directory.
        // Individual results are ignored; only the top directory's delete decides the return
        // value.
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) deleteDir(file);
            else file.delete();
        }

        return dir.delete();
    }
    private static void clearEventsFolder(Context context) {
        String fullPath = context.getFilesDir().toString() + "/" + EventWriter.FOLDER_NAME;
        File eventsFolder = new File(fullPath);
        boolean isCleared = deleteDir(eventsFolder);

        if (isCleared) {
            AMLogger.getInstance().info("Folder " + eventsFolder.toString() + " is cleared");
        } else {
            AMLogger.getInstance().error("Folder " + eventsFolder.toString() + " is not cleared");
        }
    }

    /**
     * Method for stop analytics on app stop.
     */
    public static void onApplicationStop() {
        if (!isStarted) {
            logger.warn("Analytics already stopped!!!");
            return;
        }
        logger.debug("Stop analytics");
        isStarted = false;
        // onStop runs before pausing, so EventGenerator still accepts events until it returns.
        analytics.onStop();
        Analytics.setPaused(true);
    }

    /**
     * Method for parse from assets configs.
     */
    public static void parseConfigs(Context context) {
        Gson gson = new Gson();
        InputStream ips = null;

        try {
            // Parse build config
            ips = AssetsUtils.getFileInputStream(context, "am_builds.txt");
            InputStreamReader isr = new InputStreamReader(ips);
            buildsTxt = gson.fromJson(isr, Builds.class);
            // Any failure here is wrapped and rethrown, so a missing or invalid asset aborts the
            // start. Gson yields null for an empty file, and the validate call then throws as
            // well.
            if (!buildsTxt.validate()) throw new Exception("am_builds.txt is not valid");
            ips.close();

            // Parse analytics config
            ips = AssetsUtils.getFileInputStream(context, "am_analytics_config.txt");
            isr = new InputStreamReader(ips);
            amAnalyticsTxt = gson.fromJson(isr, AMAnalytics.class);
            if (!amAnalyticsTxt.validate()) throw new Exception("am_analytics_config.txt is not valid");

        } catch (Exception e) {
           throw new RuntimeException(e);
        } finally {
            // The open asset stream is closed, also when parsing or validation throws.
            try { if (ips != null) ips.close(); } catch (IOException ignored) { }
        }
    }


}
