// Stand-in for the analytics SDK that EventReporter reports to: the analytics service is absent,
// so events, sessions and errors are sent nowhere.
package com.dormevio.zhiyue.android.utils.analytics;

import android.content.Context;

public class AnalyticsSdk {

    public static void setDebugMode(boolean debug) {
    }

    public static void setEventReporting(boolean enabled) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void reportError(Context context, Throwable e) {
    }

    public static void onKillProcess(Context context) {
    }
}
