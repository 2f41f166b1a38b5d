/*
 * Shows the user's balance and routes withdraw and recharge actions into the phone-binding,
 * card-binding and withdraw screens. The account loads asynchronously, and
 * RemainingAccountCallback passes it to showAccountInfo, which fills the amount, the help texts
 * and the withdraw button state. withdraw() picks the next screen from whether the user has a
 * phone, a bound account and a pending withdrawal. onActivityResult continues the chain using the
 * request codes below, and reloads the account after a card is created or a recharge succeeds.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.AccountBankInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonMappers;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountVerifyPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.DingSuccessDialogFragment;

// 零钱
public class MyRemainingActivity extends FrameActivity {

	/**
	 * Request codes that tell onActivityResult which sub-screen replied; each value must stay
	 * distinct.
	 */
	private final int requestBindCard = 1;
	private final int requestBindCardRetry = 2;
	private final int requestCreateCard = 3;
	private final int requestWithdraw = 4;
	private final int requestRecharge = 5;
	private TextView amountText;
	private TextView withdrawDepositButton;
	private TextView rechargeButton;
	private TextView withdrawHelpText;
	private TextView amountHelpText;
	/**
	 * Set by showAccountInfo; withdraw() and onActivityResult read it, so they depend on a load or
	 * parse having happened first.
	 */
	private AccountInfoMeta accountInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_activity_myremaining);
		initHeader();
        create();

	}

	/**
	 * Re-finds the views and reloads the account; it runs again after a card is created, which
	 * also re-attaches the recharge listener.
	 */
	private void create() {
        amountText = (TextView) findViewById(R.id.tv_vam_account);
        withdrawDepositButton = (TextView) findViewById(R.id.tv_vam_withdraw_deposit);
        rechargeButton = (TextView) findViewById(R.id.tv_vam_withdraw_recharge);
        withdrawHelpText = (TextView) findViewById(R.id.tv_vam_withdraw_deposit_help);
        amountHelpText = (TextView) findViewById(R.id.tv_vam_amount_help);
        amountHelpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		load();

        rechargeButton.setOnClickListener(new RemainingRechargeClickListener(this));
	}

	private void load() {
		OrderItemLoader loader = new OrderItemLoader(((ZhiyueApplication) getApplicationContext()).getModel());
		loader.loadAccountInfo(String.valueOf(0), new RemainingAccountCallback(this));
	}

	final void showAccountInfo(AccountInfoMeta accountInfoMeta) {
		this.accountInfo = accountInfoMeta;

		float amount = accountInfo.getAmount();
		amountText.setText("￥" + StringUtils.formatMoney(amount));
		withdrawHelpText.setText(String.format(getString(R.string.remaining_sum_hint), StringUtils.formatMoney(accountInfo.getMinAmount())));
        amountHelpText.setOnClickListener(new RemainingHelpClickListener(this, accountInfo));

		// Withdrawing needs a positive balance of at least the minimum amount; a balance of 5.00
		// against a minimum of 10.00 leaves the button disabled.
		if (amount > 0 && amount >= accountInfo.getMinAmount()) {
            // The listener is attached only in the enabled branch, so a balance that was never
            // enough has no withdraw click handler.
            withdrawDepositButton.setOnClickListener(new RemainingWithdrawClickListener(this));
            withdrawDepositButton.setEnabled(true);
		} else {
            withdrawDepositButton.setEnabled(false);
		}
	}

	private void initHeader() {
		Button rightBtn0 = (Button) findViewById(R.id.btn_header_right_0);
		((TextView) findViewById(R.id.header_title)).setText(R.string.vip_my_remaining);
		rightBtn0.setText(R.string.btn_coupon_dialog_text);
	}

	@Override
	public void btnActionHeaderLeft(View view) {
		finish();
	}

	public void btnActionHeaderRight0(View v) {
		startActivity(new Intent(this, RemainingListActivity.class));
	}

	final void withdraw() {
		if (((ZhiyueApplication) getApplicationContext()).getModel().isUserAnonymous()) {
			finish();
		}
		// A verified phone is required first; without one, the bind-phone screen replies under
		// requestBindCard, which leads to card binding.
		if (StringUtils.isNotBlank(((ZhiyueApplication) getApplicationContext()).getModel().getUser().getPhone())) {
			if (StringUtils.isBlank(accountInfo.getAccount())) {
				// With no bound account, phone verification replies under requestBindCardRetry and
				// then leads to the card bind screen.
				ShopAccountVerifyPhoneActivity.startForResult(getActivity(), requestBindCardRetry);
			} else {
				// 状态 1 表示提现处理中
				if (accountInfo.getStatus() == 1) {
					showToast(R.string.account_withdrawing);
				} else {
					AccountBankInfoMeta bankInfo = accountInfo.getBank();
					if (bankInfo != null) {
						// The withdraw form replies under requestCreateCard, where OK reloads this
						// screen and 100 restarts phone verification.
						VipAccountWithdrawApplyActivity.start(getActivity(), accountInfo.getAmount(), bankInfo.getId(), bankInfo.getName(),
								bankInfo.getRicon(), accountInfo.getAccount(), accountInfo.getAccountType(), requestCreateCard, accountInfo.getMinAmount());
					}
				}
			}
		} else {
			VipBindPhoneActivity.startForResult(getActivity(), requestBindCard, getString(R.string.account_bind_phone), "bind");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == requestBindCard && resultCode == RESULT_OK) {
			String verifyCode = data.getStringExtra("VERIFY_CODE");
			// The card bind screen replies under requestWithdraw with the updated account as JSON.
			VipAccountCardBindActivity.start(getActivity(), "ITEM_ID", verifyCode, requestWithdraw);
		} else if (requestCode == requestBindCardRetry && resultCode == RESULT_OK) {
			String verifyCode = data.getStringExtra("VERIFY_CODE");
			VipAccountCardBindActivity.start(getActivity(), "ITEM_ID", verifyCode, requestWithdraw);
		} else if (requestCode == requestWithdraw) {
			// The JSON extra replaces accountInfo when it is present and parsable; otherwise the
			// previous account is redisplayed.
			if (resultCode == RESULT_OK || resultCode == 100 || resultCode == 101) {
				String jsonText = data.getStringExtra("");
				if (StringUtils.isNotBlank(jsonText)) {
					try {
						accountInfo = JsonReader.parseObject(JsonMappers.getMapper(), jsonText, AccountInfoMeta.class);
					} catch (Exception e) {
					}
				}
				showAccountInfo(accountInfo);
				// 100 means the card was bound as part of a withdrawal, so the withdraw flow runs
				// again with the new card.
				if (resultCode == 100) {
					withdraw();
				}
			}
		} else if (requestCode == requestCreateCard && resultCode == RESULT_OK) {
            create();
		} else if (requestCode == requestCreateCard && resultCode == 100) {
			ShopAccountVerifyPhoneActivity.startForResult(getActivity(), requestBindCardRetry);
		} else if (requestCode == requestRecharge && resultCode == RESULT_OK) {
			// After a successful recharge, the success dialog is shown and the balance is reloaded
			// to show the new amount.
			DingSuccessDialogFragment.newInstance(getString(R.string.recharge_success)).show(getSupportFragmentManager(), "SuccessDialogFragment");
			load();
		}
	}
}
