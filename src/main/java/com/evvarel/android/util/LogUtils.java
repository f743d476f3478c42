/*
 * Builds log tags that fit Android's tag length limit and wraps android.util.Log behind one static
 * method pair per level.
 */
package com.evvarel.android.util;

import android.util.Log;

/**
 * Log utilities
 * Only LOGD writes to logcat, when the tag is loggable at debug level.
 * The other levels do nothing.
 */

public class LogUtils {
    private static final int MAX_LOG_TAG_LENGTH = 23;

    public static String makeLogTag(String str) {
        // Names longer than 23 characters are cut to 22: a 30-character name keeps its first 22,
        // while a name of exactly 23 is returned whole.
        if (str.length() > MAX_LOG_TAG_LENGTH) {
            return str.substring(0, MAX_LOG_TAG_LENGTH - 1);
        }

        return str;
    }

    /**
     * WARNING: Don't use this when obfuscating class names with Proguard!
     */
    public static String makeLogTag(Class cls) {
        return makeLogTag(cls.getSimpleName());
    }

    public static void LOGD(final String tag, String message) {
        // isLoggable compares against the tag's configured level, which defaults to INFO, so debug
        // output appears only after that tag's level is lowered.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message);
        }
    }

    public static void LOGD(final String tag, String message, Throwable cause) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message, cause);
        }
    }

    public static void LOGV(final String tag, String message) {
    }

    public static void LOGV(final String tag, String message, Throwable cause) {
    }

    public static void LOGI(final String tag, String message) {
    }

    public static void LOGI(final String tag, String message, Throwable cause) {
    }

    public static void LOGW(final String tag, String message) {
    }

    public static void LOGW(final String tag, String message, Throwable cause) {
    }

    public static void LOGE(final String tag, String message) {
    }

    public static void LOGE(final String tag, String message, Throwable cause) {
    }


    /**
     * Private so the class, which holds only static methods, is never instantiated.
     */
    private LogUtils() {
    }
}
