/*
 * Click listener that opens the fragment's taskUrl in SimpleBorwser with the task icon and
 * taskInfo, using an empty title.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TaskValueClickListener implements View.OnClickListener {
    final VipProfileFragment owner;

    TaskValueClickListener(final VipProfileFragment vipProfileFragment) {
        this.owner = vipProfileFragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // taskUrl and taskInfo are read at click time, so values set on the fragment after the
        // listener was attached are the ones used.
        SimpleBorwser.startWithIcon(this.owner.activity, "", this.owner.taskUrl, R.drawable.iv_task_value, this.owner.taskInfo);
        NBSEventTraceEngine.onClickEventExit();
    }
}
