/*
 * Handles the submit tap on the reset-password step of VipStepsActivity. It hides any earlier
 * hint, shows an error hint when the password field is blank, and otherwise hands the password to
 * the activity's verifyPhone.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class StepsResetPasswordSubmitListener implements View.OnClickListener {

    final VipStepsActivity stepsActivity;

    StepsResetPasswordSubmitListener(VipStepsActivity stepsActivity) {
        this.stepsActivity = stepsActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ((TextView) stepsActivity.findViewById(R.id.text_reset_password_hint)).setVisibility(View.INVISIBLE);
        String password = ((AutoHideSoftInputEditView) stepsActivity.findViewById(R.id.input_reset_password)).getText().toString();
        // A blank password, as judged by StringUtils.isBlank, only shows the error hint. Otherwise
        // the current step's button, found through stepButtonIds[stepIndex], is made unclickable
        // before verifyPhone runs, so a second tap cannot start a second request while the first
        // one is still running.
        if (StringUtils.isBlank(password)) {
            ((TextView) stepsActivity.findViewById(R.id.text_reset_password_hint)).setText(R.string.error_password_null);
            ((TextView) stepsActivity.findViewById(R.id.text_reset_password_hint)).setVisibility(View.VISIBLE);

        } else {
            ((Button) stepsActivity.findViewById(stepsActivity.stepButtonIds[stepsActivity.stepIndex])).setClickable(false);
            stepsActivity.verifyPhone(password);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
