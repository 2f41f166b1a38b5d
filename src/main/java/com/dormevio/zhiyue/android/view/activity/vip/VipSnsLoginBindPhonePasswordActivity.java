/*
 * Collects a password to finish binding a phone number to a social login. launch sends the target
 * id, phone number, verification code and user through extras; onCreate reads them back. bindViews
 * looks up the widgets before init wires the visibility toggle, the 20-character counter and the
 * submit listener. submitBind sends everything to ActionRequestHelper.bindPhone, and
 * SnsBindPasswordCallback receives the result.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;

public class VipSnsLoginBindPhonePasswordActivity extends FrameActivity {

	AutoHideSoftInputEditView passwordInput;
	private TextView passwordCountText;
	Button submitButton;
	ZhiyueApplication app;
	String targetId;
	String phoneNum;
	String verifyCode;
	User user;

	ImageView passwordToggle;

	boolean passwordVisible = false;
	AutoHideSoftInputEditView resetPasswordInput;

	/**
	 * The extra keys here must match the ones onCreate reads; user travels as a Serializable under
	 * "user".
	 */
	public static void launch(Activity activity, String targetId,
			String phoneNum, String verifyCode, User user, int requestCode) {
		Intent intent = new Intent(activity,
				VipSnsLoginBindPhonePasswordActivity.class);
		intent.putExtra("TARGET_ID", targetId);
		intent.putExtra("PHONE_NUM", phoneNum);
		intent.putExtra("VERIFY_CODE", verifyCode);
		intent.putExtra("user", user);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_sns_login_bind_phone_password);
		super.initFrame();
		initSlidingMenu();
		slidingMenu.setTouchModeAbove(0);

		app = (ZhiyueApplication) getApplication();
		user = (User) getIntent().getSerializableExtra("user");
		targetId = getIntent().getStringExtra("TARGET_ID");
		phoneNum = getIntent().getStringExtra("PHONE_NUM");
		verifyCode = getIntent().getStringExtra("VERIFY_CODE");

		// Must run before init, because init uses the fields that bindViews assigns.
		bindViews();
		init();
	}

	private void bindVisibleToggle() {
		passwordToggle.setOnClickListener(new PasswordVisibilityClickListener(
				this));
	}

	/**
	 * Passes the phone and code captured in onCreate, both password entries, the target id, and
	 * two navigation flags from the application.
	 */
	final void submitBind(final String password, String repassword) {
		ActionRequestHelper req = new ActionRequestHelper(
				app.getModel());
		req.bindPhone(phoneNum, password,
				repassword, this.verifyCode, targetId, app.isHnavEnabled(),
				app.isNaviStyleOne(), new SnsBindPasswordCallback(this));
	}

	private void bindViews() {
		passwordInput = (AutoHideSoftInputEditView) findViewById(R.id.et_vslbpp_nickname);
		passwordCountText = (TextView) findViewById(R.id.tv_vslbpp_nickname_num);
		submitButton = (Button) findViewById(R.id.btn_vslbpp_next);
		passwordToggle = (ImageView) findViewById(R.id.iv_vslbpp_visible);
		resetPasswordInput = (AutoHideSoftInputEditView) findViewById(R.id.input_reset_password);
	}

	private void init() {
		bindVisibleToggle();
		setTitleRes(R.string.vip_input_password);
		// Caps the counter shown in passwordCountText at 20 characters.
		ViewUtils.bindCharCount(passwordInput, passwordCountText,
				20, getActivity());
		if (user != null) {
			// When a user was passed in, passwordInput starts with that user's name.
			passwordInput.setText(user.getName());
		}
		submitButton.setOnClickListener(new ResetPasswordSubmitListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK for request code 1 is passed upward and this screen closes, so the whole
		// chain of screens can finish together.
		if (requestCode == 1
				&& resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}
}
