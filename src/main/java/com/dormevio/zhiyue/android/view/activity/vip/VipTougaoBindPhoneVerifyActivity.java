/*
 * Runs a single-screen phone verification. The user enters a phone number, requests a code with a
 * countdown between sends, and the number and code are then submitted through bindPhone. onCreate
 * restores the sent number, the typed number and the last send result (stored as JSON) that
 * onSaveInstanceState wrote. It then wires input watchers, the agreement and call links, and
 * finally resets the form through initVerifyView. bindPhone picks one of three requests from the
 * login state and the canUpload flag, and onBindFinished and onActivityResult end the screen,
 * setting RESULT_OK when they pass true.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.HashUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.json.JsonReader;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;

public class VipTougaoBindPhoneVerifyActivity extends FrameActivity {

	/**
	 * Kept only while it is showing; showVoiceVerifyDialog discards a dismissed dialog and builds
	 * a new one.
	 */
	AlertDialog confirmDialog;
	ZhiyueApplication application;

	String sentPhoneNumber;
	String verifyType;
	String servicePhone;
	/**
	 * A per-instance counter, set through startCountdown and cleared by stopCountdown.
	 */
	int countdownSeconds;
	/**
	 * Saved as JSON in onSaveInstanceState and parsed back in onCreate; it stays null if either
	 * step fails.
	 */
	VoSendSmsResult sendSmsResult;
	int smsSendCount = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 100 and 101 both end the screen with RESULT_OK when the child returns
		// RESULT_OK. Any other result leaves this screen open.
		if (requestCode == 100 && resultCode == RESULT_OK) {
			onBindFinished(true);
		} else if (requestCode == 101 && resultCode == RESULT_OK) {
			onBindFinished(true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_sns_login_bind_phone_verify);
		super.initSlidingMenu();
		this.slidingMenu.setTouchModeAbove(0);

		application = (ZhiyueApplication) getApplication();
		servicePhone = application.getServicePhone();
		verifyType = application.getVoiceVerifyConfig();

		// Stays "" on a fresh start, so initVerifyView clears the phone field.
		String inputPhone = "";
		if (savedInstanceState != null) {
			sentPhoneNumber = savedInstanceState.getString("CURRENT_PHONE_NUM");
			inputPhone = savedInstanceState.getString("INPUT_PHONE_NUM");
			String smsResultJson = savedInstanceState.getString("CURRENT_SMS_RESULT");
			// A missing key or bad JSON is swallowed and leaves sendSmsResult null, so restore
			// never aborts onCreate.
			try {
				sendSmsResult = JsonReader.fromJson(smsResultJson, VoSendSmsResult.class);
			} catch (Exception e) {
			}
		}

		Handler handler = new Handler();
		// Posts ShowPhoneKeyboardTask half a second later on a Handler bound to the calling
		// thread.
		handler.postDelayed(new ShowPhoneKeyboardTask(this), 500);

		ViewUtils.attachPhoneFormatter((EditText) findViewById(R.id.phone_num_new));

		attachInputWatchers();

		// 设置获取验证码协议书
		setAgreementVisible(true);

		// 设置拨打语音电话链接
		setVoiceCallLink();

		TextView ts = (TextView) findViewById(R.id.text_verify_send);
		TextView tu = (TextView) findViewById(R.id.text_verify_unsend);
		// A verifyType of "1", in any case, swaps both send labels to the voice-code text.
		if ("1".equalsIgnoreCase(verifyType)) {
			ts.setText(R.string.btn_send_verify_voice_code);
			tu.setText(R.string.btn_send_verify_voice_code);
		}
		// Must run after the watchers are attached, since it sets the phone and code text and then
		// calls startCountdown(0) to show the send layout.
		initVerifyView(inputPhone);
	}

	private void setVoiceCallLink() {

		TextView tv = (TextView) findViewById(R.id.tv_vrpv_call_for_verifycode);
		if (StringUtils.isNotBlank(servicePhone)) {
			String txt = getString(R.string.vip_registe_unreceive_verifycode);
			SpannableStringBuilder ssb = new SpannableStringBuilder(txt);
			// The span covers characters 9 to 12 of the resource string, so the string must be at
			// least 13 characters long.
			ssb.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.iOS7_d__district)), 9,
					13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(ssb);
			tv.setVisibility(View.VISIBLE);

			tv.setOnClickListener(new TougaoCallPhoneClickListener(this));
		} else {
			tv.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("CURRENT_PHONE_NUM", sentPhoneNumber);
		// Saves the typed number with spaces removed, which is the form onCreate puts back into
		// the field.
		outState.putString("INPUT_PHONE_NUM", ViewUtils.removeSpaces(((AutoHideSoftInputEditView) findViewById(R.id.phone_num_new))
				.getText().toString()));
		// The result is written only when present. A serialization failure just omits the key, and
		// onCreate then reads null and keeps the result null.
		if (sendSmsResult != null) {
			try {
				outState.putString("CURRENT_SMS_RESULT", JsonWriter.toJson(sendSmsResult));
			} catch (Exception e) {
			}
		}
	}

	private void attachInputWatchers() {
		((EditText) findViewById(R.id.phone_num_new)).addTextChangedListener(new PhoneInputWatcher(this));

		((EditText) findViewById(R.id.input_verify_code)).addTextChangedListener(new VerifyCodeInputWatcher(this));
	}

	private void setAgreementVisible(boolean visible) {
		if (visible) {
			((TextView) findViewById(R.id.text_bind_phone_agree)).setText("验证表明您同意我们的");
			findViewById(R.id.bind_phone_agree).setOnClickListener(new TougaoProtocolClickListener(this));
		} else {
			findViewById(R.id.bind_phone_agree).setVisibility(View.GONE);
		}
	}

	/**
	 * An existing dialog is reused only while it is showing. Otherwise it is rebuilt so its number
	 * and confirm listener match the current input.
	 */
	final void showVoiceVerifyDialog(final String sceneCode) {
		if (confirmDialog != null && !confirmDialog.isShowing()) {
			confirmDialog = null;
		}
		if (confirmDialog == null) {
			View dialogView = View.inflate(getActivity(), R.layout.dialog_sms_layout, null);

			AutoHideSoftInputEditView et = (AutoHideSoftInputEditView) findViewById(R.id.phone_num_new);
			String inputPhone = ViewUtils.removeSpaces(et.getText().toString());

			TextView pv = (TextView) dialogView.findViewById(R.id.tv_dsl_phone);
			pv.setText(inputPhone);

			TextView nv = (TextView) dialogView.findViewById(R.id.tv_dsl_phone_notice);
			nv.setText(ZhiyueApplication.getInstance().getActiveSettings().getVoiceMsg());

			confirmDialog = new AlertDialog.Builder(getActivity())
					.setPositiveButton("确认", new TougaoVoiceDialogConfirmListener(this, inputPhone, sceneCode))
					.setNegativeButton("取消", new CancelDialogListener(this)).create();
			confirmDialog.setView(dialogView, 0, 0, 0, 0);
		}
		confirmDialog.show();
	}

	private void initVerifyView(String inputPhone) {
		setTitleRes(R.string.pay_order_custormer_verify_phone);
		((Button) findViewById(R.id.btn_phone_verify)).setText(R.string.verify_coupon);
		((Button) findViewById(R.id.btn_phone_verify_unclickable)).setText(R.string.verify_coupon);

		// The send layout and the verify button each get their own listener; both read the phone
		// field at click time.
		findViewById(R.id.lay_verify_send).setOnClickListener(new TougaoSendVerifyCodeClickListener(this));
		findViewById(R.id.btn_phone_verify).setOnClickListener(new CheckVerifyCodeClickListener(this));

		findViewById(R.id.lay_verify_phone).setVisibility(View.VISIBLE);
		findViewById(R.id.lay_conflicted).setVisibility(View.GONE);
		((TextView) findViewById(R.id.phone_num_new)).setText(inputPhone);
		((TextView) findViewById(R.id.input_verify_code)).setText("");
		startCountdown(0);
	}

	final void sendVerifyCode(final String phone, final String sceneCode) {
		ActionRequestHelper accountApi = new ActionRequestHelper(application.getModel());
		// Always sends "1" as the voiceOrSms flag. The request type comes from currentBindScene,
		// so it follows the login state at the moment of sending.
		accountApi.sendVerifyCode(currentBindScene(), phone, "1", sceneCode, new TougaoSendSmsCallback(this, phone));
	}

	protected void startCountdown(int seconds) {
		countdownSeconds = seconds;
		// Zero or a negative value shows the send layout and schedules nothing. A positive value
		// shows the wait text and posts the first tick.
		if (countdownSeconds <= 0) {
			findViewById(R.id.lay_verify_send).setVisibility(View.VISIBLE);
			findViewById(R.id.lay_verify_wait).setVisibility(View.GONE);
		} else {
			findViewById(R.id.lay_verify_send).setVisibility(View.GONE);
			TextView wait = (TextView) findViewById(R.id.text_verify_wait);
			wait.setText(String.format(getString(R.string.verify_code_waiting_second), countdownSeconds));
			findViewById(R.id.lay_verify_wait).setVisibility(View.VISIBLE);
			scheduleCountdown();
		}
	}

	public void scheduleCountdown() {
		Handler handler = new Handler();
		// Posts a single CountdownTask one second later; each further tick needs another call.
		handler.postDelayed(new CountdownTask(this), 1000);
	}

	protected void stopCountdown() {
		countdownSeconds = 0;
	}

	protected boolean isVerifyCodeValid(String phone, String code, String serverMd5) {
		// Hashes phone + code concatenated and compares case-insensitively with the server digest;
		// a null serverMd5 gives false.
		String md5 = HashUtils.md5(phone + code);
		return md5.equalsIgnoreCase(serverMd5);
	}

	private int currentBindScene() {
		ZhiyueModel model = application.getModel();
		// Counts as logged in only when the model, its user and a non-anonymous user are all
		// present. For example, a null model gives LOGIN.
		boolean isLogin = model != null && model.getUser() != null && !model.getUser().isAnonymous();
		return isLogin ? VipStepType.BIND.ordinal() : VipStepType.LOGIN.ordinal();
	}

	final void onBindFinished(boolean canUpload) {
		// RESULT_OK is set only when canUpload is true; otherwise the caller receives whatever
		// result was set before.
		if (canUpload) {
			setResult(RESULT_OK);
		}
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		if (findViewById(R.id.phone_num_new) != null) {
			ViewUtils.toggleKeyboard(findViewById(R.id.phone_num_new), getActivity(), true);
		}
		if (findViewById(R.id.input_verify_code) != null) {
			ViewUtils.toggleKeyboard(findViewById(R.id.input_verify_code), getActivity(), true);
		}
	}

	private void submitBind(final String phone, final String code, final boolean canUpload) {
		// Returns silently without a request when the application or its model is missing.
		if (application == null || application.getModel() == null) {
			return;
		}
		ActionRequestHelper accountApi = new ActionRequestHelper(application.getModel());
		accountApi.bindPhone(phone, code, application.isHnavEnabled(), application.isNaviStyleOne(), new SwitchUserCallback(this, canUpload));
	}

	private void submitLogin(final String phone, final String code) {
		new ActionRequestHelper(application.getModel()).bindPhone(phone, "", "", code, "", application.isHnavEnabled(), application.isNaviStyleOne(),
				new SetPasswordCallback(this));
	}

	/**
	 * A logged-in, non-anonymous user always binds with canUpload false, whatever was passed. An
	 * anonymous user with canUpload true binds with true. An anonymous user with false takes the
	 * login request instead.
	 */
	final void bindPhone(final String phone, final String code, final boolean canUpload) {
		ZhiyueModel model = application.getModel();
		boolean isLogin = model != null && model.getUser() != null && !model.getUser().isAnonymous();
		if (isLogin) {
			submitBind(phone, code, false);
		} else if (canUpload) {
			submitBind(phone, code, true);
		} else {
			submitLogin(phone, code);
		}
	}
}
