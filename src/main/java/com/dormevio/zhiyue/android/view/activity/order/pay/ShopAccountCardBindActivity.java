/*
 * Collects bank card details (holder name, bank, card number and ID number) for an item's account
 * and submits them through OrderItemLoader.bindCard. onCreate first makes sure a bank list exists,
 * loading it when none was saved, because initFromIntent builds the bank spinner from it before
 * fillForm fills the inputs. fillForm picks between a locked view with an edit button and an open
 * form, and decides whether an SMS code must be typed. The helper listener and callback classes
 * get this activity and call back into submit, startCountdown, tickCountdown and initFromIntent.
 * finish reports RESULT_OK only when changed is set.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueBundle;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.utils.BankInfoSelector;
import com.dormevio.zhiyue.android.utils.HashUtils;
import com.dormevio.zhiyue.android.utils.IdCardUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.admin.PostSpinnerAdapter;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

import java.util.List;

public class ShopAccountCardBindActivity extends FrameActivityBase {

	String itemId;
	String verifyCode;
	String userId;
	String userName;
	String bankName;
	String accountNum;
	String phoneNum;
	/**
	 * submit compares this against the hash of the code the user typed, and only when
	 * smsVerifyRequired is true.
	 */
	String verifyCodeHash;
	/**
	 * fillForm sets this, and it is true only for a fresh binding that has no verification code in
	 * the launch intent.
	 */
	boolean smsVerifyRequired = false;
	/**
	 * Survives recreation through a ZhiyueBundle key held in the saved Bundle, not inside the
	 * Bundle itself.
	 */
	List<BankInfoMeta> bankInfos;

	BankInfoSelector bankSpinner;

	int waitSeconds;

	/**
	 * Once true, the form opens locked behind the edit button. It is saved and restored, so a
	 * recreated screen stays in modify mode.
	 */
	boolean isModify = false;
	/**
	 * finish reads this to choose between RESULT_OK and RESULT_CANCELED. It is kept across
	 * recreation.
	 */
	boolean changed = false;

	/**
	 * A non-blank ACCOUNT_NUM opens the screen in modify mode, and a non-blank VERIFY_CODE skips
	 * the SMS step. The caller gets the outcome under requestCode.
	 */
	public static void start(Activity activity, String itemId, String phoneNum, String accountNum, String bankName,
			String userName, String verifyCode, String userId, int requestCode) {
		Intent intent = new Intent(activity, ShopAccountCardBindActivity.class);
		intent.putExtra("ITEMID", itemId);
		intent.putExtra("PHONE_NUM", phoneNum);
		intent.putExtra("ACCOUNT_NUM", accountNum);
		intent.putExtra("BANK_NAME", bankName);
		intent.putExtra("USER_NAME", userName);
		intent.putExtra("VERIFY_CODE", verifyCode);
		intent.putExtra("USER_ID", userId);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_account_card_binding);
		initHeader(true);

		// On recreation the saved verifyCode wins over the launch extra, because a verification
		// result may have replaced the original code.
		if (savedInstanceState != null) {
			isModify = savedInstanceState.getBoolean("IS_MODIFY");
			changed = savedInstanceState.getBoolean("CHANGED");
			verifyCode = savedInstanceState.getString("VERIFY_CODE");
			if (savedInstanceState.containsKey("BANK_INFOS")) {
				long key = savedInstanceState.getLong("BANK_INFOS");
				// The unchecked cast depends on onSaveInstanceState having stored exactly this
				// list under the saved key.
				bankInfos = (List<BankInfoMeta>) ZhiyueBundle.getInstance().peek(key);
			}
		} else {
			verifyCode = getIntent().getStringExtra("VERIFY_CODE");
		}

		((TextView) findViewById(R.id.header_title)).setText(R.string.account_manage);

		// An empty or missing list cannot fill the spinner, so it is fetched first. The callback
		// is handed savedInstanceState for the later form setup.
		if (bankInfos == null || bankInfos.size() <= 0) {
			new OrderItemLoader(((ZhiyueApplication) getApplication()).getModel())
					.loadBankList(new CardBindBankListCallback(this, savedInstanceState));
		} else {
			initFromIntent(savedInstanceState);
		}

		findViewById(R.id.lay_body).setOnTouchListener(new HideKeyboardOnTouch(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("IS_MODIFY", isModify);
		outState.putBoolean("CHANGED", changed);
		outState.putString("VERIFY_CODE", verifyCode);
		// An empty list is not stored, which makes the next onCreate fetch it again.
		if (bankInfos != null && bankInfos.size() > 0) {
			long key = ZhiyueBundle.getInstance().put(bankInfos);
			outState.putLong("BANK_INFOS", key);
		}
		// initFromIntent reads these back instead of the launch extras after recreation.
		outState.putString("PHONE_NUM", phoneNum);
		outState.putString("BANK_NAME", bankName);
		outState.putString("ACCOUNT_NUM", accountNum);
		outState.putString("USER_NAME", userName);
		outState.putString("USER_ID", userId);
	}

	@Override
	public void finish() {
		if (changed) {
			setResult(RESULT_OK);
		} else {
			setResult(RESULT_CANCELED);
		}
		super.finish();
	}

	/**
	 * Requires bankInfos to be loaded. Field values come from the launch intent on a first start
	 * and from the saved Bundle after recreation.
	 */
	final void initFromIntent(Bundle savedInstanceState) {
		itemId = getIntent().getStringExtra("ITEMID");

		// 银行列表
		bankSpinner = new BankInfoSelector((Spinner) findViewById(R.id.spinner_card_bank_info), bankInfos,
				new BankInfoRejectFilter(this));
		bankSpinner.setAdapter(new PostSpinnerAdapter(this, android.R.layout.simple_spinner_item, bankSpinner.getItemNames(),
				getLayoutInflater(), getResources(), (Spinner) findViewById(R.id.spinner_card_bank_info), true));
		((Spinner) findViewById(R.id.spinner_card_bank_info)).setOnItemSelectedListener(new BankInfoSelectListener(this));

		if (savedInstanceState == null) {
			phoneNum = getIntent().getStringExtra("PHONE_NUM");
			bankName = getIntent().getStringExtra("BANK_NAME");
			accountNum = getIntent().getStringExtra("ACCOUNT_NUM");
			userName = getIntent().getStringExtra("USER_NAME");
			userId = getIntent().getStringExtra("USER_ID");
		} else {
			phoneNum = savedInstanceState.getString("PHONE_NUM");
			bankName = savedInstanceState.getString("BANK_NAME");
			accountNum = savedInstanceState.getString("ACCOUNT_NUM");
			userName = savedInstanceState.getString("USER_NAME");
			userId = savedInstanceState.getString("USER_ID");
		}

		fillForm(phoneNum, userName, bankName, accountNum, userId);
	}

	/**
	 * The parameters shadow the fields of the same names, except the isModify test, which reads
	 * the accountNum field.
	 */
	final void fillForm(String phoneNum, String userName, String bankName, String account, String userId) {
		((TextView) findViewById(R.id.text_phone_number_info)).setText(StringUtils.formatPhone(phoneNum));
		((EditText) findViewById(R.id.edit_card_name_info)).setText(userName);
		((EditText) findViewById(R.id.edit_card_num_info)).setText(StringUtils.formatCardNumber(account));
		((EditText) findViewById(R.id.edit_card_id_info)).setText(userId);

		// When a bank is known it is preselected, and edit_card_bank_info is hidden with
		// INVISIBLE, so it keeps its layout space.
		if (StringUtils.isNotBlank(bankName)) {
			bankSpinner.select(bankName);
			findViewById(R.id.edit_card_bank_info).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.edit_card_bank_info).setVisibility(View.VISIBLE);
		}

		// This checks the launch extra and not the verifyCode field. A code returned later by
		// verification therefore does not hide the SMS row.
		if (StringUtils.isBlank(account) && StringUtils.isBlank(getIntent().getStringExtra("VERIFY_CODE"))) {
			findViewById(R.id.lay_sms_send).setVisibility(View.VISIBLE);
			smsVerifyRequired = true;
			findViewById(R.id.btn_send_verify_code).setOnClickListener(new SendVerifyCodeClickListener(this));
		} else {
			findViewById(R.id.lay_sms_send).setVisibility(View.GONE);
			smsVerifyRequired = false;
		}

		// isModify may already be true from saved state, so this only ever switches it on.
		if (StringUtils.isNotBlank(accountNum)) {
			isModify = true;
		}
		if (isModify) {
			findViewById(R.id.btn_edit_card).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_edit_card).setOnClickListener(new VerifyPhoneClickListener(this));

			// The fields are disabled without clearing, so the existing card data stays visible.
			setFieldsEnabled(false, false);

			// 身份证号为空时提示填写
			if (StringUtils.isBlank(userId)) {
				// An existing binding with no ID number asks the user to fill it in. Both buttons
				// route to listeners that get this activity.
				CommonDialogs.showTextDialog(getActivity(), getLayoutInflater(),
						getString(R.string.input_user_id),
						getString(R.string.input_user_id_detail),
						getString(R.string.title_activity_setting),
						getString(R.string.btn_cancel), true,
						new VerifyPhoneDialogClickListener(this),
						new ShopAccountCardBindCancelClickListener(this));
			}
		} else {
			findViewById(R.id.btn_edit_card).setVisibility(View.GONE);
			// A new binding starts with empty, editable inputs and the spinner on its first entry.
			setFieldsEnabled(true, true);
		}

	}

	/**
	 * With enabled false, the save button is hidden. With clear true, every input is blanked and
	 * the spinner reset to position 0. With clear false, only the card number is rewritten with
	 * the raw accountNum, replacing the formatted text fillForm showed.
	 */
	private void setFieldsEnabled(boolean enabled, boolean clear) {
		findViewById(R.id.edit_card_name_info).setEnabled(enabled);
		findViewById(R.id.edit_card_num_info).setEnabled(enabled);
		findViewById(R.id.edit_card_id_info).setEnabled(enabled);
		findViewById(R.id.spinner_card_bank_info).setEnabled(enabled);
		if (enabled) {
			if (clear) {
				((TextView) findViewById(R.id.edit_card_name_info)).setText("");
				((TextView) findViewById(R.id.edit_card_num_info)).setText("");
				((TextView) findViewById(R.id.edit_card_id_info)).setText("");
				((Spinner) findViewById(R.id.spinner_card_bank_info)).setSelection(0);
			} else {
				((TextView) findViewById(R.id.edit_card_num_info)).setText(accountNum);
			}
			findViewById(R.id.btn_save).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_save).setOnClickListener(new ShopAccountCardBindConfirmClickListener(this));
		} else {
			findViewById(R.id.btn_save).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request codes 1 and 2 are handled the same way. The returned code replaces verifyCode,
		// which submit sends when no SMS entry is required, and the form unlocks with its current
		// values kept.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			verifyCode = data.getStringExtra("VERIFY_CODE");
			findViewById(R.id.btn_edit_card).setVisibility(View.GONE);
			setFieldsEnabled(true, false);

		} else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			verifyCode = data.getStringExtra("VERIFY_CODE");
			findViewById(R.id.btn_edit_card).setVisibility(View.GONE);
			setFieldsEnabled(true, false);
		}

	}

	/**
	 * Checks run in order, and each failure shows a notice and stops: all four fields non-blank,
	 * then IdCardUtils.isValidIdCard, then, only when the SMS step is required, the code format
	 * and its hash. Only the ID number is trimmed.
	 */
	final void submit() {
		String name = ((EditText) findViewById(R.id.edit_card_name_info)).getText().toString();
		String bankName = bankSpinner.getSelectedName();
		String accountNum = ((EditText) findViewById(R.id.edit_card_num_info)).getText().toString();
		String userId = ((EditText) findViewById(R.id.edit_card_id_info)).getText().toString().trim();

		if (StringUtils.isBlank(name) || StringUtils.isBlank(bankName) || StringUtils.isBlank(accountNum)
				|| StringUtils.isBlank(userId)) {
			notice(R.string.not_fill_required_field);
			return;
		} else if (!IdCardUtils.isValidIdCard(userId)) {
			notice(R.string.error_verify_code_id_num);
			return;
		}

		// The code from the launch intent or a verification result is used unless the user must
		// type one.
		String verifyCode = this.verifyCode;
		if (smsVerifyRequired) {
			verifyCode = ((EditText) findViewById(R.id.edit_verify_code)).getText().toString();
			if (!StringUtils.isVerifyCode(verifyCode)) {
				notice(R.string.error_verify_code_format);
				return;
			} else if (!checkVerifyCode(verifyCode, verifyCodeHash)) {
				notice(R.string.error_check_verify_code);
				return;
			}
		}

		// CardBindCallback gets the submitted name, bank and card number for its own use after the
		// request.
		new OrderItemLoader(((ZhiyueApplication) getApplication()).getModel()).bindCard(itemId, accountNum, name, userId,
				bankName, "", verifyCode, new CardBindCallback(this, name, bankName, accountNum));
	}

	/**
	 * The seconds value is shown through the pay_registe_waitting_verify_code format, and the
	 * button turns grey.
	 */
	final void startCountdown(int seconds) {
		waitSeconds = seconds;
		((Button) findViewById(R.id.btn_send_verify_code)).setText(String.format(
				getString(R.string.pay_registe_waitting_verify_code), seconds));
		((Button) findViewById(R.id.btn_send_verify_code)).setBackgroundColor(Color.parseColor("#ffDCDCDC"));
		tickCountdown();
	}

	final void tickCountdown() {
		// A new Handler on the calling thread runs one CardBindCountdownTask after 1000 ms. Each
		// call schedules exactly one run.
		new Handler().postDelayed(new CardBindCountdownTask(this), 1000);
	}

	/**
	 * Hashes the code joined to itself, so "1234" becomes md5("12341234"), and compares it without
	 * regard to case, so upper or lower hex both match.
	 */
	private boolean checkVerifyCode(final String verifyCode, String hash) {
		String checkHash = HashUtils.md5(verifyCode + verifyCode);
		if (checkHash.equalsIgnoreCase(hash)) {
			return true;
		} else {
			return false;
		}
	}

}
