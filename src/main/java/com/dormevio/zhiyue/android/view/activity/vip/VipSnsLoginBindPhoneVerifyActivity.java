/*
 * Runs a screen where the user enters a phone number and a verification code, requests the code by
 * SMS or voice, and then either submits or is shown a panel for an account that already uses that
 * number. onCreate starts a remote ActionDispatcher, restores the phone number, typed input and
 * last send result from saved state, and wires the watchers and listeners before setPhoneInput
 * resets the form. The two panels lay_verify_phone and lay_conflicted are swapped by setPhoneInput
 * and bindExistingUser, and goBack picks its action from which one is visible. The send button and
 * the waiting text alternate through the countdownSeconds field and a one-second tick posted by
 * tickCountdown.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.HashUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.utils.JsonParser;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.order.ActionDispatcher;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class VipSnsLoginBindPhoneVerifyActivity extends FrameActivity {

	/**
	 * Read from the TARGET_ID intent extra that start puts in.
	 */
	String targetId;

	ZhiyueApplication app;

	/**
	 * Restored from saved state; bindExistingUser needs it to be non-null, since it measures its
	 * length for the highlight span.
	 */
	String phone;

	int sendCount = 0;
	/**
	 * Seconds left before another code may be requested; zero or less means the send button is
	 * shown.
	 */
	int countdownSeconds;

	/**
	 * Cached confirm dialog, reused by showConfirmDialog only while it is still showing.
	 */
	AlertDialog dialog;

	/**
	 * 点击接收语音验证码，拨打该号码
	 */
	String serviceNumber;

	/**
	 * Voice verify setting; the value "1" (case-insensitive) switches the send labels to the
	 * voice-code text.
	 */
	String verifyType;
	/**
	 * Kept across activity recreation as JSON under CURRENT_SMS_RESULT.
	 */
	VoSendSmsResult sendSmsResult;

	/**
	 * Opens this screen for a result, so the caller's onActivityResult gets requestCode back.
	 */
	public static void start(Activity activity, String targetId,
			int requestCode) {
		Intent intent = new Intent(activity,
				VipSnsLoginBindPhoneVerifyActivity.class);
		intent.putExtra("TARGET_ID", targetId);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_sns_login_bind_phone_verify);
		super.initFrame();
		initSlidingMenu();
		slidingMenu.setTouchModeAbove(0);

		app = (ZhiyueApplication) getApplication();
		ActionDispatcher mDispatcher = new ActionDispatcher(app.getModel(),
				ApiCachePolicy.FetchPolicy.REMOTE, app.isHnavEnabled(), app.isNaviStyleOne())
				.setCallback(new VendorsCallback(this));
		Void[] params = new Void[0];
		// An AsyncTask dispatcher is run through the instrumentation wrapper, and any other kind
		// is executed directly; both branches pass the same empty params.
		if (!(mDispatcher instanceof AsyncTask)) {
			mDispatcher.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) mDispatcher, params);
		}

		serviceNumber = app.getServicePhone();

		targetId = getIntent().getStringExtra("TARGET_ID");
		String defaultPhone = "";
		// Only set when the activity is being recreated; a JSON parse failure is swallowed and
		// leaves sendSmsResult null.
		if (savedInstanceState != null) {
			phone = savedInstanceState.getString("CURRENT_PHONE_NUM");
			defaultPhone = savedInstanceState.getString("INPUT_PHONE_NUM");

			String json = savedInstanceState.getString("CURRENT_SMS_RESULT");
			try {
				sendSmsResult = JsonParser.parse(json,
						VoSendSmsResult.class);
			} catch (Exception e) {
			}
		}
		Handler handler = new Handler();
		// The Handler is created on the main thread here, so ShowKeyboardRunnable runs there about
		// 500 ms later.
		handler.postDelayed(new ShowKeyboardRunnable(this), 500);

		EditText phoneInput = (EditText) findViewById(R.id.phone_num_new);
		ViewUtils.attachPhoneFormatter(phoneInput);

		initInputWatchers();
		initAgreement(true);
		initVoiceCallTip();

		verifyType = ZhiyueApplication.getInstance().getVoiceVerifyConfig();
		TextView tViewW = (TextView) findViewById(R.id.text_verify_send);
		TextView tViewW2 = (TextView) findViewById(R.id.text_verify_unsend);
		// Both labels are changed so the send and unsend states show the same voice text.
		if ("1".equalsIgnoreCase(verifyType)) {
			tViewW.setText(R.string.btn_send_verify_voice_code);
			tViewW2.setText(R.string.btn_send_verify_voice_code);
		}

		// Runs last, after the watchers are attached, so restoring defaultPhone into the field
		// goes through the phone watcher.
		setPhoneInput(defaultPhone);
	}

	private void initVoiceCallTip() {
		TextView view = (TextView) findViewById(R.id.tv_vrpv_call_for_verifycode);
		// The tip is shown only when a service number is set; otherwise it is hidden and gets no
		// click listener.
		if (StringUtils.isNotBlank(serviceNumber)) {
			SpannableStringBuilder span = new SpannableStringBuilder(
					getString(R.string.vip_registe_unreceive_verifycode));
			// Colors characters 9 through 12 of the string resource, which must be at least 13
			// characters long or setSpan throws.
			span.setSpan(new ForegroundColorSpan(getActivity().getResources()
					.getColor(R.color.iOS7_d__district)), 9, 13,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			view.setText(span);
			view.setVisibility(View.VISIBLE);
			view.setOnClickListener(new CallVoiceClickListener(this));
		} else {
			view.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful result for request code 100 is passed up to this screen's caller, and the
		// screen closes.
		if (requestCode == 100
				&& resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("CURRENT_PHONE_NUM", phone);
		// Spaces are stripped so the restored field gets bare digits.
		outState.putString("INPUT_PHONE_NUM", ViewUtils.removeSpaces(
				((AutoHideSoftInputEditView) findViewById(R.id.phone_num_new))
						.getText().toString()));

		// Nothing is written when there is no result or serialization fails, and on restore the
		// parse then fails quietly.
		if (sendSmsResult != null) {
			try {
				outState.putString("CURRENT_SMS_RESULT",
						JsonWriter.toJson(sendSmsResult));
			} catch (Exception e) {
			}
		}
	}

	private void initInputWatchers() {
		TextWatcher phoneWatcher = new SnsBindPhoneNumTextWatcher(this);
		((EditText) findViewById(R.id.phone_num_new))
				.addTextChangedListener(phoneWatcher);

		TextWatcher codeWatcher = new SnsBindVerifyCodeTextWatcher(this);
		((EditText) findViewById(R.id.input_verify_code))
				.addTextChangedListener(codeWatcher);
	}

	private void initAgreement(boolean show) {
		if (show) {
			TextView protocolText = (TextView) findViewById(R.id.text_bind_phone_agree);
			protocolText.setText("绑定表明您同意我们的");
			findViewById(R.id.bind_phone_agree).setOnClickListener(
					new SnsBindProtocolClickListener(this));
		} else {
			findViewById(R.id.bind_phone_agree).setVisibility(View.GONE);
		}
	}

	final void showConfirmDialog(final String type) {
		// A cached dialog that is no longer showing is dropped and rebuilt, so the current phone
		// and type are used. One that is still showing is only shown again.
		if (dialog != null && !dialog.isShowing()) {
			dialog = null;
		}
		if (dialog == null) {
			String phone = ViewUtils
					.removeSpaces(((AutoHideSoftInputEditView) findViewById(R.id.phone_num_new))
							.getText().toString());
			View dialogView = View.inflate(getActivity(),
					R.layout.dialog_sms_layout, null);
			TextView phoneView = (TextView) dialogView
					.findViewById(R.id.tv_dsl_phone);
			phoneView.setText(phone);
			TextView msgView = (TextView) dialogView
					.findViewById(R.id.tv_dsl_phone_notice);
			msgView.setText(ZhiyueApplication.getInstance().getActiveSettings().getVoiceMsg());
			dialog = new AlertDialog.Builder(getActivity())
					.setPositiveButton(
							"确认",
							new SnsBindVoiceDialogConfirmListener(this, phone,
									type))
					.setNegativeButton("取消", new DialogDismissListener(this))
					.create();
			// Zero spacing lets the custom layout fill the dialog.
			dialog.setView(dialogView, 0, 0, 0, 0);
		}

		dialog.show();
	}

	/**
	 * Puts the form back to the phone step: it sets the title, button texts and listeners, shows
	 * the verify panel, hides the conflict panel, sets the phone field, clears the code and shows
	 * the send button again.
	 */
	final void setPhoneInput(String defaultPhone) {
		setTitleRes(R.string.vip_bind_phone_num);
		((Button) findViewById(R.id.btn_phone_verify)).setText(R.string.vip_sns_bind);
		((Button) findViewById(R.id.btn_phone_verify_unclickable)).setText(R.string.vip_sns_bind);
		findViewById(R.id.lay_verify_send).setOnClickListener(
				new SendCodeClickListener(this));
		findViewById(R.id.btn_phone_verify).setOnClickListener(
				new PhoneVerifySubmitListener(this));

		findViewById(R.id.lay_verify_phone).setVisibility(View.VISIBLE);
		findViewById(R.id.lay_conflicted).setVisibility(View.GONE);

		((TextView) findViewById(R.id.phone_num_new)).setText(defaultPhone);
		((TextView) findViewById(R.id.input_verify_code)).setText("");
		startCountdown(0);
	}

	final void sendVerifyCode(String phoneNum, String voice) {
		ActionRequestHelper req = new ActionRequestHelper(
				app.getModel());
		// The result goes to SendSmsResultCallback together with phoneNum, so the callback knows
		// which number it belongs to.
		req.sendVerifyCode(1, phoneNum, "1", voice,
				new SendSmsResultCallback(this, phoneNum));
	}

	final void bindExistingUser(VoUserMe user) {
		setTitleRes(R.string.vip_sns_conflicted_title);
		// Decides the conflict button: the same app ID gets the phone-login label with
		// ResultOkClickListener, and a different one gets the other-phone label with
		// SnsBindClearPhoneClickListener.
		boolean sameApp = StringUtils.equals(app.getAppId(), user.getAppId());

		SpannableStringBuilder span = new SpannableStringBuilder(
				String.format(
						getString(R.string.vip_sns_bind_phone_conflicted_same_app),
						phone, app.getCurrentAppName()));
		// Colors the first phone.length() characters, which holds only if the formatted resource
		// starts with the phone number.
		span.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.iOS7_f0__district)), 0, phone.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		((TextView) findViewById(R.id.tv_vslbpv_regested_tip)).setText(span);

		if (sameApp) {
			((Button) findViewById(R.id.btn_phone_conflicted))
					.setText(R.string.vip_sns_conflicted_phone_login);
			((Button) findViewById(R.id.btn_phone_conflicted))
					.setOnClickListener(new ResultOkClickListener(this));
		} else {
			((Button) findViewById(R.id.btn_phone_conflicted))
					.setText(R.string.vip_sns_conflicted_other_phone_bind_btn);
			((Button) findViewById(R.id.btn_phone_conflicted))
					.setOnClickListener(new SnsBindClearPhoneClickListener(this));
		}

		ImageLoader.getInstance().displayUrl(user.getAvatar(),
				((ImageView) findViewById(R.id.img_user_avatar)));
		((TextView) findViewById(R.id.text_user_name)).setText(user.getName());

		// The conflict panel replaces the verify panel, and goBack then returns to the phone step.
		findViewById(R.id.lay_conflicted).setVisibility(View.VISIBLE);
		findViewById(R.id.lay_verify_phone).setVisibility(View.GONE);
	}

	protected void startCountdown(int offsetSeconds) {
		countdownSeconds = offsetSeconds;

		// Example: startCountdown(60) hides the send button, shows the wait text with 60, and
		// posts one tick for a second later; startCountdown(0) just shows the send button again.
		if (countdownSeconds <= 0) {
			findViewById(R.id.lay_verify_send).setVisibility(View.VISIBLE);
			findViewById(R.id.lay_verify_wait).setVisibility(View.GONE);
		} else {
			findViewById(R.id.lay_verify_send).setVisibility(View.GONE);
			((TextView) findViewById(R.id.text_verify_wait))
					.setText(String.format(
							getString(R.string.verify_code_waiting_second),
							countdownSeconds));
			findViewById(R.id.lay_verify_wait).setVisibility(View.VISIBLE);

			tickCountdown();
		}
	}

	public void tickCountdown() {
		Handler mHandler = new Handler();
		// Each call makes a new Handler and posts one SnsBindCountdownRunnable a second later;
		// nothing here repeats it, so each further tick needs another call.
		mHandler.postDelayed(new SnsBindCountdownRunnable(this), 1000);
	}

	protected void resetCountdown() {
		// Only clears the counter; the visibility of the send and wait views is left as it is.
		countdownSeconds = 0;
	}

	/**
	 * 校验手机号与验证码拼接后的摘要是否与给定值一致（忽略大小写）
	 */
	protected boolean checkVerifyCode(String phoneNum, String verifyCode,
			String vsLastDigits) {
		// Example: phone "13800000000" and code "1234" hash the string "138000000001234", and the
		// hex digest must match vsLastDigits apart from case.
		String enc = HashUtils.md5(phoneNum + verifyCode);
		return enc.equalsIgnoreCase(vsLastDigits);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down event of Back is taken over, and returning true keeps the activity
		// from finishing by default.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void btnActionHeaderLeft(View v) {
		goBack();
	}

	private void goBack() {
		// On the phone step the user is asked to confirm leaving; on the conflict panel Back
		// returns to an empty phone step.
		if (findViewById(R.id.lay_verify_phone).getVisibility() == View.VISIBLE) {
			showCancelConfirm();
		} else {
			setPhoneInput("");
		}
	}

	private void showCancelConfirm() {
		// CloseClickListener goes on the OK button, and the cancel button gets no listener.
		CommonDialogs.showTextDialog(getActivity(), getLayoutInflater(),
				getString(R.string.vip_bing_phone_confirm_cancel), "",
				getString(R.string.btn_ok), getString(R.string.btn_cancel),
				false, new CloseClickListener(this), null);
	}

}
