/*
 * Shows the user's wallet (balance, coupon count and bound card) and sends each wallet action to
 * another screen. onCreate calls loadAccount only when a network is available. Its callback hands
 * the result to showAccountInfo, which stores it and attaches click listeners that hold this
 * activity. Withdrawing may pass through several screens, each result arriving in
 * onActivityResult. A blank phone leads to phone binding and a blank account to phone
 * verification, and either then opens card binding. The card-binding result redraws the wallet
 * and, on result code 100, runs withdraw again. Successful withdraw, recharge and request 6
 * results reload the account from the server.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.AccountBankInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.JsonUtils;
import com.dormevio.zhiyue.android.utils.NetworkUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountVerifyPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.DingSuccessDialogFragment;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 我的钱包
 */
public class MyWalletActivity extends FrameActivity {

	/** 更新个人信息 */
	private final int REQUEST_BIND_PHONE = 1;
	/** 更新银行卡信息 */
	private final int REQUEST_VERIFY_PHONE = 2;
	/** 点击提现 */
	private final int REQUEST_WITHDRAW = 3;
	/** 更新个人信息 */
	private final int REQUEST_BIND_CARD = 4;
	/** 跳转充值全额页面 */
	private final int REQUEST_RECHARGE = 5;

	/**
	 * Last account shown. withdraw and the card-binding result read it, so showAccountInfo must
	 * have run before either. If returned JSON fails to parse, this previous value is redrawn.
	 */
	private AccountInfoMeta accountInfo;

