/*
 * Wraps android.util.Log and passes each message through String.valueOf, so a null msg is logged
 * as the text "null". log and debug write at debug level like d, and info writes at info level
 * like i.
 */
package com.dormevio.zhiyue.android.utils;

import android.util.Log;

public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable tr) {
        Log.i(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    /**
     * Uses the throwable's message as the log text, and a null message prints as "null". A null tr
     * throws NullPointerException at getMessage.
     */
    public static void e(String tag, Throwable tr) {
        Log.e(tag, String.valueOf(tr.getMessage()), tr);
    }

    public static void log(String tag, String msg) {
        // Same level and arguments as d, so the two produce identical output.
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg, Throwable tr) {
        Log.i(tag, String.valueOf(msg), tr);
    }
}
