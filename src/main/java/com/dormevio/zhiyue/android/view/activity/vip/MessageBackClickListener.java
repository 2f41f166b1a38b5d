/*
 * Handles a tap on a comment row's back control. It notifies the adapter's back listener and
 * resets its article listener when each is set, then asks the adapter to show the action menu for
 * this message at its list position.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MessageBackClickListener implements View.OnClickListener {

    final MessageCenterAdapter.CommentHolder holder;
    final Message message;
    final int position;

    MessageBackClickListener(MessageCenterAdapter.CommentHolder holder, Message message, int position) {
        this.holder = holder;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both listeners are optional on the adapter, so each one is null-checked, and the action
        // menu is shown whether or not they are set.
        if (this.holder.adapter.backListener != null) {
            this.holder.adapter.backListener.onBack();
        }
        if (this.holder.adapter.articleListener != null) {
            this.holder.adapter.articleListener.reset();
        }
        // The menu is opened last, after both listeners have been notified.
        this.holder.adapter.showActionMenu(this.message, this.position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
