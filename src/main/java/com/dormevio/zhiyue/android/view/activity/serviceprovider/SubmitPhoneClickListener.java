/*
 * Handles the submit button of the phone change screen and returns the chosen number and
 * fixed-line text to the caller through setResult and finish. A new number must pass the mobile
 * and verify-code format checks, then is checked either locally against the verify value cached in
 * sentSmsResults by the send-code flow, or on the server through ActionRequestHelper and
 * VerifyCodeCallback, which finishes the screen itself.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitPhoneClickListener implements View.OnClickListener {
    final ServiceProductEditChangePhoneActivity activity;

    SubmitPhoneClickListener(ServiceProductEditChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent;
        // When the old-number radio is checked nothing is validated and the displayed number is
        // returned as it stands.
        if (this.activity.oldRadio.isChecked()) {
            intent = new Intent();
            intent.putExtra(ServiceProductEditChangePhoneActivity.EXTRA_PHONE_NUM, this.activity.phoneNumView.getText());
            intent.putExtra(ServiceProductEditChangePhoneActivity.EXTRA_PHONE_FIXED, this.activity.fixedInfoEdit.getText().toString());
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
            NBSEventTraceEngine.onClickEventExit();
        } else {
        	String phoneNum = ((AutoHideSoftInputEditView)this.activity.findViewById(R.id.edit_phone_num)).getText().toString();
          	if(!StringUtils.isMobileNumber(phoneNum)){
          		ToastUtils.show(this.activity.getActivity(), R.string.error_mobile_num_format);
                NBSEventTraceEngine.onClickEventExit();
          	}else{
            String code = ((AutoHideSoftInputEditView)this.activity.findViewById(R.id.edit_verify_code_info)).getText().toString();
              if(!StringUtils.isVerifyCode(code)){
          		ToastUtils.show(this.activity.getActivity(), R.string.error_verify_code_format);
                NBSEventTraceEngine.onClickEventExit();
            } else {
          	  VoSendSmsResult sendSmsMeta = this.activity.sentSmsResults.get(phoneNum);
        	  // The server check runs when no send result is cached for this exact number or its
        	  // message or verify value is blank, e.g. when the number was changed after the code
        	  // was sent; otherwise activity.verifyCode compares the typed code with the cached
        	  // verify value.
        	  if(sendSmsMeta == null || StringUtils.isBlank(sendSmsMeta.getMessage()) || StringUtils.isBlank(sendSmsMeta.getVerify())){
        	      ActionRequestHelper requestHelper = new ActionRequestHelper(ZhiyueApplication.getInstance().getModel());
      	          requestHelper.checkVerifyCode(phoneNum, code, new VerifyCodeCallback(this, view, phoneNum));
        	  } else if(this.activity.verifyCode(code, sendSmsMeta.getVerify())){
        		  intent = new Intent();
                  intent.putExtra(ServiceProductEditChangePhoneActivity.EXTRA_PHONE_NUM, phoneNum);
                  intent.putExtra(ServiceProductEditChangePhoneActivity.EXTRA_PHONE_FIXED, this.activity.fixedInfoEdit.getText().toString());
                  this.activity.setResult(Activity.RESULT_OK, intent);
                  this.activity.finish();
        	  } else {
        		  // A local mismatch re-enables the button and shows error_check_verify_code; the
        		  // screen stays open for another try.
        		  view.setClickable(true);
        		  ToastUtils.show(this.activity.getActivity(), R.string.error_check_verify_code);
        	  }
                NBSEventTraceEngine.onClickEventExit();
        	}
          }
        }
    }
}
