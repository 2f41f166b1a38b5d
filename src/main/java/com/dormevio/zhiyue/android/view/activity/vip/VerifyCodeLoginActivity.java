/*
 * Logs in with a phone number and a verification code sent by SMS or voice, using the two-step
 * flow of VipStepsActivity. onCreate sets the register type and verify type, builds the request
 * helper and parameter map, wires both step views and their buttons, then calls nextStep to show
 * the first step. The header right button appears only after step 0, labeled as a skip, and it and
 * back on step 1 both end the screen with RESULT_OK.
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

import java.util.TreeMap;

public class VerifyCodeLoginActivity extends VipStepsActivity {
	/**
	 * 1 selects the voice-code variant; -1 when the launcher gave no value.
	 */
	int verifyType;

	public static void start(
			Activity activity, int verifyType, int requestCode) {
		Intent intent = new Intent(activity, VerifyCodeLoginActivity.class);
		intent.putExtra("verifyType", verifyType);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, together with verifyType, so both are set while the base
		// setup runs.
		registerType = VipStepType.LOGIN.ordinal();
		verifyType = getIntent().getIntExtra("verifyType", -1);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_steps);

		app = (ZhiyueApplication) getApplication();
		accountApi = new ActionRequestHelper(app.getModel());
		verifyParams = new TreeMap<String, String>();
		servicePhone = app.getServicePhone();
		stepViewIds = new int[2];
		stepViewIds[0] = R.id.vip_register_manager_phone_verify;
		stepViewIds[1] = R.id.vip_reset_password_manager;

		// The first step takes the phone number, formatted as typed; the watchers below react to
		// the phone and code fields.
		ViewUtils.attachPhoneFormatter((EditText) findViewById(R.id.phone_num_new));
		addInputWatchers();

		stepButtonIds = new int[2];
		stepButtonIds[0] = R.id.btn_phone_verify;
		((TextView) findViewById(R.id.btn_phone_verify_unclickable)).setText(R.string.vip_verify_phone_num);
		((Button) findViewById(stepButtonIds[0])).setText(R.string.vip_verify_phone_num);
		((Button) findViewById(stepButtonIds[0])).setOnClickListener(teleSendListener);

		// verify type 1 is the voice code login
		if (verifyType == 1)
			findViewById(R.id.lay_verify_send).setOnClickListener(mobileSendListener);
		else
			findViewById(R.id.lay_verify_send).setOnClickListener(unicomSendListener);
		stepButtonIds[1] = R.id.btn_finish;
		((Button) findViewById(stepButtonIds[1])).setOnClickListener(verifyListener);
		
		// Reset before the nextStep call below; the nextStep override checks stepIndex against 0
		// after super.nextStep.
		stepIndex = -1;
		setAgreementVisible(false);
		setVoiceCallLink();

		if (verifyType == 1) {
			super.setHeaderLeft(R.string.voice_verifycode_login, 0);
			titleResId = R.string.voice_verifycode_login;
		} else {
			super.setHeaderLeft(R.string.msg_verifycode_login, 0);
			titleResId = R.string.msg_verifycode_login;
		}
		nextStep();

		bindBodyTouch();
		uploadEnabled = false;

		// Runs last so a saved state can replace the initial step setup above.
		restoreState(savedInstanceState);
	}

	@Override
	public void btnActionHeaderRight0(View v) {
		// Skipping from the header still reports RESULT_OK to the caller.
		setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	protected void onBackStep() {
		// Going back from the second step closes with success instead of returning to phone entry.
		if (stepIndex == 1) {
			setResult(Activity.RESULT_OK);
			finish();
		} else
			super.onBackStep();
	}

	@Override
	protected void nextStep() {
		super.nextStep();
		if (stepIndex == 0)
			findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
		else {
			findViewById(R.id.btn_header_right_0).setVisibility(View.VISIBLE);
			((Button) findViewById(R.id.btn_header_right_0)).setText("跳过");
		}
	}

	private void addInputWatchers() {
		((EditText) findViewById(R.id.phone_num_new)).addTextChangedListener(new LoginCodeTextWatcher(this));
		((EditText) findViewById(R.id.input_verify_code)).addTextChangedListener(new VerifyCodeLoginPhoneWatcher(this));
	}

	
}
