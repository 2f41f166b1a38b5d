/*
 * Short Toast helpers that do nothing when the context or text is null, plus fixed messages for
 * failure, no network, load failure and the exit hint. Toast.makeText needs a thread with a
 * Looper, so callers use the main thread.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, CharSequence text) {
        if (context == null || text == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Falls back to the fixed failure text when the throwable or its message is null.
     */
    public static void showError(Context context, Throwable e) {
        show(context, e == null || e.getMessage() == null ? "操作失败" : e.getMessage());
    }

    public static void showError(Context context, String message) {
        show(context, message == null ? "操作失败" : message);
    }

    public static void showError(Context context) {
        show(context, "操作失败");
    }

    public static void showNetworkError(Context context) {
        show(context, "当前网络不可用,请检查您的网络设置");
    }

    public static void showLoadError(Context context) {
        show(context, "加载失败");
    }

    public static void showExitHint(Context context) {
        show(context, "再按一次退出");
    }

    /**
     * Same null rules as show; the gravity and offsets place the toast before it is shown.
     */
    public static void showTextAtGravity(Context context, CharSequence text, int gravity, int xOffset,
            int yOffset) {
        if (context == null || text == null) {
            return;
        }
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}
