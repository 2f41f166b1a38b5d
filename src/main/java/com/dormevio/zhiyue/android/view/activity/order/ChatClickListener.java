/*
 * Click handler on the order detail screen that opens a private chat with the order's buyer. If
 * the signed-in user is that buyer, it shows an error toast instead.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChatClickListener implements View.OnClickListener {
    final OrderPlacedDetailActivity activity;

    ChatClickListener(OrderPlacedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler for the NBS event tracer, and both run on
        // every click whichever branch is taken.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The current user's id comes from the application model and is compared with the buyer's
        // user id. Equal ids take the "don't send to self" toast.
        if (StringUtils.equals(((ZhiyueApplication) this.activity.getApplication()).getModel().getUser().getId(), this.activity.order.getBuyer().getUserId())) {
            ToastUtils.show(this.activity.getApplicationContext(), R.string.error_dont_send_to_self);
        } else {
            ChattingStarter.startPrivateChatting(this.activity.getActivity(), this.activity.order.getBuyer().getName(), this.activity.order.getBuyer().getUserId());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
