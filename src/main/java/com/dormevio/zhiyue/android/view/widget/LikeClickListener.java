/*
 * Sends a like (value "1") for the shown user when the like button is tapped. The button is made
 * unclickable first, so further taps are ignored until LikeChatCallback re-enables it. The dialog
 * is dismissed before the request goes out.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LikeClickListener implements View.OnClickListener {
    final UserInfoLoadCallback callback;
    LikeClickListener(UserInfoLoadCallback callback){
        this.callback=callback;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        v.setClickable(false);
        callback.dialog.dismiss();
        callback.dialog.zhiyueModel.setIsLike(callback.context, "1", callback.bean.getId(), new LikeChatCallback(this,v));
        NBSEventTraceEngine.onClickEventExit();
    }

}
