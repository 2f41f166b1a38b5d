/*
 * Recharges the account balance. start launches the screen for a result with order id and type,
 * and onCreate starts payment in balance mode and then hides the account and payable-amount rows.
 * Success returns OK and closes, while failure shows the message and sets a cancelled result
 * without closing.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class RemainingRechargePayActivity extends PayFrameActivity {

	String orderId;
	String type;

	public static void start(Activity activity, String orderId, String type, int requestCode) {
		Intent intent = new Intent(activity, RemainingRechargePayActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("TYPE", type);
		activity.startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_activity_new_pattern);

		initFrame(false);

		Intent intent = getIntent();
		orderId = intent.getStringExtra("orderId");
		type = intent.getStringExtra("TYPE");
		// This must come before startPay, since the panel's channel selector reads balance mode
		// once when it is built.
		balanceMode = true;
		
		initHeader();
		
		startPay(orderId, type, null);
		
		// Hidden only after startPay, so the panel still finds the account row and binds its click
		// listener, but the user never sees either row.
		findViewById(R.id.ll_panp_account).setVisibility(View.GONE);
		findViewById(R.id.ll_panp_pay_amount).setVisibility(View.GONE);
	}
	
	private void initHeader() {
		TextView headerTitle = ((TextView) findViewById(R.id.header_title));
		headerTitle.setText(R.string.recharge);
		
		findViewById(R.id.btn_header_left).setOnClickListener(new RechargeBackListener(this));	
		findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
		((TextView) findViewById(R.id.tv_panp_pay_type)).setText(R.string.recharge_value);
	}

	@Override
	protected void onPayFailed(String msg, String payBackResult) {
		notice(msg);
		Intent data = new Intent();
		// The screen stays open, so the caller receives this cancelled result only when the user
		// later leaves through the back button.
		setResult(Activity.RESULT_CANCELED, data);
	}

	@Override
	protected void onPaySuccess(String payBackResult) {
		Intent data = new Intent();
		setResult(Activity.RESULT_OK, data);
		finish();
	}

}
