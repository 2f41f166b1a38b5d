/*
 * Loads account info for an item via OrderItemLoader.loadAccountInfo, then init fills balances and
 * card data and wires the withdraw, record, card binding and pay mode rows. Sub-screens come back
 * through onActivityResult, which reloads the info or opens ShopAccountCardBindActivity with the
 * verification code they return. The pay mode flags start from launch extras, survive recreation,
 * and on finish are returned with RESULT_OK only if they differ from the launch values.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

/**
 * 账户设置页面，包括账户信息、绑卡和支付方式
 */
public class ShopAccountSettingActivity extends FrameActivityBase {

	/**
	 * Updated by a result from the pay mode screen, and compared with the launch extras in finish.
	 */
	boolean onlinePayEnabled;
	boolean cashPayEnabled;

	String itemId;

	/**
	 * init reads this after a load. It stays null until one has completed.
	 */
	AccountInfoMeta accountInfo;
	ZhiyueApplication app;

	public static void start(Activity activity, String itemId, boolean onlinePayEnabled, boolean cashPayEnabled, int requestCode) {
		Intent intent = new Intent(activity, ShopAccountSettingActivity.class);
		intent.putExtra("ORDER_ITEM_ID", itemId);
		intent.putExtra("ORDER_CAN_PAY_ONLINE", onlinePayEnabled);
		intent.putExtra("ORDER_CASH_PAY", cashPayEnabled);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_account_setting);
		initHeader(true);

		((TextView) findViewById(R.id.header_title)).setText(R.string.account_manage);
		findViewById(R.id.header_progress).setVisibility(View.GONE);

		app = (ZhiyueApplication) getApplication();
		itemId = getIntent().getStringExtra("ORDER_ITEM_ID");
		onlinePayEnabled = getIntent().getBooleanExtra("ORDER_CAN_PAY_ONLINE", false);
		cashPayEnabled = getIntent().getBooleanExtra("ORDER_CASH_PAY", false);

		// Saved flags override the launch extras, so changes made before recreation are kept.
		if (savedInstanceState != null) {
			onlinePayEnabled = savedInstanceState.getBoolean("ORDER_CAN_PAY_ONLINE", onlinePayEnabled);
			cashPayEnabled = savedInstanceState.getBoolean("ORDER_CASH_PAY", cashPayEnabled);
		}

