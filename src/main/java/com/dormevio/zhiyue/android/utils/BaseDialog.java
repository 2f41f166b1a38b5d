/*
 * A Dialog built with a theme resource; it adds nothing else to the platform class.
 */
package com.dormevio.zhiyue.android.utils;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
