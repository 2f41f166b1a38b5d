/*
 * Handles a tap on an announcement row by opening the referenced item through ArticleOpener and
 * then recording a goods action. It reaches the activity through the adapter's host, since only
 * the adapter is stored.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.ReferMeta;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.StatisticsUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReferItemClickListener implements View.OnClickListener {

	final AnnounceTitleAdapter adapter;
	/**
	 * The announcement bound to the row; only its item id is used.
	 */
	final ReferMeta refer;

	ReferItemClickListener(AnnounceTitleAdapter adapter, ReferMeta refer) {
		this.adapter = adapter;
		this.refer = refer;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Passes mode 1 as the third argument, the same value ShareFlowClickListener gives
		// openLinkWithMode.
		new ArticleOpener(adapter.host.activity).openLinkWithMode(
				refer.getItemId(), false, 1);
		ZhiyueApplication.instance.getDataStatistic().actionId = "28";
		StatisticsUtil.reportGoodsAction("1", ZhiyueApplication.instance.getDataStatistic().serialNum, ZhiyueApplication.instance.getDataStatistic().entranceId, ZhiyueApplication.instance.getDataStatistic().goodId, ZhiyueApplication.instance.getDataStatistic().actionId);
		NBSEventTraceEngine.onClickEventExit();
	}

}
