/*
 * Collects the lines that EventWriter stored in the events folder into one JSON batch of
 * session_id and events, and posts it to the stat URL when the session stops. The constructor sets
 * the static path and innerId, so it must run before EventWriter writes, because EventWriter
 * builds its folder from Analytics.path. The paused flag is a separate static that callers toggle.
 * Reading and parsing run on the caller's thread and only the HTTP post runs on a new thread, so a
 * read or parse failure ends onStop before any thread starts.
 */
package com.am.analytics;

import android.content.Context;

import com.am.logger.AMLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * One analytics session: its events are stored by EventWriter and sent to the stat URL on stop.
 */
public class Analytics {

    /**
     * Read by every event at call time.
     */
    public static String innerId;
    /**
     * The events folder, where EventWriter stores each event.
     */
    static String path;
    /**
     * Events are dropped while paused; paused until a session starts.
     */
    private static volatile boolean paused = true;

    private static AMLogger logger = AMLogger.getInstance();

    private final String statUrl;
    private final String sessionId;

    /**
     * Each new instance replaces the shared path and innerId, so the latest session's values hold
     * for every caller.
     */
    public Analytics(Context context, String path, String innerId, String statUrl, String sessionId) {
        Analytics.path = path;
        Analytics.innerId = innerId;
        this.statUrl = statUrl;
        this.sessionId = sessionId;
    }

    public static boolean isPaused() {
        return paused;
    }

    public static void setPaused(boolean paused) {
        Analytics.paused = paused;
    }

    /**
     * Sends the session's stored events to the stat URL in one POST, off the main thread.
     */
    public void onStop() {
        final JSONObject batch = new JSONObject();
        try {
            batch.put("session_id", sessionId);
            batch.put("events", readEvents());
        } catch (IOException | JSONException e) {
            logger.error("Can't read the session's events", e);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                send(batch.toString());
            }
        }).start();
    }

    /**
     * Every file in the folder is read, whatever its event name. A missing folder makes listFiles
     * return null and yields an empty array, so a batch with no events is still posted. A line
     * that isn't a JSON object throws, and onStop then sends nothing.
     */
    private static JSONArray readEvents() throws IOException, JSONException {
        JSONArray events = new JSONArray();
        File[] files = new File(path).listFiles();
        if (files == null) return events;
        for (File file : files) {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                events.put(new JSONObject(line));
            }
        }
        return events;
    }

    private void send(String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(statUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // getResponseCode waits for the server's answer. Any code other than 200, including
            // another 2xx, is logged as an error.
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code == HttpURLConnection.HTTP_OK) {
                logger.info("Session " + sessionId + " events are sent");
            } else {
                logger.error("Stat server answered " + code + " for session " + sessionId);
            }
        } catch (IOException e) {
            logger.error("Can't send session " + sessionId + " events to " + statUrl, e);
        }
    }
}
