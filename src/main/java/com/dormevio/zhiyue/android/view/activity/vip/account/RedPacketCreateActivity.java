/*
 * Sends a red packet to the user whose id arrives as USER_ID. It reads an amount and a message,
 * converts the amount to fen and posts it through the model's redPacketAdd with
 * RedPacketCreateCallback. The id and the other state strings come from saved state when recreated
 * and survive rotation through onSaveInstanceState. A blank id shows an error toast and requests
 * finish. An OK result for request 1 runs sendAfterVerify, which shows the spinner and reloads the
 * recipient's user info through UserInfoLoadTask.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.order.UserInfoLoadTask;

public class RedPacketCreateActivity extends ZhiyueSlideActivity {
	private EditText amountEdit;
	private EditText saysEdit;
	TextView amountText;
	Button sendButton;
	ProgressBar loadingView;

	/**
	 * These four strings are written to and read back from saved state so they outlive recreation.
	 */
	String userId;
	String redPacketId;
	String amount;
	String message;

	/**
	 * The same keys name the launch extra and the saved-state entries, so USER_ID is found by
	 * either path.
	 */
	static String USER_ID = "USER_ID";
	static String RED_PACKET_ID = "RED_PACKET_ID";
	static String AMOUNT = "AMOUNT";
	static String MESSAGE = "MESSAGE";

	public static Intent createIntent(Context context, String userId) {
		Intent intent = new Intent(context, RedPacketCreateActivity.class);
		intent.putExtra(USER_ID, userId);
		return intent;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			sendAfterVerify();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(USER_ID, userId);
		outState.putString(RED_PACKET_ID, redPacketId);
		outState.putString(AMOUNT, amount);
		outState.putString(MESSAGE, message);
	}

	@Override
	protected void initActivity(Bundle savedInstanceState) {
		super.initActivity(savedInstanceState);

		// Saved state wins over the intent, so a recreated screen restores every field rather than
		// only the user id.
		if (savedInstanceState != null) {
			userId = savedInstanceState.getString(USER_ID);
			redPacketId = savedInstanceState.getString(RED_PACKET_ID);
			amount = savedInstanceState.getString(AMOUNT);
			message = savedInstanceState.getString(MESSAGE);
		} else {
			userId = getIntent().getStringExtra(USER_ID);
		}
		if (StringUtils.isBlank(userId)) {
			showToastRes(R.string.error_unknown);
			finish();
		}

		setContentView(R.layout.activity_redpacket);

		findViewById(R.id.btn_header_left).setOnClickListener(new RedPacketCreateCloseClickListener(this));
		findViewById(R.id.tv_ar_about).setOnClickListener(new RedPacketCreateNoopClickListener(this));

		amountEdit = (EditText) findViewById(R.id.et_ar_amount);
		saysEdit = (EditText) findViewById(R.id.et_ar_says);
		amountText = (TextView) findViewById(R.id.tv_ar_money);
		sendButton = (Button) findViewById(R.id.btn_ar_save);
		loadingView = (ProgressBar) findViewById(R.id.header_progress);

		// Input is restricted to money format, and RedPacketAmountWatcher reacts to each change.
		StringUtils.setMoneyInputFilter(amountEdit);
		amountEdit.addTextChangedListener(new RedPacketAmountWatcher(this));
		sendButton.setOnClickListener(new RedPacketSendClickListener(this));
	}

	/**
	 * Input that does not parse returns silently with no request sent. Otherwise yuan become fen,
	 * for example 12.34 becomes 1234, with Math.round absorbing float error. The spinner is shown
	 * before the call, and the callback receives the message and the fen amount.
	 */
	final void onSend() {
		float amount;
		int amountFen;
		try {
			amount = Float.parseFloat(amountEdit.getText().toString());
			amountFen = Math.round(amount * 100);
		} catch (Exception e) {
			return;
		}
		String msg = saysEdit.getText().toString();
		loadingView.setVisibility(View.VISIBLE);
		ZhiyueApplication.getInstance().getModel().redPacketAdd(getActivity(), 3,
				amountFen, 0, 0, msg, userId, new RedPacketCreateCallback(this, msg, amountFen));
	}

	/**
	 * Runs after request 1 returns OK. RedPacketSendUserCallback receives the freshly loaded user
	 * info.
	 */
	private void sendAfterVerify() {
		loadingView.setVisibility(View.VISIBLE);
		new UserInfoLoadTask(ZhiyueApplication.getInstance().getModel(), userId)
				.setCallback(new RedPacketSendUserCallback(this)).execute();
	}
}
