/*
 * On tap, records a goods action, creates a loading dialog and starts loading assurance data for
 * queryKey through OrderItemLoader. The dialog and this listener go to FetchResultCallback, which
 * shows and dismisses the dialog and reports the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Dialog;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StatisticsUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FetchWithDialogClickListener implements View.OnClickListener {

	final ProductDetailView host;
	/**
	 * Passed unchanged to loadAssure on every click.
	 */
	final String queryKey;

	FetchWithDialogClickListener(ProductDetailView host, String queryKey) {
		this.host = host;
		this.queryKey = queryKey;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ZhiyueApplication.instance.getDataStatistic().actionId = "17";
		StatisticsUtil.reportGoodsAction("1", ZhiyueApplication.instance.getDataStatistic().serialNum, ZhiyueApplication.instance.getDataStatistic().entranceId, ZhiyueApplication.instance.getDataStatistic().goodId, ZhiyueApplication.instance.getDataStatistic().actionId);
		// A new dialog is made for each click, so each query's callback dismisses only its own
		// dialog.
		final Dialog dialog = com.dormevio.zhiyue.android.view.widget.CommonDialogs.showLoadingDialog(host.activity,
				host.activity.getLayoutInflater(),
				R.string.get_assure_loading);

		// The model comes from the application context, which must be a ZhiyueApplication or the
		// cast throws.
		new com.dormevio.zhiyue.android.view.order.OrderItemLoader(
				((ZhiyueApplication) host.activity.getApplicationContext())
						.getModel()).loadAssure(queryKey, new FetchResultCallback(this, dialog));
		NBSEventTraceEngine.onClickEventExit();
	}

}
