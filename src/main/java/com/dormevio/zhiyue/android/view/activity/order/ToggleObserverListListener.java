/*
 * Records a goods action and re-binds the host's reviews and messages with false as the first
 * argument. It reuses the start offsets, lists and loadAll flag captured when the listener was
 * built. ToggleOwnerListListener does the same with true.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StatisticsUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ToggleObserverListListener implements View.OnClickListener {

	final ProductDetailView host;
	/**
	 * The starts, lists and loadAll are fixed at construction and passed unchanged to
	 * bindReviewsAndMessages on every click.
	 */
	final int ownerStart;
	final List ownerList;
	final int observerStart;
	final List observerList;
	final boolean loadAll;

	ToggleObserverListListener(ProductDetailView host, int ownerStart,
			List ownerList, int observerStart, List observerList,
			boolean loadAll) {
		this.host = host;
		this.ownerStart = ownerStart;
		this.ownerList = ownerList;
		this.observerStart = observerStart;
		this.observerList = observerList;
		this.loadAll = loadAll;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ZhiyueApplication.instance.getDataStatistic().actionId = "26";
		StatisticsUtil.reportGoodsAction("1", ZhiyueApplication.instance.getDataStatistic().serialNum, ZhiyueApplication.instance.getDataStatistic().entranceId, ZhiyueApplication.instance.getDataStatistic().goodId, ZhiyueApplication.instance.getDataStatistic().actionId);
		// Only the first argument differs from ToggleOwnerListListener's call.
		host.bindReviewsAndMessages(false, ownerStart,
				ownerList, observerStart, observerList, loadAll);
		NBSEventTraceEngine.onClickEventExit();
	}

}
