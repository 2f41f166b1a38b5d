/*
 * Runs when the user confirms the call dialog. It starts dialing the item's first number, then
 * reports the call through CallAction, passing a CallCountCallback that refreshes the row's call
 * count. Everything it needs is read through the CallClickListener that created it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallConfirmListener implements CommonDialogs.ViewClickListener {
    final CallClickListener clickListener;

    CallConfirmListener(CallClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The "tel:" prefix turns the bare number into a dial URI; the recordCall call below is
        // given getTel(), while dialing uses getFirstTel().
        ViewUtils.callNumber(clickListener.holder.fragment.context, "tel:" + clickListener.item.getFirstTel());
        new CallAction(clickListener.holder.fragment.host).recordCall(clickListener.item.getTel(), clickListener.item.getId(), clickListener.holder.fragment.clip.getClipId(), clickListener.item, new CallCountCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
