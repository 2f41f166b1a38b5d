/*
 * Clamps the value to 0–255 and scales it to the window's 0.0–1.0 brightness field, so the change
 * lasts only while that window is shown.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Sets the brightness of one activity's window, 0 to 255, without changing the system setting.
 */
public class BrightnessUtils {

    public static void setBrightness(Activity activity, int brightness) {
        if (activity == null)
            return;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // 128 gives about 0.502, 300 is clamped to 255 and gives 1.0, and negatives give 0.
        params.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
        activity.getWindow().setAttributes(params);
    }
}
