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

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToastText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showMessage(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToastMessage(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showWarning(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showLoadingToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void i(Context context, int resId) {
        show(context, resId);
    }

    public static void showRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showTextRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showResource(Context context, int resId) {
        show(context, resId);
    }

    public static void showResToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showMessageRes(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastResource(Context context, int resId) {
        show(context, resId);
    }

    public static void showError(Context context, Throwable e) {
        show(context, e == null || e.getMessage() == null ? "操作失败" : e.getMessage());
    }

    public static void showError(Context context, String message) {
        show(context, message == null ? "操作失败" : message);
    }

    public static void showError(Context context) {
        show(context, "操作失败");
    }

    public static void showException(Context context, Throwable e) {
        showError(context, e);
    }

    public static void notifyError(Context context, Throwable e) {
        showError(context, e);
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
