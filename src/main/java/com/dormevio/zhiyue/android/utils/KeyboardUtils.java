package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides or shows the soft keyboard for a view.
 */
public class KeyboardUtils {

    public static void toggleKeyboard(View view, Context context, boolean hide) {
        if (view == null || context == null)
            return;
        InputMethodManager manager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null)
            return;
        if (hide) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            view.requestFocus();
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(View view, Context context, boolean hide) {
        toggleKeyboard(view, context, hide);
    }
}
