/*
 * Drives a multi-step phone verification screen: panels whose ids are in stepViewIds are shown one
 * at a time by stepIndex. A separate three-value VipStepState switches the upload-message panel
 * between its idle, waiting and success layouts. setStepState redraws that panel from the verify
 * code and carrier numbers held in fields, and in WAITING_RESULT it posts a WaitingResultPoller
 * after one second; afterResultCheck posts another while the state is still waiting, which forms a
 * polling loop. The state and those fields go into the Bundle in onSaveInstanceState and come back
 * in restoreState. Both the back key and the header's left button go through onBackStep.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.HashUtils;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;

import java.util.Map;
import java.util.TreeMap;

public class VipStepsActivity extends FrameActivity {
	String phone;

	protected String verifyType;
	protected String servicePhone;
	AlertDialog voiceCodeDialog;
	ZhiyueApplication app;
	ActionRequestHelper accountApi;
	String traceId;
	String stepStatus;
	Map<String, String> verifyParams;
	/**
	 * Compared with the literal 1 in setStepState to pick the bind title, and with
	 * VipStepType.BIND.ordinal() in sendVerifyCode to pick the voiceOrSms flag.
	 */
	int registerType;
	/**
	 * Zero means setStepTitle has not been called, so the INVALID layout leaves the header title
	 * as it is.
	 */
	int titleResId = 0;
	/**
	 * Index into stepViewIds and stepButtonIds; it drops to -1 when onBackStep finishes from the
	 * first panel.
	 */
	int stepIndex;
	/**
	 * Read with the same index as stepButtonIds in onBackStep, so the two arrays must list the
	 * steps in the same order.
	 */
	int[] stepViewIds;
	int[] stepButtonIds;

	Map<String, VoSendSmsResult> smsResults = new TreeMap<String, VoSendSmsResult>();

	/**
	 * Starts at INVALID. onSaveInstanceState saves it as an ordinal, and restoreState maps it
	 * back.
	 */
	VipStepState stepState = VipStepState.INVALID;
	String verifyCode = "";
	String smsNumber = "";
	String secondSmsNumber = "";
	String telePhone = "";
	String verifiedPhone = "";
	boolean uploadEnabled = true;
	int sendCount = 0;

	/**
	 * Each listener is built once with this activity when the activity is constructed, before any
	 * view exists.
	 */
	View.OnClickListener phoneVerifyClickListener = new SubmitVerifyCodeListener(this);
	View.OnClickListener unicomSendListener = new StepsSendCodeClickListener(this);
	View.OnClickListener mobileSendListener = new StepsVoiceCodeClickListener(this);
	View.OnClickListener agreeListener = new CheckVerifyCodeListener(this);
	View.OnClickListener uploadSuccessListener = new ChangePasswordClickListener(this);
	View.OnClickListener verifyListener = new StepsResetPasswordSubmitListener(this);
	View.OnClickListener confirmListener = new ResetPasswordNextClickListener(this);
	View.OnClickListener teleSendListener = new VerifyCodeLoginListener(this);

	/**
	 * Static, so the value is shared by every instance of the class and outlives a single
	 * activity; cleanup and onSendCodeFailed reset it to 0.
	 */
	public static int countdownSeconds = 0;

	/**
	 * Saved state stores ordinal(), so reordering or inserting constants changes how a saved value
	 * is read back.
	 */
	public enum VipStepState {
		INVALID, WAITING_RESULT, SUCCESS
	}

	public void btnActionHeaderRight0(View view) {
	}

	protected void hideHeaderRightButton() {
		Button headerRight = (Button) findViewById(R.id.btn_header_right_0);
		headerRight.setVisibility(View.GONE);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// The keys used here must match the ones restoreState reads. The state is stored by
		// ordinal, so that restoreState can index VipStepState.values().
		outState.putInt("upload_message_state", stepState.ordinal());
		outState.putString("upload_message_code", verifyCode);
		outState.putString("upload_message_mobile_phone", smsNumber);
		outState.putString("upload_message_unicom_phone", secondSmsNumber);
		outState.putString("upload_message_tele_phone", telePhone);
		outState.putString("upload_message_user_phone", verifiedPhone);
		outState.putString("TRACE_PHONE_STATE", phone);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After this, any later afterResultCheck call finds the state is not WAITING_RESULT and
		// posts no further poll.
		stepState = VipStepState.INVALID;
	}

	/**
	 * Must run after the content view is set, because setStepState looks up and changes views. A
	 * null Bundle leaves every field untouched.
	 */
	protected void restoreState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// A missing key falls back to INVALID's ordinal.
			stepState = VipStepState.values()[savedInstanceState.getInt("upload_message_state",
					VipStepState.INVALID.ordinal())];
			verifyCode = savedInstanceState.getString("upload_message_code");
			smsNumber = savedInstanceState.getString("upload_message_mobile_phone");
			secondSmsNumber = savedInstanceState.getString("upload_message_unicom_phone");
			telePhone = savedInstanceState.getString("upload_message_tele_phone");
			verifiedPhone = savedInstanceState.getString("upload_message_user_phone");
			checkUploadMessage();
			// Rebuilds the panel for the restored state. A restored WAITING_RESULT with no code or
			// no carrier number shows the failure notice and drops to INVALID.
			setStepState(stepState);
			phone = savedInstanceState.getString("TRACE_PHONE_STATE");
		}
	}

	protected void checkUploadMessage() {
		if (uploadEnabled) {
			if (!StringUtils.isNotBlank(verifyCode) || StringUtils.isNotBlank(smsNumber)
					|| StringUtils.isNotBlank(secondSmsNumber) || !StringUtils.isNotBlank(telePhone)) {
				return;
			}
		}
	}

	/**
	 * Every branch sets visibility, enabled flags and text explicitly, so it can be called again
	 * from any state to redraw the panel.
	 */
	protected void setStepState(VipStepState stepState) {
		this.stepState = stepState;

		String head_title;
		// The bind variant also swaps the second notice text. Any other registerType uses the
		// register title and leaves that notice as it is.
		if (this.registerType == 1) {
			head_title = getString(R.string.vip_head_title_bind);
			((TextView) findViewById(R.id.text_notice_2)).setText(R.string.vip_send_message_notice_2_bind);
		} else {
			head_title = getString(R.string.vip_head_title_register);
		}

		switch (stepState) {
		case INVALID:
			((TextView) findViewById(R.id.text_up_msg_1)).setText("");
			((TextView) findViewById(R.id.text_up_msg_2)).setText("");
			((TextView) findViewById(R.id.text_up_msg_3)).setText("");
			((TextView) findViewById(R.id.text_mobile_number)).setText("");
			((TextView) findViewById(R.id.text_unicom_number)).setText("");
			((TextView) findViewById(R.id.text_tele_number)).setText("");

			// Restores the title recorded by setStepTitle, because the WAITING_RESULT and SUCCESS
			// branches overwrite the header with head_title.
			if (titleResId != 0) {
				((TextView) findViewById(R.id.header_title)).setText(titleResId);
			}

			// Shows the phone verify form again and disables the upload-success button and all
			// three send buttons, greying the upload-success button's background.
			findViewById(R.id.vip_register_phone_verify_upload).setVisibility(View.GONE);
			findViewById(R.id.vip_register_phone_verify).setVisibility(View.VISIBLE);
			findViewById(R.id.btn_upload_success).setEnabled(false);
			findViewById(R.id.btn_upload_success).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.shape_radius_grey));
			findViewById(R.id.btn_send_to_mobile).setEnabled(false);
			findViewById(R.id.btn_send_to_unicom).setEnabled(false);
			findViewById(R.id.btn_send_to_tele).setEnabled(false);
			findViewById(R.id.lay_message_success).setVisibility(View.GONE);
			findViewById(R.id.lay_message_waiting).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_message_phone)).setText("");
			break;

		case WAITING_RESULT:
			findViewById(R.id.vip_register_phone_verify_upload).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.header_title)).setText(head_title);

			findViewById(R.id.vip_register_phone_verify).setVisibility(View.GONE);
			findViewById(R.id.btn_upload_success).setEnabled(false);
			findViewById(R.id.btn_upload_success).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.shape_radius_grey));
			findViewById(R.id.lay_message_success).setVisibility(View.GONE);
			findViewById(R.id.lay_message_waiting).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_message_phone)).setText("");

			// true once at least one carrier number is available
			boolean messageAccessible = false;
			// Each carrier row is shown, filled and given a fresh click listener only when its
			// number is non-blank; a blank number hides the row.
			if (StringUtils.isNotBlank(smsNumber)) {
				messageAccessible = true;
				((TextView) findViewById(R.id.text_mobile_number)).setText(smsNumber);
				findViewById(R.id.btn_send_to_mobile).setEnabled(true);
				findViewById(R.id.btn_send_to_mobile).setOnClickListener(new ShareCodeClickListener(this));
				findViewById(R.id.lay_china_mobile).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.lay_china_mobile).setVisibility(View.GONE);
			}

			if (StringUtils.isNotBlank(secondSmsNumber)) {
				messageAccessible = true;
				((TextView) findViewById(R.id.text_unicom_number)).setText(secondSmsNumber);
				findViewById(R.id.btn_send_to_unicom).setEnabled(true);
				findViewById(R.id.btn_send_to_unicom).setOnClickListener(new ShareNumberClickListener(this));
				findViewById(R.id.lay_china_unicom).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.lay_china_unicom).setVisibility(View.GONE);
			}

			if (StringUtils.isNotBlank(telePhone)) {
				messageAccessible = true;
				((TextView) findViewById(R.id.text_tele_number)).setText(telePhone);
				findViewById(R.id.btn_send_to_tele).setEnabled(true);
				findViewById(R.id.btn_send_to_tele).setOnClickListener(new SendToTeleClickListener(this));
				findViewById(R.id.lay_china_tele).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.lay_china_tele).setVisibility(View.GONE);
			}

			// Waiting needs both a code and at least one number. For example, with verifyCode ""
			// and smsNumber set, the else path runs and the recursive call ends in the INVALID
			// branch, which does not recurse.
			if (StringUtils.isNotBlank(verifyCode) && messageAccessible) {
				// Starts the one-second polling chain before the code is written into the three
				// message views.
				delayedRetryUpload();
				((TextView) findViewById(R.id.text_up_msg_1)).setText(verifyCode);
				((TextView) findViewById(R.id.text_up_msg_2)).setText(verifyCode);
				((TextView) findViewById(R.id.text_up_msg_3)).setText(verifyCode);
			} else {
				showNotice(R.string.vip_upload_message_init_failed);
				setStepState(VipStepState.INVALID);
			}
			break;

		// The success layout shows verifiedPhone, disables the send buttons and turns on the
		// upload-success button with its active background and a NextStepClickListener.
		case SUCCESS:
			findViewById(R.id.vip_register_phone_verify_upload).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.header_title)).setText(head_title);

			findViewById(R.id.vip_register_phone_verify).setVisibility(View.GONE);
			findViewById(R.id.btn_send_to_mobile).setEnabled(false);
			findViewById(R.id.btn_send_to_unicom).setEnabled(false);
			findViewById(R.id.btn_send_to_tele).setEnabled(false);
			findViewById(R.id.lay_message_success).setVisibility(View.VISIBLE);
			findViewById(R.id.lay_message_waiting).setVisibility(View.GONE);
			((TextView) findViewById(R.id.text_message_phone)).setText(verifiedPhone);
			findViewById(R.id.btn_upload_success).setEnabled(true);
			findViewById(R.id.btn_upload_success).setBackgroundDrawable(
					getResources().getDrawable(R.drawable.btn_login__ios7));
			findViewById(R.id.btn_upload_success).setOnClickListener(new NextStepClickListener(this));
			break;
		}
	}

	/**
	 * The Handler binds to the calling thread's Looper, so this must run on a thread that has one.
	 * Each call posts its own runnable, so two calls give two pending polls.
	 */
	final void delayedRetryUpload() {
		Handler handler = new Handler();
		handler.postDelayed(new WaitingResultPoller(this), 1000);
	}

	/**
	 * stepIndex may be -1, in which case nothing is hidden and panel 0 is shown. There is no bound
	 * check, so stepIndex must be below stepViewIds.length - 1 on entry.
	 */
	protected void nextStep() {
		if (stepIndex >= 0) {
			findViewById(stepViewIds[stepIndex]).setVisibility(View.GONE);
		}
		stepIndex++;
		findViewById(stepViewIds[stepIndex]).setVisibility(View.VISIBLE);
	}

	protected void setStepTitle(int titleId, int iconId) {
		// Recorded so that setStepState(INVALID) can put this title back later.
		titleResId = titleId;
		((TextView) findViewById(R.id.header_title)).setText(titleId);
	}

	protected void setStepsEnabled(boolean enabled) {
		// Changes only clickability; enabled state and visibility stay as they are.
		for (int id : stepButtonIds) {
			findViewById(id).setClickable(enabled);
		}
	}

	protected void bindBodyTouch() {
		findViewById(R.id.body).setOnTouchListener(new KeyboardHideTouchListener(this));
	}

	/**
	 * Sends a trace only when traceId is non-blank, with "finish" on success and "cancel"
	 * otherwise.
	 */
	protected void setFinished(boolean isSuccess) {
		if (StringUtils.isNotBlank(traceId)) {
			CallAction action = new CallAction(app);
			action.sendTrace(traceId, stepStatus, phone, isSuccess ? "finish" : "cancel");
		}
	}

	/**
	 * Three outcomes. On panel 0 with a non-INVALID state, only the state is reset and the screen
	 * stays open. On panel 0 with INVALID, the screen cleans up, traces a cancel and finishes. On
	 * panel n > 0, panel n is hidden, and panel n-1 is shown with its button clickable again.
	 */
	protected void onBackStep() {
		if (stepIndex == 0 && stepState != VipStepState.INVALID) {
			setStepState(VipStepState.INVALID);
		} else {
			findViewById(stepViewIds[stepIndex]).setVisibility(View.GONE);

			if (stepIndex == 0) {
				cleanup();
				// Moved to -1 so that the index no longer points at a visible panel once the
				// activity finishes.
				stepIndex--;
				setFinished(false);
				finish();
			} else {
				// Clickability is restored on the earlier step's button because the forward path
				// may have turned it off, for example through setStepsEnabled.
				stepIndex--;
				((Button) findViewById(stepButtonIds[stepIndex])).setClickable(true);
				findViewById(stepViewIds[stepIndex]).setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void finish() {
		// Each null check lets layouts without that input finish without a NullPointerException;
		// toggleKeyboard is called only for the inputs the current layout has.
		super.finish();
		if (findViewById(R.id.phone_num_new) != null) {
			ViewUtils.toggleKeyboard(findViewById(R.id.phone_num_new), getActivity(), true);
		}
		if (findViewById(R.id.input_verify_code) != null) {
			ViewUtils.toggleKeyboard(findViewById(R.id.input_verify_code), getActivity(), true);
		}

		if (findViewById(R.id.input_reset_password) != null) {
			ViewUtils.toggleKeyboard(findViewById(R.id.input_reset_password), getActivity(), true);
		}
	}

	@Override
	public void btnActionHeaderLeft(View view) {
		onBackStep();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back presses are consumed here and routed through onBackStep, so the system back action
		// never finishes the activity directly.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			onBackStep();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	protected void setAgreementVisible(boolean visible) {
		View agreement = findViewById(R.id.bind_phone_agree);
		// The visible branch only sets the text and click listener; it does not change visibility,
		// so it relies on the view's current visibility.
		if (visible) {
			((TextView) findViewById(R.id.text_bind_phone_agree)).setText("注册手机号表明您同意我们的");
			agreement.setOnClickListener(new ProtocolLinkClickListener(this));
		} else {
			agreement.setVisibility(View.GONE);
		}
	}

	// 发送短信
	final void sendVerifyCode(final String phone, final String sceneCode) {
		String voiceOrSms = "";
		// The flag is "1" only for the bind type; every other type sends an empty string.
		if (registerType == VipStepType.BIND.ordinal()) {
			voiceOrSms = "1";
		}

		// The callback receives the phone number so the send result can be tied to the number it
		// was sent to.
		accountApi.sendVerifyCode(registerType, phone, voiceOrSms, sceneCode,  new SmsSendCallback(this, phone));
	}

	protected void showForgetPassword() {
		setHeaderLeft(R.string.forget_password, 0);
	}

	/**
	 * The dialog shows the number typed in phone_num_new with spaces removed. The confirm listener
	 * gets that same number and sceneCode, so what the user confirms matches what is sent.
	 */
	final void showVoiceCodeDialog(final String sceneCode) {
		voiceCodeDialog = null;
		if (voiceCodeDialog == null) {
			View dialogView = View.inflate(getActivity(), R.layout.dialog_sms_layout, null);

			AutoHideSoftInputEditView et = (AutoHideSoftInputEditView) findViewById(R.id.phone_num_new);
			String inputPhone = ViewUtils.removeSpaces(et.getText().toString());

			TextView pv = (TextView) dialogView.findViewById(R.id.tv_dsl_phone);
			pv.setText(inputPhone);

			TextView nv = (TextView) dialogView.findViewById(R.id.tv_dsl_phone_notice);
			nv.setText(ZhiyueApplication.getInstance().getActiveSettings().getVoiceMsg());

			voiceCodeDialog = new AlertDialog.Builder(getActivity())
					.setPositiveButton("确认", new ConfirmDialogListener(this, inputPhone, sceneCode))
					.setNegativeButton("取消", new DismissDialogListener(this)).create();
			voiceCodeDialog.setView(dialogView, 0, 0, 0, 0);
		}
		voiceCodeDialog.show();
	}

	/**
	 * The upload-code request is used only in SUCCESS with a non-blank code. Otherwise the
	 * password request reads PHONE_NUM and VERIFY_CODE from verifyParams, which must then be
	 * non-null.
	 */
	final void verifyPhone(final String id) {
		if (stepState == VipStepState.SUCCESS && StringUtils.isNotBlank(verifyCode)) {
			accountApi.submitUploadCode("", id, verifyCode, "", app.isHnavEnabled(), app.isNaviStyleOne(),
					new UploadCodePasswordCallback(this));
		} else {
			accountApi.submitPassword(verifyParams.get("PHONE_NUM"), verifyParams.get("VERIFY_CODE"), id,
					new PasswordResultCallback(VipStepsActivity.this, id));
		}
	}

	/**
	 * Same split as verifyPhone, but the fallback path sends the bind request with the same two
	 * verifyParams entries.
	 */
	final void bindPhone(final String id) {
		if (stepState == VipStepState.SUCCESS && StringUtils.isNotBlank(verifyCode)) {
			accountApi.submitUploadCode("", id, verifyCode, "", app.isHnavEnabled(), app.isNaviStyleOne(),
					new PhoneBindResultCallback(this));
		} else {
			accountApi.bindPhone(verifyParams.get("PHONE_NUM"), "", id, verifyParams.get("VERIFY_CODE"), "",
					app.isHnavEnabled(), app.isNaviStyleOne(), new PhoneBindActionCallback(this));
		}
	}

	protected void finishBind() {
		ScoreRewardPrompt rewardPrompt = new ScoreRewardPrompt(getActivity(), ScoreRewardPrompt.ScoreRuleType.BIND_PHONE,
				new ActivityFinishListener(this));
		// When showPrompt returns false the activity finishes at once. Otherwise it stays open
		// while the prompt is shown, with ActivityFinishListener given to the prompt.
		if (!rewardPrompt.showPrompt(null, null)) {
			finish();
		}
	}

	/**
	 * The link appears only when servicePhone is non-blank. The span colours characters 9 to 12
	 * (the end index 13 is exclusive) of the resource string, so that string must be at least 13
	 * characters long or setSpan throws.
	 */
	protected void setVoiceCallLink() {
		TextView tv = (TextView) findViewById(R.id.tv_vrpv_call_for_verifycode);
		if (StringUtils.isNotBlank(servicePhone)) {
			String txt = getString(R.string.vip_registe_unreceive_verifycode);
			SpannableStringBuilder ssb = new SpannableStringBuilder(txt);
			ssb.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.iOS7_d__district)), 9,
					13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv.setText(ssb);
			tv.setVisibility(View.VISIBLE);

			tv.setOnClickListener(new CallDialogClickListener(this));
		} else {
			tv.setVisibility(View.GONE);
		}
	}

	/**
	 * Switches to the wait layout for any value, including 0, and starts the one-second tick
	 * chain.
	 */
	protected void startCountdown(int seconds) {
		countdownSeconds = seconds;
		findViewById(R.id.lay_verify_send).setVisibility(View.GONE);
		TextView wait = (TextView) findViewById(R.id.text_verify_wait);
		wait.setText(String.format(getString(R.string.verify_code_waiting_second), countdownSeconds));
		findViewById(R.id.lay_verify_wait).setVisibility(View.VISIBLE);
		scheduleCountdown();
	}

	public void scheduleCountdown() {
		// Posts a single VerifyCountdownTask one second later; another tick needs another call.
		Handler handler = new Handler();
		handler.postDelayed(new VerifyCountdownTask(this), 1000);
	}

	protected void cleanup() {
		// The counter is static, so it is reset here to keep a later instance from starting from
		// this one's value.
		countdownSeconds = 0;
	}

	/**
	 * Clears the countdown and swaps the wait layout back for the send layout, so the user can
	 * request a code again at once.
	 */
	final void onSendCodeFailed() {
		countdownSeconds = 0;
		findViewById(R.id.lay_verify_wait).setVisibility(View.GONE);
		findViewById(R.id.lay_verify_send).setVisibility(View.VISIBLE);
	}

	final void afterResultCheck() {
		// Re-arms the poll only while still waiting. SUCCESS, INVALID, or the INVALID set in
		// onDestroy ends the loop.
		if (stepState == VipStepState.WAITING_RESULT) {
			delayedRetryUpload();
		}
	}

	protected boolean checkVerifyCode(String phone, String code, String serverMd5) {
		// Hashes the phone and code joined together, for example phone "100" and code "42" hash
		// "10042". The comparison ignores case, so an upper-case hex digest from the server also
		// matches, and a null serverMd5 gives false.
		String md5 = HashUtils.md5(phone + code);
		return md5.equalsIgnoreCase(serverMd5);
	}
}
