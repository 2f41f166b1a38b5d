/*
 * Dismisses the user dialog from the close icon that UserInfoLoadCallback shows when the request
 * succeeds but returns no message or a nonzero code; it reaches the dialog through that callback.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissOnErrorListener implements View.OnClickListener {
    final UserInfoLoadCallback callback;
    DismissOnErrorListener(UserInfoLoadCallback callback){
        this.callback=callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        callback.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

}
