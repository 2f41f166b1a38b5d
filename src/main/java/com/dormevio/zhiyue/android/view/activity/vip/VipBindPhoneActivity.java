/*
 * Binds a phone number to the current account in two steps: verifying the number with a code, then
 * confirming. Callers pass a PROCESS trace id and an optional DESC hint; both launchers add DESC
 * only when it is not blank. onCreate wires the step views and buttons, shows the hint, then sets
 * the send buttons' text from the app's voice-verify setting. submitBindPhone sends the phone and
 * code kept in verifyParams and hands the reply to BindPhoneCallback.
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
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;

import java.util.TreeMap;

public class VipBindPhoneActivity extends VipStepsActivity {
	/**
	 * Created with the activity and attached to the first step's button in onCreate.
	 */
	View.OnClickListener phoneVerifyClickListener = new SendVerifyCodeClickListener(
			this);

	public static void startForResult(Activity activity, int requestCode,
			String desc, String process) {

		Intent intent = new Intent(activity, VipBindPhoneActivity.class);
		intent.putExtra("PROCESS", process);
		// Blank descriptions are dropped here, so onCreate sees a missing and a blank DESC the
		// same way.
		if (StringUtils.isNotBlank(desc)) {
			intent.putExtra("DESC", desc);
		}
		activity.startActivityForResult(intent, requestCode);
	}

	public static void start(Activity activity, String desc, String process) {
		Intent intent = new Intent(activity, VipBindPhoneActivity.class);
		intent.putExtra("PROCESS", process);
		if (StringUtils.isNotBlank(desc)) {
			intent.putExtra("DESC", desc);
		}
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// registerType is set before super.onCreate so it is in place while that runs.
		registerType = 1;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_steps);
		// PROCESS is stored as the trace id; stepStatus starts as "start" for this flow.
		traceId = getIntent().getStringExtra("PROCESS");
		stepStatus = "start";

		app = (ZhiyueApplication) getApplication();
		accountApi = new ActionRequestHelper(app.getModel());
		verifyParams = new TreeMap<String, String>();
		servicePhone = app.getServicePhone();

		stepViewIds = new int[2];
		stepViewIds[0] = R.id.vip_register_manager_phone_verify;
		stepViewIds[1] = R.id.vip_reset_password_manager;

		ViewUtils.attachPhoneFormatter((EditText) findViewById(R.id.phone_num_new));
		addInputWatchers();
		String desc = getIntent().getStringExtra("DESC");
		// The hint view inside the first step stays as it is unless a non-blank description was
		// passed.
		if (StringUtils.isNotBlank(desc)) {
			((TextView) findViewById(stepViewIds[0])
					.findViewById(R.id.text_hint_register_phone)).setText(desc);
			((TextView) findViewById(stepViewIds[0])
					.findViewById(R.id.text_hint_register_phone))
					.setVisibility(View.VISIBLE);
		}
		stepButtonIds = new int[2];
		stepButtonIds[0] = R.id.btn_phone_verify;
		((Button) findViewById(stepButtonIds[0]))
				.setOnClickListener(phoneVerifyClickListener);
		findViewById(R.id.lay_verify_send).setOnClickListener(
				unicomSendListener);
		stepButtonIds[1] = R.id.btn_finish;
		((Button) findViewById(stepButtonIds[1]))
				.setOnClickListener(confirmListener);

		// Reset before nextStep so the flow starts at its first step.
		stepIndex = -1;

		super.setHeaderLeft(R.string.vip_bind_phone_num, 0);
		titleResId = R.string.vip_bind_phone_num;
		super.initHeader();
		hideHeaderRightButton();
		setVoiceCallLink();
		setAgreementVisible(true);
		nextStep();

		bindBodyTouch();

		restoreState(savedInstanceState);
		// Read after restoreState; a value of "1" changes both the enabled and disabled send
		// labels to the voice-code text.
		verifyType = ZhiyueApplication.getInstance().getVoiceVerifyConfig();
		TextView send = (TextView) this.findViewById(R.id.text_verify_send);
		TextView unsend = (TextView) this.findViewById(R.id.text_verify_unsend);
		if ("1".equalsIgnoreCase(verifyType)) {
			send.setText(R.string.btn_send_verify_voice_code);
			unsend.setText(R.string.btn_send_verify_voice_code);
		}
	}

	private void addInputWatchers() {
		((EditText) findViewById(R.id.phone_num_new))
				.addTextChangedListener(new VipBindPhoneTextWatcher(this));
		((EditText) findViewById(R.id.input_verify_code))
				.addTextChangedListener(new VipBindPhoneInputWatcher(this));
	}

	/**
	 * Only the phone number and verification code are filled; the other string arguments are empty
	 * and one is null. Both values are read from verifyParams under "PHONE_NUM" and "VERIFY_CODE".
	 */
	final void submitBindPhone() {
		accountApi.bindPhone(
				verifyParams.get("PHONE_NUM"), "", null,
				verifyParams.get("VERIFY_CODE"), "", app.isHnavEnabled(),
				app.isNaviStyleOne(), new BindPhoneCallback(this));
	}
}
