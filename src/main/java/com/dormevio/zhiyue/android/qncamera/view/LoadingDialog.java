/*
 * A dialog built in code: a spinner followed by a short text label, centred with 40 px padding.
 */
package com.dormevio.zhiyue.android.qncamera.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Cancelable progress dialog shown while a video is processed.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("处理中...");
        layout.addView(text);
        setContentView(layout);
        // The back key can dismiss it, but a touch outside cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }
}
