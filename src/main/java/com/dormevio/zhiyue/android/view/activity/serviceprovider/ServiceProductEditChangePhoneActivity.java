/*
 * Screen where a shop chooses its contact phone: either keep the currently bound number or enter
 * another one, checked by an SMS code. The current number comes in through an intent extra. When
 * that extra is empty, the "other number" option is forced, a hint is shown to bind a phone, and
 * the option for the old number is locked. The send-code cooldown compares the current time with
 * the last SMS time stored in user settings, and the countdown ticks through one-second delayed
 * posts. After a bind result under request code 10, the number is reloaded from the current user.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.HashUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

/**
 * 编辑服务商商品_绑定手机号
 * 1. 选择填真实手机号 / 其他手机号
 * 2. 进入页面获取上次界面电话号码
 */

public class ServiceProductEditChangePhoneActivity extends BaseServiceActivity {
	/**
	 * These are the intent extra keys. startForResult here sets only EXTRA_PHONE_NUM.
	 */
	public static String EXTRA_PHONE_NUM = "PHONE_NUM";// 电话号码
	public static String EXTRA_PHONE_PUBLIC = "PHONE_PUBLIC";// 是否公布
	public static String EXTRA_PHONE_FIXED = "PHONE_FIXED";// 是否固话

	private String phoneNum;

	TextView phoneNumView;
	RadioButton oldRadio;
	RadioButton newRadio;
	LinearLayout otherLayout;
	AutoHideSoftInputEditView phoneEdit;
	AutoHideSoftInputEditView verifyCodeEdit;
	AutoHideSoftInputEditView fixedInfoEdit;
	Button sendCodeButton;
	private TextView bindPhoneHint;

	Map<String, VoSendSmsResult> sentSmsResults = new TreeMap<>();

	static int requestCode = 1;
	/**
	 * countdown holds the seconds left before another code can be sent, and resetCountdown sets it
	 * to 0.
	 */
	int countdown;// 倒计时

	/**
	 * The number may be null or empty; onCreate checks for that and switches to entering a new
	 * number.
	 */
	public static void startForResult(Fragment fragment, String phoneNum, int phoneRequestCode) {
		Intent intent = new Intent(fragment.getActivity(), ServiceProductEditChangePhoneActivity.class);
		intent.putExtra(EXTRA_PHONE_NUM, phoneNum);
		fragment.startActivityForResult(intent, phoneRequestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_service_product_phone);

		// phoneNum may be null here, and the isEmpty check below handles that case.
		phoneNum = getIntent().getStringExtra(EXTRA_PHONE_NUM);
		TextView headerTitle = (TextView) findViewById(R.id.header_title);
		headerTitle.setText(R.string.shop_phone);

		getIntent().getIntExtra(EXTRA_PHONE_PUBLIC, 0);

		phoneNumView = (TextView) findViewById(R.id.tv_laspp_phone_num);
		bindPhoneHint = (TextView) findViewById(R.id.tv_laspp_bind_phone);
		phoneNumView.setText(phoneNum);
		oldRadio = (RadioButton) findViewById(R.id.rb_laspp_old);
		newRadio = (RadioButton) findViewById(R.id.rb_laspp_new);
		otherLayout = (LinearLayout) findViewById(R.id.ll_laspp_other_);

		phoneEdit = (AutoHideSoftInputEditView) findViewById(R.id.edit_phone_num);
		verifyCodeEdit = (AutoHideSoftInputEditView) findViewById(R.id.edit_verify_code_info);
		fixedInfoEdit = (AutoHideSoftInputEditView) findViewById(R.id.edit_verify_fixed_info);

		// Both inputs start disabled, so neither can be typed into until a radio listener acts.
		phoneEdit.setEnabled(false);// 不能直接输入手机号
		verifyCodeEdit.setEnabled(false);


		/**
		 * 是否使用原手机号
		 */
		oldRadio.setOnCheckedChangeListener(new PhoneSwitchOffListener(ServiceProductEditChangePhoneActivity.this));
		/**
		 * 选择输入手机号
		 */
		newRadio.setOnCheckedChangeListener(new PhoneSwitchOnListener(ServiceProductEditChangePhoneActivity.this));

		// show() must run here because it assigns sendCodeButton before performClick below fires
		// newRadio's listener.
		show();

		if (TextUtils.isEmpty(phoneNum)) {
			// performClick checks the new-number radio and runs its change listener, as a user tap
			// would.
			newRadio.performClick();
			phoneNumView.setText("您还未绑定手机号");
			bindPhoneHint.setVisibility(View.VISIBLE);
			// With no bound number, the old-number radio cannot be chosen until the bind result
			// re-enables it.
			oldRadio.setClickable(false);// 禁止选择原始手机
		}

		bindPhoneHint.setOnClickListener(new BindPhoneClickListener(this));

	}

