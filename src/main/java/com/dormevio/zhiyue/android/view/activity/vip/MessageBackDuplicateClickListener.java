/*
 * Reacts to a tap on a comment row by calling onBack on the adapter's back listener and reset on
 * its article listener, each only when present. It finally opens the adapter's action menu for the
 * stored message and position.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageBackDuplicateClickListener implements View.OnClickListener {

    final MessageCenterAdapter.CommentHolder holder;
    final Message message;
    final int position;

    MessageBackDuplicateClickListener(MessageCenterAdapter.CommentHolder holder, Message message, int position) {
        this.holder = holder;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Either listener may be absent; skipping a null one lets the tap still reach the action
        // menu.
        if (this.holder.adapter.backListener != null) {
            this.holder.adapter.backListener.onBack();
        }
        if (this.holder.adapter.articleListener != null) {
            this.holder.adapter.articleListener.reset();
        }
        // The position used is the one given at construction; it is not looked up again at click
        // time.
        this.holder.adapter.showActionMenu(this.message, this.position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
