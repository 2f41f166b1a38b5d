/*
 * Takes a recharge amount, converts it to cents and sends it to topUpAdd, then reports success to
 * the activity that started it. The submit button starts disabled; AmountTextWatcher and
 * RemainingRechargeSubmitClickListener are expected to use checkInput and recharge to enable it
 * and submit. When a screen started under request code 1 returns RESULT_OK, this activity passes
 * RESULT_OK back to its caller and closes.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.gyf.barlibrary.ImmersionBar;

// 零钱充值
public class MyRemainingRechargeActivity extends ZhiyueSlideActivity {

	/**
	 * Request code matched in onActivityResult for the payment step that follows the top-up.
	 */
	private final int requestRecharge = 1;
	private EditText amountInput;
	View submitButton;

	public static void start(Activity from, int requestCode) {
		from.startActivityForResult(new Intent(from, MyRemainingRechargeActivity.class), requestCode);
	}

    @Override
    public void initImmersionBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()){
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white)
                    .statusBarDarkFont(true)//黑色字体
                    .init();
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_activity_myremaining_recharge);
		setSlidingMenuEnabled(true);

		initHeader();
        init();
	}

	private void init() {
		amountInput = (EditText) findViewById(R.id.et_vamr_recharge_value);
		// The money input filter limits what can be typed, and checkInput still validates the text
		// before submission.
		StringUtils.setMoneyInputFilter(amountInput);
        amountInput.addTextChangedListener(new AmountTextWatcher(this));
		submitButton = findViewById(R.id.tv_vamr_recharge);
        submitButton.setOnClickListener(new RemainingRechargeSubmitClickListener(this));
		submitButton.setEnabled(false);
	}

	private void initHeader() {
		findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
		((TextView) findViewById(R.id.header_title)).setText(R.string.recharge);
	}

	@Override
	public void btnActionHeaderLeft(View view) {
		finish();
	}

	/**
	 * Returns true only for text that Double.parseDouble accepts, such as "12.5"; blank or
	 * unparsable text such as "abc" shows a toast and returns false.
	 */
	final boolean checkInput() {
		String amount = amountInput.getText().toString();
		if (StringUtils.isBlank(amount)) {
			showToast("请输入充值金额");
		} else {
			try {
				Double.parseDouble(amount);
				return true;
			} catch (Exception e) {
				showToast("充值金额输入错误");
			}
		}
		return false;
	}

	final void recharge() {
		if (((ZhiyueApplication) getApplicationContext()).getModel().isUserAnonymous()) {
			finish();
		}
		String amount = amountInput.getText().toString();
		long value = 0;
		try {
			// Converts yuan to cents with rounding, so "12.34" becomes 1234; if parsing fails,
			// value stays 0 and 0 is sent.
			value = Math.round(Double.parseDouble(amount) * 100);
		} catch (Exception e) {
		}

		ZhiyueApplication.getInstance().getModel().topUpAdd(getActivity(), value, new RemainingRechargeCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == requestRecharge && resultCode == RESULT_OK) {
			// Passing RESULT_OK back lets the starting screen react, for example by reloading the
			// balance.
			setResult(RESULT_OK);
			finish();
		}
	}
}
