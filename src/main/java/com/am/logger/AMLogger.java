/*
 * Routes messages to android.util.Log under one tag per instance. debug, info and warn go through
 * log to Log.d, Log.i and Log.w. error without an exception falls to the default branch and Log.e,
 * while error with an exception calls Log.e directly with the stack trace. getInstance lazily
 * builds one shared logger with the default tag, synchronized so that racing first calls get the
 * same object. Builder makes separate loggers that getInstance never returns.
 */
package com.am.logger;

import android.util.Log;

/**
 * Logger of the AM plug-ins: writes to android.util.Log under its tag.
 */
public class AMLogger {

    public enum LogLevel {
        DEBUG, INFO, WARN, ERROR
    }

    private static final String DEFAULT_TAG = "AMAnalytics";
    private static AMLogger instance;

    private final String tag;

    private AMLogger(String tag) {
        this.tag = tag;
    }

    public static synchronized AMLogger getInstance() {
        if (instance == null) {
            instance = new AMLogger(DEFAULT_TAG);
        }
        return instance;
    }

    public void log(String message, LogLevel level) {
        switch (level) {
            case DEBUG:
                Log.d(tag, message);
                break;
            case INFO:
                Log.i(tag, message);
                break;
            case WARN:
                Log.w(tag, message);
                break;
            default:
                Log.e(tag, message);
        }
    }

    public void debug(String message) {
        log(message, LogLevel.DEBUG);
    }

    public void info(String message) {
        log(message, LogLevel.INFO);
    }

    public void warn(String message) {
        log(message, LogLevel.WARN);
    }

    public void error(String message) {
        log(message, LogLevel.ERROR);
    }

    public void error(String message, Exception e) {
        Log.e(tag, message, e);
    }

    /**
     * Builds a logger with its own tag.
     */
    public static class Builder {

        private String tag = DEFAULT_TAG;

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public AMLogger build() {
            return new AMLogger(tag);
        }
    }
}
