/*
 * On a dialog-view click, starts a DeleteUserTask paired with a DeleteUserCallback. Both hold this
 * listener so they can reach the profile fragment.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteUserClickListener implements CommonDialogs.ViewClickListener {

    final UserProfileFragment owner;

    DeleteUserClickListener(UserProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // Runs with an empty argument array. The request and the result handling happen in the
        // task and the callback.
        new DeleteUserTask(this).setCallback(new DeleteUserCallback(this)).execute(new Void[0]);
        NBSEventTraceEngine.onClickEventExit();
    }

}