	public static void start(Context context) {
		context.startActivity(new Intent(context, MyWalletActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_wallet);
		this.setSlidingMenuEnabled(true);
		setHeaderTitleRes(R.string.title_activity_wallet);
		// Without a network the account is never loaded, so showAccountInfo never runs and none of its
		// click handlers get attached.
		if (!NetworkUtils.isNetworkAvailable(MyWalletActivity.this)) {
			ToastUtils.show(MyWalletActivity.this, "当前网络不可用,请检查您的网络设置");
		} else {
			loadAccount();
		}
	}

	private void loadAccount() {
		OrderItemLoader loader = new OrderItemLoader(
				((ZhiyueApplication) getApplicationContext()).getModel());
		// Each call builds a new loader. The callback calls showAccountInfo again, which replaces the
		// stored info and every listener.
		loader.loadAccountInfo(String.valueOf(0),
				new WalletAccountCallback(this));
	}

	/**
	 * Stores info first, so withdraw, reached from the withdraw button or a card-binding result,
	 * reads the same data that is shown on screen.
	 */
	final void showAccountInfo(AccountInfoMeta info) {
		this.accountInfo = info;
		// The FAQ listener gets the info object from this call, so a later reload attaches a fresh
		// listener with newer data.
		findViewById(R.id.iv_amw_question).setOnClickListener(
				new WalletFaqClickListener(this, info));

		TextView tv_accout = (TextView) findViewById(R.id.tv_amw_accout);
		TextView tvBind = (TextView) findViewById(R.id.tv_amw_bind);
		TextView tvWelfare = (TextView) findViewById(R.id.tv_amw_welfare);

		// An empty account shows "绑定银行卡". One longer than 4 characters, such as a full card
		// number, shows the bank name instead. Up to 4 characters are shown as they are.
		String account = info.getAccount();
		if (TextUtils.isEmpty(account)) {
			tvBind.setText("绑定银行卡");
		} else if (account.length() > 4) {
			tvBind.setText(info.getBankName());
		} else {
			tvBind.setText(account);
		}

		tv_accout.setText("￥" + StringUtils.formatMoney(info.getAmount()));
		tvWelfare.setText(info.getCouponCount() + "张");

		ZhiyueApplication app = (ZhiyueApplication) getApplication();
		tvBind.setVisibility(View.VISIBLE);
		tvBind.setOnClickListener(new WalletCardClickListener(this));

		findViewById(R.id.btn_header_finish).setOnClickListener(
				new WalletCloseClickListener(this));
		findViewById(R.id.btn_header_left).setOnClickListener(
				new WalletBackClickListener(this));

		findViewById(R.id.fl_my_wallet_promote).setOnClickListener(
				new WalletPromoteClickListener(this));

		// TextUtils.equals treats null as unequal, so the broadcast panel stays only when the flag
		// is exactly "1". Otherwise it is hidden.
		if (TextUtils.equals("1", info.getShowMyAdvert())) {
			findViewById(R.id.fl_my_wallet_broadcast).setOnClickListener(
					new WalletBalancePromotionClickListener(this, info));
		} else {
			findViewById(R.id.fl_my_wallet_broadcast).setVisibility(View.GONE);
		}

		findViewById(R.id.fl_amw_welfare).setOnClickListener(
				new WalletCouponClickListener(this));
		findViewById(R.id.fl_amw_red_packet).setOnClickListener(
				new WalletRedPacketClickListener(this));
		findViewById(R.id.tv_amw_detail).setOnClickListener(
				new WalletDealDetailClickListener(this));
		findViewById(R.id.tv_amw_recharge).setOnClickListener(
				new WalletRechargeClickListener(this));
		TextView txtWithdraw = ((TextView) findViewById(R.id.tv_amw_cash));
		// The amount is fixed when the listener is built. Each reload builds a new listener with
		// the new amount.
		float amount = info.getAmount();
		txtWithdraw.setOnClickListener(new WalletWithdrawClickListener(this, amount, info));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The bind-phone and verify-phone results both pass their "VERIFY_CODE" extra as the user
		// id to card binding under REQUEST_BIND_CARD, so both paths end in the branch below. The
		// result intent is read without a null check.
		if (requestCode == REQUEST_BIND_PHONE && resultCode == RESULT_OK) {
			String userId = data.getStringExtra("VERIFY_CODE");
			VipAccountCardBindActivity.start(getActivity(), "ITEM_ID", userId,
					REQUEST_BIND_CARD);
		} else if (requestCode == REQUEST_VERIFY_PHONE && resultCode == RESULT_OK) {
			String userId = data.getStringExtra("VERIFY_CODE");
			VipAccountCardBindActivity.start(getActivity(), "ITEM_ID", userId,
					REQUEST_BIND_CARD);
		} else if (requestCode == REQUEST_BIND_CARD
				&& (resultCode == RESULT_OK || resultCode == 100 || resultCode == 101)) {
			String jsonAccount = data.getStringExtra("");
			if (StringUtils.isNotBlank(jsonAccount)) {
				try {
					AccountInfoMeta accountInfoMeta = JsonUtils.JsonReader
							.parseObject(JsonUtils.JsonMappers.getMapper(),
									jsonAccount, AccountInfoMeta.class);
					accountInfo = accountInfoMeta;
				} catch (Exception e) {
				}
			}
			showAccountInfo(accountInfo);
			// Only 100 goes on to withdraw. RESULT_OK and 101 just refresh the screen.
			if (resultCode == 100) {
				withdraw();
			}
		} else if (requestCode == REQUEST_WITHDRAW && resultCode == RESULT_OK) {
			loadAccount();
		} else if (requestCode == REQUEST_WITHDRAW && resultCode == 100) {
			// 点击提现，跳转手机验证页面
			Activity context = getActivity();
			// Request code 2 equals REQUEST_VERIFY_PHONE, so an OK result from this screen leads
			// on to card binding.
			ShopAccountVerifyPhoneActivity.startForResult(context, 2);
		} else if (requestCode == REQUEST_RECHARGE && resultCode == RESULT_OK) {
			// The success dialog shows at once, and the reload then refreshes the balance behind
			// it.
			DingSuccessDialogFragment
					.newInstance(getString(R.string.recharge_success)).show(
							getSupportFragmentManager(),
							"SuccessDialogFragment");

			loadAccount();
		} else if (requestCode == 6 && resultCode == RESULT_OK) {
			loadAccount();
		}
	}
	
	/**
	 * Checks run in this order: anonymous user, then a blank phone (bind phone), then a blank
	 * account (verify phone with code 2). Only then does it open the withdraw form with amount,
	 * bank, account, type and minimum amount. If the account has no bank object, nothing opens.
	 */
	final void withdraw() {
		if (((ZhiyueApplication)getApplicationContext()).getModel().isUserAnonymous()) {
            finish();
		}
		String phoneNumber = ((ZhiyueApplication)getApplicationContext()).getModel().getUser().getPhone();
		if (!StringUtils.isNotBlank(phoneNumber)) {
			VipBindPhoneActivity.startForResult(getActivity(), REQUEST_BIND_PHONE, getString(R.string.account_bind_phone), "bind");
		} else {
			if (StringUtils.isBlank(accountInfo.getAccount())) {
				// 需要绑定银行卡的情况
				Activity context = getActivity();
				ShopAccountVerifyPhoneActivity.startForResult(context, 2);
			} else {
				AccountBankInfoMeta bank = accountInfo.getBank();
				if (bank != null) {
					// 提现
					VipAccountWithdrawApplyActivity.start(getActivity(),
							accountInfo.getAmount(), bank.getId(),
							bank.getName(), bank.getRicon(),
							accountInfo.getAccount(),
							accountInfo.getAccountType(), REQUEST_WITHDRAW,
							accountInfo.getMinAmount());
				}
			}	
		}
	}

	@Override
	public void initStatusBar() {
		// Applied only where dark status-bar text is supported. It gives a white bar with dark
		// icons, and otherwise immersionBar is left unset here.
		if (ImmersionBar.isSupportStatusBarDarkFont()) {
			immersionBar = ImmersionBar.with(this);
			immersionBar.statusBarColor(com.dormevio.zhiyue.android.R.color.bg_white)
					.keyboardMode(512)
					.statusBarDarkFont(true)
					.init();

		}
	}

}
