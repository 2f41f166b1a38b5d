/*
 * Dialog shown after a successful QR scan of a service order, offering a return to the order list
 * or an evaluation of the order. Each choice starts the target activity, dismisses the dialog and
 * finishes the host activity.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailDataMeta;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceEvaluteActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceOrderListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class QrSuccessDialog extends Dialog implements View.OnClickListener{

	/**
	 * The order and position are kept only to be passed to the evaluation screen.
	 */
	private Activity activity;
	private OrderDetailDataMeta orderDetailDataMeta;
	private int position;

	public QrSuccessDialog(final Activity activity,final  OrderDetailDataMeta orderDetailDataMeta, int position) {
		super(activity, R.style.signin_dialog);
		this.activity = activity;
		this.orderDetailDataMeta = orderDetailDataMeta;
		this.position = position;
		View view = View.inflate(activity, R.layout.dialog_qr_success, null);
		view.findViewById(R.id.tv_dqs_after).setOnClickListener(this);
		view.findViewById(R.id.tv_dqs_evaluate).setOnClickListener(this);
		view.findViewById(R.id.iv_dqs_base).setOnClickListener(this);
		setContentView(view);
	}

	@Override
	public void onClick(View v) {
		// Click tracing wraps the switch. Enter and exit come in pairs, so a return added inside
		// the switch would leave exit uncalled.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.tv_dqs_after://返回服务列表
			case R.id.iv_dqs_base:
				ServiceOrderListActivity.start(activity,"order_service_type_my_order_");
				// Dismissing before finish keeps the dialog's window from outliving its activity.
				dismiss();
				activity.finish();
				break;
			case R.id.tv_dqs_evaluate://扫码评价
				ServiceEvaluteActivity.start(activity,orderDetailDataMeta,position);
				dismiss();
				activity.finish();
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