		show();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("ORDER_CAN_PAY_ONLINE", onlinePayEnabled);
		outState.putBoolean("ORDER_CASH_PAY", cashPayEnabled);
	}

	/**
	 * Each call fetches fresh account info. It runs at start and after the sub-screens that change
	 * the account.
	 */
	private void show() {
		new OrderItemLoader(app.getModel()).loadAccountInfo(itemId, new ShopAccountSettingCallback(this));
	}

	/**
	 * Closes the screen when the account info or a logged-in, non-anonymous user is missing, so
	 * the listeners below are only set up with both present.
	 */
	final void init() {
		User user = app.getModel().getUser();
		if (accountInfo == null || user == null || user.isAnonymous()) {
			finish();
			return;
		}

		fillAccountInfo(app, accountInfo.getAmount(), accountInfo.getWithdrawTotal(), accountInfo.getAccount(),
				accountInfo.getStatus());

		findViewById(R.id.lay_withdraw_list).setOnClickListener(new ShopAccountPayRecordClickListener(this));
		// The bind card and pay mode rows are made clickable only once data has loaded.
		findViewById(R.id.lay_bind_card).setClickable(true);
		findViewById(R.id.lay_bind_card).setOnClickListener(new ShopAccountBindClickListener(this, user));
		findViewById(R.id.lay_pay_mode).setClickable(true);
		findViewById(R.id.lay_pay_mode).setOnClickListener(new ShopAccountPayModeClickListener(this));
	}

	/**
	 * Starts from the disabled withdraw state, then enables it only with a bound card and enough
	 * balance. Amounts print through Float.toString, so 120 shows as "120.0" plus the unit string.
	 */
	private void fillAccountInfo(ZhiyueApplication app, float amount, float withdrawn, String account, int status) {
		((TextView) findViewById(R.id.text_account_unpayed_sum)).setText(Float.toString(amount)
				+ getString(R.string.pay_account_unit));
		((TextView) findViewById(R.id.text_account_payed_sum)).setText(Float.toString(withdrawn)
				+ getString(R.string.pay_account_unit));

		findViewById(R.id.btn_ask_for_pay_invalid).setVisibility(View.VISIBLE);
		findViewById(R.id.text_withdraw_threshold).setVisibility(View.VISIBLE);
		findViewById(R.id.btn_ask_for_pay).setVisibility(View.GONE);
		findViewById(R.id.btn_ask_for_pay).setOnClickListener(null);

		// With no card number, the hint shows and the withdraw button stays disabled whatever the
		// balance.
		if (StringUtils.isNotBlank(account)) {
			findViewById(R.id.text_card_number_hint).setVisibility(View.GONE);

			((TextView) findViewById(R.id.text_card_number)).setText(StringUtils.formatCardNumber(account));
			findViewById(R.id.text_card_number).setVisibility(View.VISIBLE);

			// For example, an amount of 99.5 keeps the disabled button and the threshold text,
			// while 150 shows the active button with the withdraw listener.
			if (amount >= 100) {
				findViewById(R.id.btn_ask_for_pay_invalid).setVisibility(View.GONE);
				findViewById(R.id.btn_ask_for_pay).setVisibility(View.VISIBLE);
				findViewById(R.id.text_withdraw_threshold).setVisibility(View.GONE);
				findViewById(R.id.btn_ask_for_pay).setOnClickListener(new ShopAccountWithdrawClickListener(this));
			}

			// Status 1 wins over the balance check: the disabled button returns with
			// pay_withdrawing text, though the threshold text stays hidden if the amount passed.
			if (status == 1) {
				findViewById(R.id.btn_ask_for_pay_invalid).setVisibility(View.VISIBLE);
				((Button) findViewById(R.id.btn_ask_for_pay_invalid)).setText(R.string.pay_withdrawing);
				findViewById(R.id.btn_ask_for_pay).setVisibility(View.GONE);
			}
		} else {
			findViewById(R.id.text_card_number_hint).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_card_number)).setText("");
			findViewById(R.id.text_card_number).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A successful card binding (request 1) reloads the info, so the new card and the withdraw
		// state show.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) { // 绑卡返回
			show();
		} else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			User user = app.getModel().getUser();
			if (user == null || user.isAnonymous() || StringUtils.isBlank(user.getPhone())) {
				notice(R.string.error_unknown);
				finish();
				return;
			}

			String verifyCode = data.getStringExtra("VERIFY_CODE");
			ShopAccountCardBindActivity.start(getActivity(), itemId, user.getPhone(), accountInfo.getAccount(),
					accountInfo.getBankName(), accountInfo.getName(), verifyCode, accountInfo.getCertId(), 1);

		} else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
			User user = app.getModel().getUser();
			if (user == null || user.isAnonymous() || StringUtils.isBlank(user.getPhone())) {
				notice(R.string.error_unknown);
				finish();
				return;
			}

			String verifyCode = data.getStringExtra("VERIFY_CODE");
			ShopAccountCardBindActivity.start(getActivity(), itemId, user.getPhone(), accountInfo.getAccount(),
					accountInfo.getBankName(), accountInfo.getName(), verifyCode, accountInfo.getCertId(), 1);

		} else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
			// Missing extras read as false. The flags are then compared with the launch values in
			// finish.
			onlinePayEnabled = data.getBooleanExtra("ONLINE_PAY_ENABLE", false);
			cashPayEnabled = data.getBooleanExtra("CASH_PAY_ENABLE", false);
			show();

		} else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
			// Request 5 also just reloads the info.
			show();
		}
	}

	@Override
	public void finish() {
		// The caller gets the new flags only when at least one differs from its launch value.
		// Toggling one off and back on sets no result.
		if (onlinePayEnabled != getIntent().getBooleanExtra("ORDER_CAN_PAY_ONLINE", false)
				|| cashPayEnabled != getIntent().getBooleanExtra("ORDER_CASH_PAY", false)) {
			Intent data = new Intent();
			data.putExtra("ONLINE_PAY_ENABLE", onlinePayEnabled);
			data.putExtra("CASH_PAY_ENABLE", cashPayEnabled);
			setResult(RESULT_OK, data);
		}
		super.finish();
	}
}
