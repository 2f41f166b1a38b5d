/*
 * Opens the phone-change screen for a result, passing the current user's phone number. The number
 * is read from the application-wide ZhiyueModel. If there is no model or no user, null is passed
 * instead.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditChangePhoneActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChangePhoneClickListener implements View.OnClickListener{

    final ServiceProviderEditFragment providerFragment;
    ChangePhoneClickListener(ServiceProviderEditFragment fragment)
    {
        providerFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        String phone = null;
        if (model != null && model.getUser() != null) {
            phone = model.getUser().getPhone();
        }
        // Request code 4 identifies this launch when its result comes back.
        ServiceProductEditChangePhoneActivity.startForResult(providerFragment, phone, 4);
        NBSEventTraceEngine.onClickEventExit();
    }
}
