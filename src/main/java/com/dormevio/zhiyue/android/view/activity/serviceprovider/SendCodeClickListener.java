/*
 * Handles taps on the send-code button of ServiceProductEditChangePhoneActivity: reads the number
 * from the edit_phone_num field, checks its format and whether the activity's canSendCode allows
 * it, then requests a typed verify code through an OrderItemLoader with a SendCodeCallback bound
 * to that number.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SendCodeClickListener implements View.OnClickListener {
    final ServiceProductEditChangePhoneActivity activity;

    SendCodeClickListener(ServiceProductEditChangePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        String phoneNum = ((AutoHideSoftInputEditView)this.activity.findViewById(R.id.edit_phone_num)).getText().toString();
      	// A bad format shows a toast, while a refusal from canSendCode returns with no message
      	// here; each branch closes the click trace exactly once.
      	if(!StringUtils.isMobileNumber(phoneNum)){
      		ToastUtils.show(this.activity.getActivity(), R.string.error_mobile_num_format);
            NBSEventTraceEngine.onClickEventExit();
        } else if(!this.activity.canSendCode(phoneNum)){ 
            NBSEventTraceEngine.onClickEventExit();
        } else {
        	OrderItemLoader orderItemLoader= new OrderItemLoader(ZhiyueApplication.getInstance().getModel());
    		orderItemLoader.sendTypedVerifyCode(phoneNum, new SendCodeCallback(this, phoneNum));
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
