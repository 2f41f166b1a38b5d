/*
 * Starts a private chat with the member on a list row, unless that member is the signed-in user.
 * The current user id from the application model is compared with the row's user id. A match shows
 * error_dont_send_to_self; otherwise the chat opens with the member's name and id.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderMemberMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PrivateMessageClickListener implements View.OnClickListener {
    final MemberAdapter adapter;
    final OrderMemberMeta meta;

    PrivateMessageClickListener(MemberAdapter adapter, OrderMemberMeta meta) {
        this.adapter = adapter;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // StringUtils.equals compares the two id strings. For example, current user 42 and row
        // user 42 produce the toast, while 42 and 57 open the chat.
        if (StringUtils
                .equals(((ZhiyueApplication) adapter.activity.getApplication()).getModel()
                        .getUserId(), meta.getUserId())) {
            // 不能给自己发消息
            adapter.activity.showToast(R.string.error_dont_send_to_self);
        } else {
            ChattingStarter.startPrivateChatting(adapter.activity.getActivity(),
                    meta.getName(), meta.getUserId());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
