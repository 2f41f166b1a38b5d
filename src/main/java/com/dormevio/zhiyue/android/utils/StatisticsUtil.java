/*
 * Forwards to EventTracker, whose report and track methods do nothing with the values.
 */
package com.dormevio.zhiyue.android.utils;

/**
 * Usage statistics of the shop's goods, reported like EventTracker's records.
 */
public class StatisticsUtil {

    public static void reportGoodsAction(Object... values) {
        // The varargs array is passed on as a whole, not wrapped inside another array.
        EventTracker.report(values);
    }

    public static void addAction(Object action) {
        EventTracker.track(action);
    }
}
