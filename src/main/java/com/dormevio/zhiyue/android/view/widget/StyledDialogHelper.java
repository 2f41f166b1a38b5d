/*
 * Builds and shows a full-screen confirmation dialog around a view supplied by the caller, with a
 * title, a confirm button labelled with deleteText, and a cancel button. Confirm runs the callback
 * and then dismisses. Cancel and the surrounding preview area are wired to
 * StyledDialogCancelListener and StyledPreviewDismissListener, and touches outside the window also
 * cancel.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class StyledDialogHelper {

    static public void showStyledDialog(Context context, LayoutInflater inflater, String title,
                                        View children, String deleteText, CommonDialogs.ViewClickListener callback) {
        final Dialog dialog = new Dialog(context, R.style.common_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        View contentView = inflater.inflate(R.layout.dialog_cutt_style_view, null);

        ((TextView) contentView.findViewById(R.id.title)).setText(title);
        ((TextView) contentView.findViewById(R.id.text_delete)).setText(deleteText);
        ((LinearLayout) contentView.findViewById(R.id.dialog_view)).addView(children);
        contentView.findViewById(R.id.cancel).setOnClickListener(new StyledDialogCancelListener(dialog));
        contentView.findViewById(R.id.delete).setOnClickListener(new ConfirmClickListener(callback, dialog));
        contentView.findViewById(R.id.lay_preview).setOnClickListener(new StyledPreviewDismissListener(dialog));

        // Only an Activity supplies the WindowManager used here; with any other Context the
        // preview keeps its layout size instead of the screen size.
        if (context instanceof Activity) {
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
            ((LinearLayout) contentView.findViewById(R.id.lay_preview)).setMinimumHeight(display.getHeight());
            ((LinearLayout) contentView.findViewById(R.id.lay_preview)).setMinimumWidth(display.getWidth());
        }

        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
