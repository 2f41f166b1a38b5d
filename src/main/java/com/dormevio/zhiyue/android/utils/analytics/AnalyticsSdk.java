/*
 * Each public hook turns its call into a line of text and hands it to record. record, under the
 * class lock, checks the reporting switch, trims the list and stores the line with a millisecond
 * timestamp. Both switches are static and shared by every caller.
 */
package com.dormevio.zhiyue.android.utils.analytics;

import android.content.Context;

import com.dormevio.zhiyue.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's analytics: events, screen sessions and errors are kept on the device, up to
 * MAX_EVENTS of the latest, while reporting is on; debug mode also logs each one. There is no
 * analytics service to send them to.
 */
public class AnalyticsSdk {

    static final String TAG = "AnalyticsSdk";
    static final int MAX_EVENTS = 500;

    static boolean debugMode;
    static boolean eventReporting = true;
    /**
     * record and onKillProcess change this list only while holding the class lock.
     */
    static final List<String> events = new ArrayList<String>();

    public static synchronized void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void setEventReporting(boolean enabled) {
        eventReporting = enabled;
    }

    public static void onResume(Context context) {
        record("resume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        record("pause " + context.getClass().getName());
    }

    public static void onEvent(Context context, String eventId) {
        record(eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record(eventId + " " + label);
    }

    public static void reportError(Context context, Throwable e) {
        record("error " + e);
    }

    /**
     * The process is ending: what was kept goes with it.
     */
    public static synchronized void onKillProcess(Context context) {
        events.clear();
    }

    private static synchronized void record(String event) {
        if (!eventReporting)
            return;
        // At MAX_EVENTS entries the oldest, at index 0, is removed before the new one is added, so
        // record keeps the list at MAX_EVENTS at most.
        if (events.size() >= MAX_EVENTS)
            events.remove(0);
        events.add(System.currentTimeMillis() + " " + event);
        if (debugMode)
            Logger.d(TAG, event);
    }
}
