/*
 * Static registry of timers: beginTracer stores an uptime stamp under a name, and endTracer
 * removes it and logs the elapsed milliseconds. Both methods are synchronized on the class because
 * threads share the map.
 */
package com.dormevio.zhiyue.android.utils;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Times named stretches of work: endTracer logs how long since the beginTracer of the same name.
 */
public class TraceUtils {

    private static final Map<String, Long> starts = new HashMap<String, Long>();

    public static synchronized void beginTracer(String name) {
        starts.put(name, SystemClock.uptimeMillis());
    }

    public static synchronized void endTracer(String name) {
        // Because the stamp is removed, a second end logs nothing; a repeated begin replaces the
        // first stamp.
        Long start = starts.remove(name);
        if (start != null) {
            Logger.d("TraceUtils", name + " " + (SystemClock.uptimeMillis() - start) + "ms");
        }
    }
}
