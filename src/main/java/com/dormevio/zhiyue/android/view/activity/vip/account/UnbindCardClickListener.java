/*
 * Click handler for unbinding the card. For a user with a non-blank phone it shows a confirm
 * dialog with OK and cancel buttons, and the OK handler starts phone verification. When no phone
 * is on record, no dialog appears.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UnbindCardClickListener implements View.OnClickListener {
    final MyCardActivity activity;

    UnbindCardClickListener(MyCardActivity myCardActivity) {
        this.activity = myCardActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (((ZhiyueApplication) this.activity.getApplicationContext()).getModel().isUserAnonymous()) {
            this.activity.finish();
        }
        if (StringUtils.isNotBlank(((ZhiyueApplication) this.activity.getApplicationContext()).getModel().getUser().getPhone())) {
            // The new UnbindConfirmListener is the dialog's OK handler, and it reaches the screen
            // through this listener's activity field.
            CommonDialogs.showTextDialog(this.activity.getActivity(), this.activity.getLayoutInflater(), this.activity.getString(R.string.unbind_card_confirm), null, this.activity.getString(R.string.btn_ok), this.activity.getString(R.string.btn_cancel), true, new UnbindConfirmListener(this), null);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
