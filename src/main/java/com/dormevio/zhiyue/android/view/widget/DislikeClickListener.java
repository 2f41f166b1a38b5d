/*
 * Handles the dislike button of the user dialog: it dismisses the dialog and sends setIsLike with
 * value "2" for the shown user's id. The response goes to a plain com.okhttplib.a.e instance
 * rather than a subclass, so this class adds no response handling; the work is bracketed by
 * NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DislikeClickListener implements View.OnClickListener {
    final UserInfoLoadCallback callback;
    DislikeClickListener(UserInfoLoadCallback callback){
        this.callback=callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        callback.dialog.dismiss();
        callback.dialog.zhiyueModel.setIsLike(callback.context, "2", callback.bean.getId(), new com.okhttplib.a.e<>());
        NBSEventTraceEngine.onClickEventExit();
    }

}
