/*
 * Withdrawal application screen, opened for a result with an item id and an amount. It needs a
 * logged-in, non-anonymous user, whose formatted phone fills the username field.
 * WithdrawApplyClickListener handles the check button and works on this screen's fields. finish
 * returns RESULT_OK only when accountSaved is true.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;

public class ShopAccountWithdrawApplyActivity extends FrameActivityBase {

	String itemId;
	float amount;
	/**
	 * When true, finish returns RESULT_OK with an empty ACCOUNT_INFO extra.
	 */
	boolean accountSaved = false;

	public static void startForResult(Activity activity, String itemId,
			float amount,int requestcode) {
		Intent intent = new Intent(activity,
				ShopAccountWithdrawApplyActivity.class);
		intent.putExtra("ITEM_ID", itemId);
		intent.putExtra("AMOUNT", amount);
		// ITEM_ID and AMOUNT are read back in show.
		activity.startActivityForResult(intent, requestcode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_account_check_password);
		TextView text_title = (TextView) this.findViewById(R.id.header_title);
		text_title.setText(R.string.pay_withdraw_apply_title);
		// show must run after setContentView, because it looks up views in the loaded layout.
		initHeaderBar(true);

		show();
	}

	private void show() {
		itemId = getIntent().getStringExtra("ITEM_ID");
		// A missing AMOUNT extra reads as 0.
		amount = getIntent().getFloatExtra("AMOUNT", 0);

		User user = ((ZhiyueApplication) getApplication()).getModel().getUser();
		// Anonymous users are turned away like absent ones. The early finish leaves accountSaved
		// false.
		if (user == null || user.isAnonymous()) {
			finish();
			return;
		}

		((AutoHideSoftInputEditView) findViewById(R.id.username))
				.setText(StringUtils.formatPhone(user.getPhone()));

		// The listener gets this screen and can reach itemId, amount and accountSaved through it.
		findViewById(R.id.btn_check).setOnClickListener(
				new WithdrawApplyClickListener(this));
	}

	@Override
	public void finish() {
		// When accountSaved is false no result is set, so the caller gets Android's default
		// RESULT_CANCELED.
		if (accountSaved) {
			Intent result = new Intent();
			result.putExtra("ACCOUNT_INFO", "");
			this.setResult(RESULT_OK, result);
		}

		super.finish();
	}

}
