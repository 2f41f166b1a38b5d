/*
 * Phone verification screen for the cash path. It takes an account string from the launching
 * intent, shows the logged-in user's phone, and wires the cash listeners that send an SMS code,
 * verify it and change the phone. Those listeners and VerifyCodeCountdownTask share its
 * package-visible fields. verifySuccess, verifyCode and accountInfoMeta decide what finish hands
 * back, and showCountdown refreshes the send button and schedules one countdown task a second
 * later.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.HashUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;

import java.lang.reflect.Field;

public class ShopAccountVerifyPhoneCashActivity extends FrameActivityBase {
	/**
	 * Value of the accountinfo_cash extra, read in onCreate; it is null when the caller did not
	 * set that extra.
	 */
	String accountInfo;
	/**
	 * Seconds last shown on the send button.
	 */
	int remains;
	String verifyCode, smsVerify;
	boolean verifySuccess = false;
	/**
	 * Sent back under accountinfo_meta only on success.
	 */
	AccountInfoMeta accountInfoMeta;

	/**
	 * The account string travels to the new screen as the accountinfo_cash extra.
	 */
	public static void startForResult(Activity activity,  int requestcode,String accountinfo_cash) {
		Intent intent = new Intent(activity, ShopAccountVerifyPhoneCashActivity.class);
		intent.putExtra("accountinfo_cash",accountinfo_cash);
		activity.startActivityForResult(intent, requestcode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_account_verify_phone);
		initHeaderBar(true);

		// The intent outlives recreation, so a recreated screen reads the same account string
		// again here.
		accountInfo = getIntent().getStringExtra("accountinfo_cash");
		TextView text_title = (TextView) this.findViewById(R.id.header_title);
		text_title.setText(R.string.check_phone);

		// show must run after setContentView and initHeaderBar, because it looks up views in the
		// loaded layout.
		show();
	}

	@Override
	public void finish() {
		// The result is set on every finish path. "VERIFY_CODE", and the withdrawal's answer, are
		// only sent when verifySuccess is true.
		if (verifySuccess) {
			Intent result = new Intent();
			result.putExtra("VERIFY_CODE", verifyCode);
			result.putExtra("accountinfo_meta", accountInfoMeta);
			setResult(Activity.RESULT_OK, result);
		} else {
			setResult(Activity.RESULT_CANCELED);
		}

		super.finish();
	}

	private void show() {
		ZhiyueApplication application = (ZhiyueApplication) getApplication();
		User user = ((ZhiyueApplication)getApplication()).getModel().getUser();
		// Without a logged-in user the screen ends at once. verifySuccess is still false, so the
		// caller gets RESULT_CANCELED.
		if (user == null) {
			finish();
			return;
		}
		// This check has no effect. A null user has already finished the screen above.
		if (user != null && StringUtils.isBlank(user.getPhone())) {}
		final String toList = user.getPhone();

		TextView text_number_info = (TextView) this.findViewById(R.id.text_phone_number_info);
		text_number_info.setText(toList);

		Button btn_send_verify_code = (Button) findViewById(R.id.btn_send_verify_code);
		ShopAccountCashSendCodeClickListener listener = new ShopAccountCashSendCodeClickListener(
				this);
		btn_send_verify_code.setOnClickListener(listener);

		// Use the custom cursor drawable for the verify code input
		try {
			// The cursor field is private to TextView and is set by reflection. If the field is
			// missing or cannot be reached, the exception is swallowed and the default cursor
			// stays.
			Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
			f.setAccessible(true);

			f.set((AutoHideSoftInputEditView) findViewById(R.id.edit_verify_code_info),
					R.drawable.cursor_ico);
		} catch (Exception ignored) {
		}

		// The cash verify and change-phone listeners both get this screen and the displayed phone
		// number.
		findViewById(R.id.btn_save).setOnClickListener(new ShopAccountCashVerifyClickListener(this, toList));

		findViewById(R.id.tv_pavp_change_bind_phone).setOnClickListener(new ShopAccountCashChangePhoneClickListener
				(this, toList));
	}

	/**
	 * remains is stored before the text is built. For example, 30 makes the button show the
	 * waiting-second text with 30 filled in, on a light grey background.
	 */
	final void showCountdown(int remains) {
		this.remains = remains;

		Button btn_send_verify_code = (Button) findViewById(R.id.btn_send_verify_code);
		btn_send_verify_code.setText(String.format(
				getString(R.string.verify_code_waiting_second), remains));
		btn_send_verify_code.setBackgroundColor(Color.parseColor("#ffDCDCDC"));

		startCountdown();
	}

	final void startCountdown() {
		// A no-argument Handler binds to the calling thread's Looper. Each call posts a fresh
		// one-shot VerifyCodeCountdownTask to run 1000 ms later on that thread.
		Handler handler = new Handler();
		VerifyCodeCountdownTask task = new VerifyCodeCountdownTask(this);

		handler.postDelayed(task, 1000);
	}

	final boolean isMatchingHash(String suffix, String hashStr) {
		// The suffix is joined to itself before hashing, so suffix "12" hashes "1212". The digest
		// is compared without regard to case.
		return HashUtils.md5(suffix + suffix).equalsIgnoreCase(hashStr);
	}
}
