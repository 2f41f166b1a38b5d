/*
 * Button handler in LikeEachOtherDialog that closes the dialog and then starts a private chat with
 * the target, using the context, name and id captured when the dialog built it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChatClickListener implements View.OnClickListener {
    final LikeEachOtherDialog dialog;
    final Context context;
    final String name;
    final String targetId;

    ChatClickListener(LikeEachOtherDialog dialog, Context context, String name, String targetId) {
        this.dialog = dialog;
        this.context = context;
        this.name = name;
        this.targetId = targetId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Dismissing first means the dialog is gone before the chat screen is launched from the
        // same context.
        dialog.dismiss();
        ChattingStarter.startPrivateChatting(context, name, targetId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
