/*
 * Counts the activities reported through the static onBind and onUnbind calls and turns that count
 * into application start and stop. Adding the first activity to the shared set calls
 * LifecycleListener.onApplicationStart, and removing the last one calls onApplicationStop. For
 * example, A binds (start), B binds, A unbinds, B unbinds (stop).
 */
package com.am.analytics;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.am.logger.AMLogger;

import java.util.HashSet;
import java.util.Set;

/**
 * Service detector onStart/onStop
 */
public class StartStopDetector extends Service {

    private static Set<Activity> activitySet = new HashSet<>();
    private static boolean focused = false;

    public static void onBind(Activity activity) {
        try {
            // A repeated onBind for an activity already in the set is ignored, so it cannot raise
            // the count.
            if (!activitySet.contains(activity)) {
                activitySet.add(activity);
                if (activitySet.size() == 1) {
                    onFocused(activity);
                }
            }
        } catch (Exception e) {
            // A startup exception is only logged, and the activity stays in the set, so start is
            // not retried until the set empties.
            AMLogger.getInstance().error("Exception occurred while bind Usage", e);
        }

    }

    public static void onUnbind(Activity activity) {
        try {
            if (activitySet.contains(activity)) {
                activitySet.remove(activity);
                if (activitySet.size() == 0) {
                    onUnfocused(activity);
                }
            }
        } catch (Exception e) {
            AMLogger.getInstance().error("Exception occurred while unbind Usage. Error: " + e.getMessage());
        }
    }

    private static void onFocused(Context context) {
        AMLogger.getInstance().debug("[[[[ Application ON ]]]]");
        focused = true;

        LifecycleListener.onApplicationStart(context);
    }

    private static void onUnfocused(Context context) {
        AMLogger.getInstance().debug("[[[[ Application OFF ]]]]");
        focused = false;

        LifecycleListener.onApplicationStop();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    public static boolean isFocused() {
        return focused;
    }

    /**
     * Returns the live set itself, so a caller's changes alter the count that decides start and
     * stop.
     */
    public static Set<Activity> getActivitySet() {
        return activitySet;
    }
}
