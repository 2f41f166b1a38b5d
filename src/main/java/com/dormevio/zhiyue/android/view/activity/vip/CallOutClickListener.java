/*
 * Click handler that opens a dialog titled with the service phone number and hands the confirm
 * button to DialPhoneListener. DialPhoneListener reads the number back from this object to place
 * the call.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallOutClickListener implements View.OnClickListener {
    final PhoneLoginPresenter presenter;
    /**
     * Used both as the dialog title and, through DialPhoneListener, as the number dialed; it is
     * fixed at construction, so a later change to the service phone is not picked up.
     */
    final String phoneNumber;

    CallOutClickListener(PhoneLoginPresenter presenter, String phoneNumber) {
        this.presenter = presenter;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The content argument is null here, unlike the voice-code dialog in CallInClickListener.
        CommonDialogs
                .showTextDialog(
                        presenter.activity,
                        presenter.activity.getLayoutInflater(),
                        phoneNumber,
                        null,
                        presenter.activity.getString(R.string.call_phone),
                        presenter.activity.getString(R.string.btn_cancel),
                        true,
                        new DialPhoneListener(this), null);
        NBSEventTraceEngine.onClickEventExit();
    }

}
