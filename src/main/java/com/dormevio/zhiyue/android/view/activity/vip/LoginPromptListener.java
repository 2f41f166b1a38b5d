/*
 * Click handler of the login prompt dialog; it starts VipLoginActivity for a result with request
 * code 4, using the fragment's context as the launching activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginPromptListener implements CommonDialogs.ViewClickListener{
    final ShopItemLongClickListener parent;
    LoginPromptListener(ShopItemLongClickListener parent){
        this.parent = parent;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The cast requires the fragment's context to be an Activity; any other Context throws
        // ClassCastException.
        VipLoginActivity.startForResultDefault((Activity) parent.fragment.context,
                4);
        NBSEventTraceEngine.onClickEventExit();
    }
}
