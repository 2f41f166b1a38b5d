/*
 * Screen that shows the logged-in user's phone number and wires the buttons that send an SMS code,
 * check it and change the bound phone. Those listeners and the countdown task work on this
 * activity's package-visible fields. remains holds the seconds shown on the send button, while
 * verifySuccess and verifyCode decide what finish returns to the caller. showCountdown refreshes
 * the button and schedules one countdown task a second later.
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
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.HashUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.gyf.barlibrary.ImmersionBar;

import java.lang.reflect.Field;

public class ShopAccountVerifyPhoneActivity extends FrameActivityBase {

	/**
	 * Seconds last shown on the send button; kept under REMAINS when instance state is saved.
	 */
	int remains;
	String verifyCode, smsVerify;
	/**
	 * finish returns RESULT_OK with the code only when this is true.
	 */
	boolean verifySuccess = false;

	/**
	 * The caller's onActivityResult gets RESULT_OK with VERIFY_CODE on success, and
	 * RESULT_CANCELED otherwise.
	 */
	public static void startForResult(Activity activity,  int requestcode) {
		Intent intent = new Intent(activity, ShopAccountVerifyPhoneActivity.class);
		activity.startActivityForResult(intent, requestcode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_account_verify_phone);
		initHeaderBar(true);

		TextView text_title = (TextView) this.findViewById(R.id.header_title);
		text_title.setText(R.string.check_phone);

		// show must run after setContentView and initHeaderBar, because it looks up views in the
		// loaded layout.
		show();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The countdown seconds, the success flag and smsVerify are stored under fixed keys.
		outState.putInt("REMAINS", remains);
		outState.putBoolean("VERIFY_SUCCESS", verifySuccess);
		outState.putString("SMS_VERIFY", smsVerify);
	}

	@Override
	public void finish() {
		// Every exit reports RESULT_CANCELED unless verification succeeded, including the early
		// finish in show when no user is logged in.
		if (verifySuccess) {
			Intent result = new Intent();
			result.putExtra("VERIFY_CODE", verifyCode);
			setResult(Activity.RESULT_OK, result);
		} else {
			setResult(Activity.RESULT_CANCELED);
		}

		super.finish();
	}

	private void show() {
		ZhiyueApplication application = (ZhiyueApplication) getApplication();
		User user = ((ZhiyueApplication)getApplication()).getModel().getUser();
		// Without a logged-in user there is no phone to verify, so the screen closes here.
		if (user == null) {
			finish();
			return;
		}
		if (user != null && StringUtils.isBlank(user.getPhone())) {}
		final String toList = user.getPhone();

		TextView text_number_info = (TextView) this.findViewById(R.id.text_phone_number_info);
		text_number_info.setText(toList);

		Button btn_send_verify_code = (Button) findViewById(R.id.btn_send_verify_code);
		ShopAccountSendCodeClickListener listener = new ShopAccountSendCodeClickListener(
				this);
		btn_send_verify_code.setOnClickListener(listener);

		// Use the custom cursor drawable for the verify code input
		try {
			// The cursor field is private to TextView and is set by reflection. If the field is
			// missing or cannot be reached, the exception is swallowed and the default cursor
			// stays.
			Field f = TextView.class
					.getDeclaredField("mCursorDrawableRes");
			f.setAccessible(true);

			f.set((AutoHideSoftInputEditView) findViewById(R.id.edit_verify_code_info),
					R.drawable.cursor_ico);
		} catch (Exception ignored) {
		}

		// The verify and change-phone listeners both get this screen and the displayed phone
		// number.
		findViewById(R.id.btn_save).setOnClickListener(new ShopAccountVerifyClickListener(this, toList));

		findViewById(R.id.tv_pavp_change_bind_phone).setOnClickListener(new ShopAccountChangePhoneClickListener(this, toList));

	}

	/**
	 * remains is stored before the text is built. For example, 60 makes the button show the
	 * waiting-second text with 60 filled in, on a light grey background.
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
		// one-shot ShopAccountCountdownTask to run 1000 ms later on that thread.
		Handler handler = new Handler();
		ShopAccountCountdownTask task = new ShopAccountCountdownTask(this);

		handler.postDelayed(task, 1000);
	}
	
	final boolean isMatchingHash(String suffix, String hashStr) {
		// The suffix is joined to itself before hashing, so suffix "ab" hashes "abab". Case is
		// ignored, so an upper- or lower-case hex digest both match.
		return HashUtils.md5(suffix + suffix).equalsIgnoreCase(hashStr);
	}

	@Override
	public void initStatusBar() {
		// The ImmersionBar is kept in the inherited immersionBar field, and the status bar is
		// coloured with iOS7_d__district.
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.iOS7_d__district).init();
	}
}
