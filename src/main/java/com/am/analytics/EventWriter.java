package com.am.analytics;

import com.am.analytics.utils.HashHelper;
import com.am.logger.AMLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Stores the events in the events folder: one file for each event name, one event a line.
 */
public class EventWriter {

    /**
     * The events folder under the app's files dir, the same on every start.
     */
    public static final String FOLDER_NAME = HashHelper.MD5("statistics");

    private static AMLogger logger = AMLogger.getInstance();

    /**
     * Appends the event to its file in the folder that Analytics was handed.
     *
     * @param event     serialized event
     * @param eventName event name, the name of its file
     */
    public static synchronized void writeEvent(String event, String eventName) {
        File folder = new File(Analytics.path);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            logger.error("Can't create events folder " + folder);
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(folder, eventName), true), StandardCharsets.UTF_8)) {
            writer.write(event);
            writer.write('\n');
        } catch (IOException e) {
            logger.error("Can't write " + eventName + " event", e);
        }
    }
}
