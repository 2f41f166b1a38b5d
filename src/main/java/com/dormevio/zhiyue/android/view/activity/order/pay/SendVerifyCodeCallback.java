/*
 * Handles the asynchronous SMS verification-code request that SendVerifyCodeClickListener starts.
 * onBegin shows the header progress and makes the send button unclickable; handle casts the data
 * to VoSendSmsResult and passes it to showResult, which undoes both. A result code of 0 starts a
 * 300 countdown and stores the returned verify value in the activity's verifyCodeHash; any other
 * outcome shows a toast.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class SendVerifyCodeCallback implements AsyncQueryTask.QueryCallback {
    final SendVerifyCodeClickListener owner;

    SendVerifyCodeCallback(SendVerifyCodeClickListener owner) {
        this.owner = owner;
    }

    public void handle(Exception e, Object data, int taskId) {
    	// data must be a VoSendSmsResult or null; any other type throws ClassCastException here.
    	showResult(e, (VoSendSmsResult)data, taskId);
    }

    public void onBegin() {
		owner.activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
		owner.activity.findViewById(R.id.btn_send_verify_code).setClickable(false);    
	}
    
    public void showResult(Exception e, VoSendSmsResult result, int taskId) {
    	// These are reset before any branch, so the button is clickable again on every outcome.
    	owner.activity.findViewById(R.id.header_progress).setVisibility(View.INVISIBLE);
		owner.activity.findViewById(R.id.btn_send_verify_code).setClickable(true);    

		// The server message replaces the generic unknown-error text only when a result exists and
		// its message is non-blank.
		if (e != null || result == null) {
			String msg = owner.activity.getString(R.string.error_unknown);
			if (result != null && StringUtils.isNotBlank(result.getMessage())) {
				msg = result.getMessage();
			}
			owner.activity.showToast(msg);
			return;
		}
		
		if (result.getResult() == 0) {
			owner.activity.startCountdown(300);
			owner.activity.verifyCodeHash = result.getVerify();
		} else {
			String msg = owner.activity.getString(R.string.error_unknown);
			if (result != null && StringUtils.isNotBlank(result.getMessage())) {
				msg = result.getMessage();
			}
			owner.activity.showToast(msg);
		}
	}
}
