/*
 * Gives the analytics package's EventReporter two names here, Analytics itself and the nested
 * Analytics.EventReporter, and neither adds anything to it.
 */
package com.dormevio.zhiyue.android.utils;

/**
 * The app's analytics events; EventReporter names each one.
 */
public class Analytics extends com.dormevio.zhiyue.android.utils.analytics.EventReporter {

    public static class EventReporter extends com.dormevio.zhiyue.android.utils.analytics.EventReporter {
    }
}
