/*
 * Shows a confirm dialog offering to call the activity's servicePhone; the confirm button hands
 * off to a DialConfirmClickListener, which dials the number, and the cancel button has no
 * listener.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CallDialogClickListener implements View.OnClickListener {

    final VipStepsActivity stepsActivity;

    CallDialogClickListener(VipStepsActivity stepsActivity) {
        this.stepsActivity = stepsActivity;
    }

    @Override
    public void onClick(View v) {
        // The NBSEventTraceEngine enter call here pairs with the exit call at the end, so any code
        // added to this method belongs between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // servicePhone is read when the user taps, not when the listener is built, so it shows
        // whatever value the activity holds at that moment.
        CommonDialogs.showTextDialog(stepsActivity.getActivity(), stepsActivity.getActivity().getLayoutInflater(),
                stepsActivity.getString(R.string.call), stepsActivity.servicePhone, stepsActivity.getString(R.string.btn_ok), stepsActivity.getString(R.string.btn_cancel),
                true, new DialConfirmClickListener(this), null);
        NBSEventTraceEngine.onClickEventExit();
    }
}
