/*
 * Runs a two-step password reset on the step flow of VipStepsActivity: phone verification, then a
 * reset form. onCreate fills fields inherited from VipStepsActivity and wires the two step buttons
 * and the text watchers. It then calls nextStep once to show the first step and finally restores
 * any saved state.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;
import com.gyf.barlibrary.ImmersionBar;

import java.util.TreeMap;

public class VipForgetPasswordActivity extends VipStepsActivity {

	public static void startForResult(Activity from, int requestCode) {
		Intent intent = new Intent(from, VipForgetPasswordActivity.class);
		from.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These three fields are set before super.onCreate, so they already hold the reset values
		// when the base class's onCreate runs.
		traceId = "forgetpassword";
		stepStatus = "start";
		registerType = VipStepType.RESET.ordinal();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_steps);

		app = (ZhiyueApplication) getApplication();

		accountApi = new ActionRequestHelper(app.getModel());

		verifyParams = new TreeMap<String, String>();

		servicePhone = app.getServicePhone();

		// Step order: index 0 is phone verification and index 1 is the reset form. stepButtonIds
		// follows the same order.
		stepViewIds = new int[] { R.id.vip_register_manager_phone_verify, R.id.vip_reset_password_manager };
		ViewUtils.attachPhoneFormatter((EditText) findViewById(R.id.phone_num_new));
		initTextWatchers();

		stepButtonIds = new int[2];
		// The first step's button and the unclickable label both show the verify-phone text, and
		// the button uses agreeListener.
		stepButtonIds[0] = R.id.btn_phone_verify;
		((TextView) findViewById(R.id.btn_phone_verify_unclickable)).setText(R.string.vip_verify_phone_num);
		((Button) findViewById(stepButtonIds[0])).setText(R.string.vip_verify_phone_num);
		((Button) findViewById(stepButtonIds[0])).setOnClickListener(agreeListener);
		// Tapping the send area goes to unicomSendListener.
		findViewById(R.id.lay_verify_send).setOnClickListener(unicomSendListener);

		// The second step's finish button uses verifyListener.
		stepButtonIds[1] = R.id.btn_finish;
		((Button) findViewById(stepButtonIds[1])).setOnClickListener(verifyListener);

		// Starts before the first step, then nextStep below is called once.
		stepIndex = -1;

		// No agreement is shown for a reset.
		setAgreementVisible(false);

		setVoiceCallLink();

		TextView tip = (TextView) findViewById(R.id.vip_phone_num_notice);
		tip.setVisibility(View.VISIBLE);
		tip.setText(R.string.vip_phone_num_code_notice);

		super.setHeaderLeft(R.string.forget_password, 0);
		titleResId = R.string.forget_password;
		hideHeaderRightButton();

		nextStep();

		bindBodyTouch();

		// Uploads are turned off for this flow after the first step is shown.
		uploadEnabled = false;

		// Runs last, after the views and the first step exist, so saved state is applied on top of
		// them.
		restoreState(savedInstanceState);
	}

	private void initTextWatchers() {
		((EditText) findViewById(R.id.phone_num_new)).addTextChangedListener(new VerifySendTextWatcher(this));
		((EditText) findViewById(R.id.input_verify_code)).addTextChangedListener(new PhoneNumberTextWatcher(this));
	}

	@Override
	public void initStatusBar() {
		immersionBar = ImmersionBar.with(this);
		immersionBar.fitsSystemWindows(true).statusBarColor(R.color.iOS7_d__district).init();
	}
}
