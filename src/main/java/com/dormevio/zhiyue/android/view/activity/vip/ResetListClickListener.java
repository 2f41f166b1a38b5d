/*
 * Click handler that reopens the avatar selector through its show method with false, 1 and a new
 * empty list.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * 重置头像图库列表
 *
 */
@NBSInstrumented
class ResetListClickListener implements View.OnClickListener{
    final VipInfoActivityV2 activity;
    ResetListClickListener(VipInfoActivityV2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A fresh empty list is built on every click, so no earlier selection is passed in.
        this.activity.avatarSelector.show(false, 1, new ArrayList(0));
        NBSEventTraceEngine.onClickEventExit();
    }
}
