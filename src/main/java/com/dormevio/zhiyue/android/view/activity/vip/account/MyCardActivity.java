/*
 * Shows the user's bound bank card and drives the card bind, change, withdraw and unbind flows
 * through chained activity results. The account is fetched once on creation, and its callback
 * hands the result to updateAccountInfo, which switches between the card panel and the empty panel
 * and wires the click listeners. Each sub-screen is started with one of the request codes below,
 * and onActivityResult routes its reply to the next step. The reply may carry refreshed account
 * JSON, which replaces accountInfo before the view is rebuilt. A result of 101 ends this screen
 * with RESULT_OK, and a result of 100 goes on to the withdraw form.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.order.AccountBankInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.json.JsonMappers;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.order.pay.ShopAccountVerifyPhoneActivity;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.gyf.barlibrary.ImmersionBar;

// 绑定的银行卡
public class MyCardActivity extends FrameActivityBase {

	/**
	 * Request codes that tell onActivityResult which sub-screen is replying; each value must stay
	 * distinct from the others.
	 */
	private final int requestBindCard = 1;
	private final int requestBindCardRetry = 2;
	private final int requestRefreshCard = 3;
	private final int requestVerifyPhone = 4;
	private final int requestRemoveCard = 5;
	/**
	 * The last account loaded or parsed; the refresh and removal branches read it after a
	 * sub-screen returns.
	 */
	AccountInfoMeta accountInfo;

	public static void start(Activity from) {
		Intent intent = new Intent(from, MyCardActivity.class);
		// Started for a result with request code 6, so the caller can react when this screen
		// finishes with RESULT_OK.
		from.startActivityForResult(intent, 6);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_my_card);

		ImageView imgBgBank = (ImageView) findViewById(R.id.img_bank_background);
		// The card background spans the screen width minus the left margin taken on both sides.
		int width = ((ZhiyueApplication) getApplication()).getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.table_desc_margin_left) * 2;
		imgBgBank.getLayoutParams().width = width;
		// Height keeps a fixed 0.3742 aspect ratio and is rounded by adding 0.5 before truncating,
		// so a width of 1000 gives 374.2 + 0.5 = 374.7, which becomes 374.
		imgBgBank.getLayoutParams().height = (int) (width * 0.3742F + 0.5);
		// 标题
		((TextView) findViewById(R.id.header_title)).setText(R.string.account_my_card);

		create();
	}

	private void create() {
		OrderItemLoader loader = new OrderItemLoader(((ZhiyueApplication) getApplicationContext()).getModel());
		// The account query is asynchronous; MyCardLoadCallback receives the result and is
		// expected to call updateAccountInfo.
		loader.loadAccountInfo(String.valueOf(0), new MyCardLoadCallback(this));
	}

	final void updateAccountInfo(AccountInfoMeta accountInfoMeta) {
		this.accountInfo = accountInfoMeta;
		// A card counts as bound only when the account number is non-blank and bank details are
		// present; otherwise the add-card panel is shown.
		if (StringUtils.isNotBlank(accountInfo.getAccount()) && accountInfo.getBank() != null) {
			findViewById(R.id.lay_card_info).setVisibility(View.VISIBLE);
			findViewById(R.id.lay_card_none).setVisibility(View.GONE);
			if (StringUtils.isNotBlank(accountInfo.getBank().getRicon()))
				ImageLoader.getInstance().displayUrlCard(accountInfo.getBank().getRicon(), (ImageView) findViewById(R.id.img_bank_ico));

			if (StringUtils.isNotBlank(accountInfo.getBank().getBg())) {
				ImageView imgBgBank = (ImageView) findViewById(R.id.img_bank_background);
				ImageLoader.getInstance().displaySized(imgBgBank, accountInfo.getBank().getBg(), imgBgBank.getWidth(), imgBgBank.getHeight());
			}

			((TextView) findViewById(R.id.text_bank_name)).setText(accountInfo.getBank().getName());
			((TextView) findViewById(R.id.text_card_type)).setText(accountInfo.getAccountType());
			((TextView) findViewById(R.id.text_card_num)).setText(StringUtils.formatCardNumber(accountInfo.getAccount()));

			findViewById(R.id.lay_change_card).setOnClickListener(new VerifyOrBindPhoneClickListener(this));
			findViewById(R.id.lay_unbind_card).setOnClickListener(new UnbindCardClickListener(this));

			// With no certificate id on file, a dialog asks the user to fill it in; confirming
			// goes to ChangeCardClickListener and cancelling goes to FinishActivityClickListener.
			if (StringUtils.isBlank(accountInfo.getCertId())) {
				CommonDialogs.showTextDialog(getActivity(), getLayoutInflater(), getString(R.string.input_user_id),
						getString(R.string.input_user_id_detail), getString(R.string.title_activity_setting),
						getString(R.string.btn_cancel), true, new ChangeCardClickListener(this), new FinishActivityClickListener(this));
			}
		} else {
			findViewById(R.id.lay_card_info).setVisibility(View.GONE);
			findViewById(R.id.lay_card_none).setVisibility(View.VISIBLE);
			findViewById(R.id.lay_add_card).setOnClickListener(new MyCardPhoneClickListener(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both bind-related request codes open the card bind screen with the returned verification
		// code, and that screen replies under requestRefreshCard.
		if (requestCode == requestBindCard && resultCode == Activity.RESULT_OK) {
			String verifyCode = data.getStringExtra("VERIFY_CODE");
			VipAccountCardBindActivity.start(getActivity(), "ITEM_ID", verifyCode, requestRefreshCard);
		} else if (requestCode == requestBindCardRetry && resultCode == Activity.RESULT_OK) {
			String verifyCode = data.getStringExtra("VERIFY_CODE");
			VipAccountCardBindActivity.start(getActivity(), "ITEM_ID", verifyCode, requestRefreshCard);
		} else if (requestCode == requestRefreshCard) {
			// OK, 100 and 101 all mean the bind screen finished; the JSON extra, when present and
			// parsable, replaces accountInfo, and a parse failure leaves the previous value in
			// place.
			if (resultCode == Activity.RESULT_OK || resultCode == 100 || resultCode == 101) {
				String jsonText = data.getStringExtra("");
				if (StringUtils.isNotBlank(jsonText)) {
					try {
						accountInfo = JsonReader.parseObject(JsonMappers.getMapper(), jsonText, AccountInfoMeta.class);
					} catch (Exception e) {
					}
				}
				updateAccountInfo(accountInfo);
				// 101 closes this screen as a success for the caller, while 100 continues to the
				// withdraw form for the newly bound card.
				if (resultCode == 101) {
					setResult(RESULT_OK);
					finish();
				} else if (resultCode == 100) {
					if (StringUtils.isNotBlank(accountInfo.getAccount())) {
						AccountBankInfoMeta bankInfo = accountInfo.getBank();
						if (bankInfo != null) {
							// The withdraw form replies under requestVerifyPhone, and a result of
							// 100 from it restarts phone verification and then binding.
							VipAccountWithdrawApplyActivity.start(getActivity(), accountInfo.getAmount(), bankInfo.getId(), bankInfo.getName(),
									bankInfo.getRicon(), accountInfo.getAccount(), accountInfo.getAccountType(), requestVerifyPhone, accountInfo.getMinAmount());
						}
					}
				}
			}
		} else if (requestCode == requestVerifyPhone && resultCode == 100) {
			ShopAccountVerifyPhoneActivity.startForResult(getActivity(), requestBindCardRetry);
		} else if (requestCode == requestRemoveCard && resultCode == Activity.RESULT_OK && accountInfo != null) {
			// The progress indicator stays visible until MyCardAccountCallback handles the removal
			// result for this account's item id.
			findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
			ZhiyueApplication.getInstance().getModel().getOrderManagers().getOrderAccountManager().accountRemoveBankCard(getActivity(),
					accountInfo.getItemId(), new MyCardAccountCallback(this));
		}
	}

	@Override
	public void initImmersionBar() {
		immersionBar = ImmersionBar.with(this);
		immersionBar.fitsSystemWindows(true)
				.statusBarColor(R.color.iOS7_d__district)
				.init();
	}

}
