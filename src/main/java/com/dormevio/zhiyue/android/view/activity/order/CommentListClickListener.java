/*
 * Handles taps on the product's comment entry. It sets the shared action id, reports a goods
 * action with the shared statistic fields, and opens the comment list for the host's product, with
 * the trace engine's enter and exit calls around it.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StatisticsUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CommentListClickListener implements View.OnClickListener {

	final ProductDetailView host;

	CommentListClickListener(ProductDetailView host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Set first because the report passes this same field as its last argument.
		ZhiyueApplication.instance.getDataStatistic().actionId = "25";
		StatisticsUtil.reportGoodsAction("1", ZhiyueApplication.instance.getDataStatistic().serialNum, ZhiyueApplication.instance.getDataStatistic().entranceId, ZhiyueApplication.instance.getDataStatistic().goodId, ZhiyueApplication.instance.getDataStatistic().actionId);
		ProductCommentListActivity.start(host.activity, host.productId, 10);
		NBSEventTraceEngine.onClickEventExit();
	}

}
