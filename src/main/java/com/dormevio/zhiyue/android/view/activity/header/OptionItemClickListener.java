/*
 * Click listener for one row of OptionDialog. It passes the row's name TextView, whose tag holds
 * the badge count, to the callback if one was given, and then dismisses the dialog in every case.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class OptionItemClickListener implements View.OnClickListener {
    final OptionDialog.ClickActionCallback listener;
    final View optionView;
    final Dialog dialog;

    OptionItemClickListener(OptionDialog.ClickActionCallback listener, View optionView, Dialog dialog) {
        this.listener = listener;
        this.optionView = optionView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (listener != null) {
            listener.onOptionSelected( (TextView) optionView.findViewById(R.id.name));
        }
        // Dismissal follows the callback, so the callback runs while the dialog is still showing.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
