/*
 * Checks and sends a product recommendation when the submit button is clicked. A post already in
 * progress, or an empty reason, only shows a toast; otherwise the activity's product id and the
 * entered text go to submitRecommend.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitRecommendClickListener implements View.OnClickListener {
    final ProductRecommendActivity activity;

    SubmitRecommendClickListener(ProductRecommendActivity productRecommendActivity) {
        this.activity = productRecommendActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // isPosting is the flag ProductRecommendCallback sets in onBegin and clears in handleMeta.
        // Each branch calls the exit hook itself, so every enter call is matched.
        if (this.activity.isPosting) {
            ToastUtils.show(this.activity.getActivity(), "正在发布，请稍后...");
            NBSEventTraceEngine.onClickEventExit();
        } else if (!StringUtils.isNotBlank(this.activity.inputEdit.getText().toString())) {
            ToastUtils.show(this.activity.getActivity(), "您还没有编辑推荐理由");
            NBSEventTraceEngine.onClickEventExit();
        } else {
            this.activity.submitRecommend(this.activity.productId, this.activity.inputEdit.getText().toString());
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
