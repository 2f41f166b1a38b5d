/*
 * Handles a tap on the cancel-grab control by asking for confirmation in a cancelable dialog.
 * Confirming hands off to CancelGrabConfirmListener, which runs the cancel request.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.ArticleMeta;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelGrabClickListener implements View.OnClickListener {
    CancelGrabClickListener(PaymentDetailActivity activity, ArticleMeta meta) {
        this.activity = activity;
        this.meta = meta;
    }
    /**
     * The task and the callback read activity and meta later through the confirm listener's
     * back-reference, so both must stay set for the whole request.
     */
    final PaymentDetailActivity activity;
    final ArticleMeta meta;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        CommonDialogs.showSimpleCancelableDialog(activity.getActivity(), activity.getActivity().getLayoutInflater(),
                "您确定要取消该抢楼吗？", null, "确定", true,
                new CancelGrabConfirmListener(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
