/*
 * Click handler that opens a two-button text dialog offering a voice verification code. Its
 * confirm button is wired to PhoneLoginVoiceCodeConfirmListener, which is given this listener and
 * can reach the presenter through it.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallInClickListener implements View.OnClickListener {
    /**
     * Supplies the activity used for the dialog, its layout inflater and every label.
     */
    final PhoneLoginPresenter presenter;

    CallInClickListener(PhoneLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Title, body, confirm and cancel texts are all read from string resources when the click
        // happens, so changing the wording needs no code change here.
        CommonDialogs
                .showTextDialog(
                        presenter.activity,
                        presenter.activity.getLayoutInflater(),
                        presenter.activity.getString(R.string.sms_voice_code),
                        presenter.activity
                                .getString(R.string.sms_voice_code_content),
                        presenter.activity.getString(R.string.receive),
                        presenter.activity.getString(R.string.btn_cancel),
                        true,
                        new PhoneLoginVoiceCodeConfirmListener(this), null);
        NBSEventTraceEngine.onClickEventExit();
    }

}
