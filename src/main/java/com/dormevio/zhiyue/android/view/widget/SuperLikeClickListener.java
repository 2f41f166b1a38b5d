/*
 * Sends a super-like (value "3") for the shown user when its button is tapped. The tapped view is
 * locked first, so repeat taps are ignored until SuperLikeChatCallback unlocks it. The dialog is
 * dismissed before the request is sent.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SuperLikeClickListener implements View.OnClickListener {
    final UserInfoLoadCallback callback;
    SuperLikeClickListener(UserInfoLoadCallback callback){
        this.callback=callback;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        v.setClickable(false);
        callback.dialog.dismiss();
        callback.dialog.zhiyueModel.setIsLike(callback.context, "3", callback.bean.getId(), new SuperLikeChatCallback(this,v));
        NBSEventTraceEngine.onClickEventExit();
    }

}
