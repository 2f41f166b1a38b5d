/*
 * Records a goods action and then opens the host product's message list with the flag false. It is
 * the only message-list listener here that passes false and reports statistics.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StatisticsUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenSellerMessageListListener implements View.OnClickListener {

	final ProductDetailView host;

	OpenSellerMessageListListener(ProductDetailView host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Set before the report, which passes this field as its action argument.
		ZhiyueApplication.instance.getDataStatistic().actionId = "27";
		StatisticsUtil.reportGoodsAction("1", ZhiyueApplication.instance.getDataStatistic().serialNum, ZhiyueApplication.instance.getDataStatistic().entranceId, ZhiyueApplication.instance.getDataStatistic().goodId, ZhiyueApplication.instance.getDataStatistic().actionId);
		// The false flag is the only difference from OpenMessageListListener's call.
		ProductMessageListActivity.start(host.activity,
				host.productId, false);
		NBSEventTraceEngine.onClickEventExit();
	}

}
