/*
 * Lets a tap on the description label put the user straight into the description editor.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * A tap on the description label moves the cursor into the description and shows the keyboard.
 */
@NBSInstrumented
class DescClickListener implements View.OnClickListener {
    final HelpTougaoActivity activity;

    DescClickListener(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Focus is requested before the keyboard toggle, so the keyboard targets descEdit. The
        // false flag is passed to toggleKeyboard as given.
        activity.descEdit.requestFocus();
        ViewUtils.toggleKeyboard(activity.descEdit, activity, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
