/*
 * Click listener for the close icon of a read-only JiaoyouUserDialog; it only dismisses that
 * dialog, between the NBSEventTraceEngine enter and exit calls that the other click listeners here
 * also make.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissDialogListener implements View.OnClickListener {
    final JiaoyouUserDialog dialog;

    DismissDialogListener(JiaoyouUserDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

}
