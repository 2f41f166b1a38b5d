/*
 * Dismisses the user dialog from the close icon that UserInfoLoadCallback shows when
 * response.alW() is false; it reaches the dialog through that callback and does nothing else.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissOnFailureListener implements View.OnClickListener {
    final UserInfoLoadCallback callback;
    DismissOnFailureListener(UserInfoLoadCallback callback){
        this.callback=callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        callback.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

}
