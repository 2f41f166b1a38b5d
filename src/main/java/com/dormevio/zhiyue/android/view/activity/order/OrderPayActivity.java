/*
 * Runs online payment for an existing order and decides what happens when the page ends. Launchers
 * pass the order id and display flags as extras and start it for a result; onCreate reads them and
 * calls startPay with the OLD_ORDER type. The PayFrameActivity hooks onPayNotice, onPaySuccess and
 * onPayFailed are overridden here to track events and show dialogs. paySucceeded makes finish
 * return RESULT_OK, and showOrderDetail makes finish open the placed-order detail page. Both the
 * back key and the header cancel button ask for confirmation before leaving.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.OrderPayParams;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoDataMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.pay.PayFrameActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

public class OrderPayActivity extends PayFrameActivity {

	boolean shareDiscount;
	private boolean fromConfirm; //从确认订单页支付
	boolean showOrderDetail;
	boolean paySucceeded; // 支付成功过
	String orderId;

	/**
	 * Shortcut that never shows the order detail after paying; every other argument is passed
	 * through to startWithDetail.
	 */
	public static void start(Activity activity, String orderId,
							 boolean shareDiscount, int requestCode, String orderMeta,
							 boolean fromConfirm, PayInfoDataMeta payInfo) {
		startWithDetail(activity, orderId, shareDiscount, false, requestCode,
				orderMeta, fromConfirm, payInfo);
	}

	public static void startWithDetail(Activity activity, String orderId,
									   boolean shareDiscount, boolean showOrderDetail, int requestCode,
									   String orderMeta, boolean fromConfirm,  PayInfoDataMeta payInfo) {
		// These extra keys must match those read in onCreate. orderMeta is read again in
		// onPayNotice as the tracked good id.
		Intent intent = new Intent(activity, OrderPayActivity.class);
		intent.putExtra("ORDERID", orderId);
		intent.putExtra("ITEM_IS_SHARE_DISCOUNT", shareDiscount);
		intent.putExtra("SHOW_ORDER_DETAIL", showOrderDetail);
		intent.putExtra("order_order_meta", orderMeta);
		intent.putExtra("order_order_confirm", fromConfirm);
		intent.putExtra("order_pay_info", payInfo);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.pay_order_custormer_pay_online_channel_select);
		((TextView) findViewById(R.id.header_title))
				.setText(R.string.pay_order_custormer_pay_order);
		initFrame(true);
		fromConfirm = getIntent().getBooleanExtra("order_order_confirm",
				false);
		orderId = getIntent().getStringExtra("ORDERID");
		shareDiscount = getIntent()
				.getBooleanExtra("ITEM_IS_SHARE_DISCOUNT", false);
		showOrderDetail = getIntent().getBooleanExtra("SHOW_ORDER_DETAIL",
				false);
		PayInfoDataMeta payInfo = (PayInfoDataMeta) getIntent()
				.getSerializableExtra("order_pay_info");
		// The order type is sent as the enum's ordinal in string form, so reordering the OrderType
		// constants would change the value sent.
		startPay(orderId, String.valueOf(OrderPayParams.OrderType.OLD_ORDER.ordinal()), payInfo);
	}

	@Override
	protected void onPayNotice(String orderId, String payType) {
		super.onPayNotice(orderId, payType);
		// Only pay types "101" and "102" are tracked. Both branches copy the order_order_meta
		// extra into the shared statistics goodId before logging it, and any other type gets only
		// the base handling.
		if (StringUtils.equals("101",payType)){
			Intent intent = getIntent();
			if(intent != null){
				ZhiyueApplication.instance.getDataStatistic().goodId = intent.getStringExtra("order_order_meta");
				EventTracker.trackPayNotice("1", "101", orderId, ZhiyueApplication.instance.getDataStatistic().goodId);
			}
		}else if (StringUtils.equals("102",payType)){
			Intent intent = getIntent();
			if(intent != null){
				ZhiyueApplication.instance.getDataStatistic().goodId = intent.getStringExtra("order_order_meta");
				EventTracker.trackPayNotice("1", "102", orderId, ZhiyueApplication.instance.getDataStatistic().goodId);
			}
		}

	}

	@Override
	protected void onPayFailed(String failReason, String payNo) {
		// Tracking happens only for payments started from the confirm page. actionId "15" is
		// written to the shared statistics object before the event is sent, and onPaySuccess uses
		// "14" the same way.
		if (fromConfirm) { // 表示从确认订单页支付
			ZhiyueApplication.instance.getDataStatistic().actionId = "15";
			EventTracker.trackOrderAction("1", ZhiyueApplication.instance.getDataStatistic().serialNum,
					ZhiyueApplication.instance.getDataStatistic().entranceId,
					ZhiyueApplication.instance.getDataStatistic().goodId, ZhiyueApplication.instance.getDataStatistic().actionId);
		}

		// The retry and cancel buttons get separate listeners, each holding this activity.
		CommonDialogs.showTextDialog(getActivity(), getLayoutInflater(),
				getString(R.string.pay_payed_failed), getString(R.string.pay_failed_reason)+":"+failReason,
				getString(R.string.pay_retry), getString(R.string.btn_cancel),false,
				new OrderPayDialogClickListener(OrderPayActivity.this),
				new OrderPayFinishClickListener(OrderPayActivity.this));
	}

	@Override
	protected void onPaySuccess(String orderNo) {
		// Set before the dialog, so finish reports RESULT_OK however the page is closed
		// afterwards.
		paySucceeded = true;
		if (fromConfirm) { // 表示从确认订单页面支付
			ZhiyueApplication.instance.getDataStatistic().actionId = "14";
			EventTracker.trackOrderAction("1", ZhiyueApplication.instance.getDataStatistic().serialNum,
					ZhiyueApplication.instance.getDataStatistic().entranceId,
					ZhiyueApplication.instance.getDataStatistic().goodId, ZhiyueApplication.instance.getDataStatistic().actionId);
		}
		CommonDialogs.showCustomDialog(getActivity(), getLayoutInflater(),
				getString(R.string.pay_payed_success), "",
				getString(R.string.btn_ok), false, false,
				new OrderPayDismissClickListener(OrderPayActivity.this));
	}

	// header头部的取消按钮
	@Override
	public void btnActionHeaderLeft(View v) {
		CommonDialogs.showTextDialog(getActivity(), getLayoutInflater(),
				getString(R.string.pay_cancel), "",
				getString(R.string.pay_cancel_confirm),
				getString(R.string.btn_cancel), false,
				new OrderPayCancelClickListener(OrderPayActivity.this), null);
	}

	// 按返回键也要执行这种方法
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key's down event is intercepted and consumed. This dialog uses
		// OrderPayExitClickListener, while the header button uses OrderPayCancelClickListener.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			CommonDialogs.showTextDialog(getActivity(), getLayoutInflater(),
					getString(R.string.pay_cancel), "",
					getString(R.string.pay_cancel_confirm),
					getString(R.string.btn_cancel), false,
					new OrderPayExitClickListener(OrderPayActivity.this),
					null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		// setResult must run before super.finish for the result to reach the caller; without a
		// successful payment the caller gets the default result.
		if (paySucceeded) {
			setResult(Activity.RESULT_OK);
		}
		super.finish();
		// The detail page opens after finishing whether or not the payment succeeded, whenever
		// SHOW_ORDER_DETAIL was true at launch.
		if (showOrderDetail) {
			OrderPlacedDetailActivity.startWithShareDiscount(getActivity(), orderId,
					"1", shareDiscount);
		}
	}

}
