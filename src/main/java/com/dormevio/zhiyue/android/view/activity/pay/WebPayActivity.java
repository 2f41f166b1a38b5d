/*
 * Pays an order in the non-balance mode with its own layout. start launches the screen for a
 * result, and onCreate starts payment with no preloaded amount. Both outcomes return the pay
 * callback string under the WEBCB extra; success closes with OK, while failure shows the message
 * and sets a cancelled result without closing.
 */
package com.dormevio.zhiyue.android.view.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

public class WebPayActivity extends PayFrameActivity {
	
	String orderId;
	String type;

	public static void start(Activity activity, String orderId, String type, int requestCode) {
		Intent intent = new Intent(activity, WebPayActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("TYPE", type);
		activity.startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pay_activity_pattern);
		
		initFrame(false);
		
		Intent intent = getIntent();		
		orderId = intent.getStringExtra("orderId");
		type = intent.getStringExtra("TYPE");
		
		initHeader();
		
		startPay(orderId, type, null);
	}

	private void initHeader() {
		TextView headerTitle = ((TextView) findViewById(R.id.header_title));
		headerTitle.setText(R.string.payment_type);
		
		findViewById(R.id.btn_header_left).setOnClickListener(new WebPayBackListener(this));
	}

	@Override
	protected void onPayFailed(String msg, String payBackResult) {
		notice(msg);
		Intent data = new Intent();
		// The callback string is returned on failure too, so the caller can read it from the
		// cancelled result once the screen finishes.
		data.putExtra("WEBCB", payBackResult);
		setResult(Activity.RESULT_CANCELED, data);
	}

	@Override
	protected void onPaySuccess(String payBackResult) {
		Intent data = new Intent();
		data.putExtra("WEBCB", payBackResult);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

}
