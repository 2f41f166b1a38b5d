/*
 * Shows cash and online payment checkboxes, set from launch extras, with click listeners on the
 * cash, online and rate rows that get this activity. finish hands both flags back with RESULT_OK
 * only when modified is set. onActivityResult handles request 100 by making sure a logged-in user
 * with a phone number exists, and closes the screen otherwise.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;

public class ShopAccountPayModeActivity extends FrameActivityBase {

	/**
	 * finish sends these back to the caller when modified is true.
	 */
	boolean onlinePayEnabled;
	boolean cashPayEnabled;
	boolean modified;

	String itemId;

	/**
	 * ACCOUNT_CARD_BINDED is placed in the intent alongside the pay flags.
	 */
	public static void start(Activity activity, String itemId, boolean onlinePayEnabled, boolean cashPayEnabled,
							 boolean tempCardBinded, int requestCode) {
		Intent intent = new Intent(activity, ShopAccountPayModeActivity.class);
		intent.putExtra("ITEM_ID", itemId);
		intent.putExtra("ONLINE_PAY_ENABLE", onlinePayEnabled);
		intent.putExtra("CASH_PAY_ENABLE", cashPayEnabled);
		intent.putExtra("ACCOUNT_CARD_BINDED", tempCardBinded);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_account_mode_select);
		((TextView) findViewById(R.id.header_title)).setText(R.string.pay_mode_set);
		initHeader(true);

		initViews(savedInstanceState);
	}

	private void initViews(Bundle savedInstanceState) {
		itemId = getIntent().getStringExtra("ITEM_ID");
		onlinePayEnabled = getIntent().getBooleanExtra("ONLINE_PAY_ENABLE", false);
		cashPayEnabled = getIntent().getBooleanExtra("CASH_PAY_ENABLE", false);

		// check_select_2 mirrors online payment and check_select_1 mirrors cash. A false flag
		// leaves the layout's own checked state.
		if (onlinePayEnabled) {
			((CheckBox) findViewById(R.id.check_select_2)).setChecked(true);
		}
		if (cashPayEnabled) {
			((CheckBox) findViewById(R.id.check_select_1)).setChecked(true);
		}

		findViewById(R.id.lay_pay_cash).setOnClickListener(new ShopAccountCashSwitchClickListener(this));
		findViewById(R.id.lay_pay_online).setOnClickListener(new ShopAccountOnlineSwitchClickListener(this));
		findViewById(R.id.lay_rate_info).setOnClickListener(new ShopAccountPayRateClickListener(this));
	}

	@Override
	public void finish() {
		// When modified is false no result is set here, so the caller sees the default outcome.
		if (modified) {
			Intent data = new Intent();
			data.putExtra("ONLINE_PAY_ENABLE", onlinePayEnabled);
			data.putExtra("CASH_PAY_ENABLE", cashPayEnabled);
			setResult(RESULT_OK, data);
		}
		super.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// After a successful request 100, an anonymous user or one without a phone shows
		// error_unknown and closes the screen.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			User user = ((ZhiyueApplication) getApplication()).getModel().getUser();
			if (user == null || user.isAnonymous() || StringUtils.isBlank(user.getPhone())) {
				notice(R.string.error_unknown);
				finish();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
