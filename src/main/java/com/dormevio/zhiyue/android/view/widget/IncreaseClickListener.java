/*
 * Handles a click on the plus button by writing view.count plus one into the quantity field. Any
 * range check is left to whatever watches countEdit, and the trace engine's enter and exit calls
 * bracket the handler.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 每次点击，将输入框中的数字设为当前数量加一
 */
@NBSInstrumented
class IncreaseClickListener implements View.OnClickListener {
    final IncreaseDecreaseCountView view ;

    IncreaseClickListener(IncreaseDecreaseCountView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int newCount = view.count + 1;
        // Only the text changes here; view.count itself is not modified by this listener.
        view.countEdit.setText(Integer.toString(newCount));
        NBSEventTraceEngine.onClickEventExit();
    }
}
