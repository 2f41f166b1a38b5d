/*
 * Changes the phone number bound to the account. onCreate shows the old number with its digits in
 * a highlight color, then wires the new-number and code fields, the send-code control and a
 * confirm button whose verify listener does the work. Back closes the screen directly instead of
 * stepping back, and the status bar takes the district color.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;
import com.gyf.barlibrary.ImmersionBar;

public class VipChangeBindPhoneActivity extends VipStepsActivity {
	private View.OnClickListener verifyClickListener = new VerifyPhoneClickListener(this);

	public static void start(Activity activity, String oldPhone) {
		Intent intent = new Intent(activity, VipChangeBindPhoneActivity.class);
		intent.putExtra("OLD_NIND_PHONE", oldPhone);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_change_bind_phone);
		setSlideBackEnabled(false);
		// Marks this screen as the change-bind flow for the shared VipStepsActivity logic.
		registerType = VipStepType.CHANGEBIND.ordinal();

		app = (ZhiyueApplication) getApplication();
		accountApi = new ActionRequestHelper(app.getModel());

		setHeaderLeft(R.string.user_info_change_phone, 0);
		showOldPhone();

		setAgreementVisible(false);
		setVoiceCallLink();
		addInputWatchers();
		findViewById(R.id.lay_verify_send).setOnClickListener(
				unicomSendListener);
		findViewById(R.id.btn_phone_verify).setOnClickListener(
				verifyClickListener);
		((TextView) findViewById(R.id.btn_phone_verify_unclickable))
				.setText(R.string.btn_ok);
		((TextView) findViewById(R.id.btn_phone_verify)).setText(R.string.btn_ok);
		((TextView) findViewById(R.id.phone_num_new)).setHint(R.string.vip_input_new_phone_num);
	}

	/**
	 * Requires the OLD_NIND_PHONE extra.
	 */
	private void showOldPhone() {
		TextView textView = (TextView) findViewById(R.id.tv_vcbp_bindphone);
		String oldPhone = getIntent().getStringExtra("OLD_NIND_PHONE");
		String oldPhoneText = String.format(getString(R.string.vip_old_bind_phone), oldPhone);
		SpannableString ss = new SpannableString(oldPhoneText);
		ForegroundColorSpan span = new ForegroundColorSpan(
				getResources().getColor(R.color.iOS7_f0__district));
		// The span covers the last oldPhone.length() characters, so the number must end the
		// formatted text: a 20-character text ending in a 5-digit number colors offsets 15 to 20.
		ss.setSpan(span, oldPhoneText.length() - oldPhone.length(), oldPhoneText.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(ss);
	}

	@Override
	protected void onBackStep() {
		// One screen flow, so back always closes the activity.
		finish();
	}

	private void addInputWatchers() {
		((EditText) findViewById(R.id.phone_num_new))
				.addTextChangedListener(new PhoneNumTextWatcher(this));
		((EditText) findViewById(R.id.input_verify_code))
				.addTextChangedListener(new ChangeBindVerifyCodeTextWatcher(this));
	}

	@Override
	public void initImmersionBar() {
		immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.iOS7_d__district).init();
	}
}