	private void show() {
		sendCodeButton = (Button) findViewById(R.id.btn_send_verify_code);
		// The send-code button stays disabled until something re-enables it.
		sendCodeButton.setEnabled(false);// 默认不能发送验证码
		/**
		 *  免费获取验证码
		 */
		sendCodeButton.setOnClickListener(new SendCodeClickListener(ServiceProductEditChangePhoneActivity.this));

		try {
			// 通过反射修改验证码输入框的光标样式, 不支持时使用默认的
			Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
			f.setAccessible(true);
			f.set((AutoHideSoftInputEditView) findViewById(R.id.edit_verify_code_info), R.drawable.cursor_ico);
		} catch (Exception ignored) {
		}
		// 提交验证信息
		findViewById(R.id.btn_save).setOnClickListener(new SubmitPhoneClickListener(ServiceProductEditChangePhoneActivity.this));
	}


	//<editor-fold desc="计时工具">

	/**
	 * 重置倒计时信息
	 */
	protected void resetCountdown() {
		countdown = 0;
	}

	/**
	 * 查看是否可以发送验证码(1分钟之内只能获取一次验证码)
	 *
	 * @param phoneNum 手机号
	 * @return true 可以发, false 不可发
	 */
	protected boolean canSendCode(String phoneNum) {
		// For example, if the last send was 50 s ago, 50000 is not greater than 55000. The wait is
		// then (60000 - 50000) / 1000 = 10 s, so a toast is shown, the countdown starts at 10 and
		// false is returned. At 57 s a send is allowed.
		long nowTime = Calendar.getInstance().getTimeInMillis();
		long lastSentTime = ZhiyueApplication.getInstance().getUserSettings().getLastSmsSendTime(phoneNum);
		if (nowTime - lastSentTime > 55 * 1000) { // 55秒过去后可以再发一次
			return true;
		} else {
			// Integer division drops the fraction, so 10.6 s left shows as 10.
			int remainSeconds = (int) ((60 * 1000 - (nowTime - lastSentTime)) / 1000L);
			ToastUtils.show(getActivity(), R.string.pay_order_custormer_waiting_verify_code);
			startCountdown(remainSeconds);
			return false;
		}
	}

	/**
	 * 开始倒计时循环
	 *
	 * @param remainSeconds 倒计时剩余秒数
	 */
	final void startCountdown(int remainSeconds) {
		countdown = remainSeconds;

		// 更新显示时间
		sendCodeButton.setText(String.format(getString(R.string.pay_registe_waitting_verify_code), remainSeconds));
		// The button turns grey while the countdown runs.
		sendCodeButton.setBackgroundColor(Color.parseColor("#cccccc"));
		scheduleTick();
	}

	/**
	 * 延后发送下一次事件
	 */
	final void scheduleTick() {
		// Each call posts exactly one CountdownTask one second later on a Handler bound to the
		// calling thread's Looper. Another tick happens only if scheduleTick is called again.
		new Handler().postDelayed(new CountdownTask(ServiceProductEditChangePhoneActivity.this), 1000L);
	}


	/**
	 * 验证码验证
	 */
	final boolean verifyCode(String phone, String verifyCode) {
		return HashUtils.md5(phone + phone).equalsIgnoreCase(
				verifyCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 10 with RESULT_OK comes from the bind flow. The number is then read from
		// the application's current user, the hint is hidden, and the old-number radio becomes
		// selectable again.
		if (requestCode == 10 && resultCode == RESULT_OK) {
			bindPhoneHint.setVisibility(View.GONE);
			phoneNum = ZhiyueApplication.getInstance().getModel().getUser().getPhone();
			phoneNumView.setText(phoneNum);
			oldRadio.setClickable(true);// 允许选择老手机号
		}
	}

	@Override
	public void finish() {
		super.finish();
	}
}
