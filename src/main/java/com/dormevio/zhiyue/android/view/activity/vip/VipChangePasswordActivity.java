/*
 * A single-step change-password screen built on VipStepsActivity. One step view and one button are
 * set up, and the button uses the base class's uploadSuccessListener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.os.Bundle;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;

import java.util.TreeMap;

public class VipChangePasswordActivity extends VipStepsActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Cleared before super.onCreate, so the base setup runs without a trace id.
		traceId = null;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vip_steps);

		app = (ZhiyueApplication) getApplication();
		accountApi = new ActionRequestHelper(app.getModel());
		
		verifyParams = new TreeMap<String, String>();
		
		stepViewIds = new int[1];
		stepViewIds[0] = R.id.vip_change_password_manager;
		stepButtonIds = new int[1];
		stepButtonIds[0] = R.id.btn_change_password;
		((Button) findViewById(stepButtonIds[0])).setOnClickListener(uploadSuccessListener);
		
		// Reset before nextStep so the single step is shown from the start.
		stepIndex = -1;
		
		super.setHeaderLeft(R.string.vip_change_password, 0);
		titleResId = R.string.vip_change_password;
		super.initHeader();
		hideHeaderRightButton();
		setAgreementVisible(false);
		nextStep();
		
		bindBodyTouch();
	}
}
