/*
 * Validates the old, new and confirmation passwords typed into the change-password step and, if
 * they pass, sends a changePassword request through the activity's accountApi, with a
 * ChangePasswordCallback for the reply. Errors appear in an inline hint view. That view is hidden
 * at the start of every click so that an error from an earlier attempt does not stay on screen.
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
class ChangePasswordClickListener implements View.OnClickListener {

    final VipStepsActivity stepsActivity;

    ChangePasswordClickListener(VipStepsActivity stepsActivity) {
        this.stepsActivity = stepsActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ((TextView) stepsActivity.findViewById(R.id.text_change_password_hint)).setVisibility(View.INVISIBLE);
        // The three fields are read as plain strings on each click, with no trimming.
        String oldPsd = ((AutoHideSoftInputEditView) stepsActivity.findViewById(R.id.input_old_password)).getText().toString();
        String newPsd = ((AutoHideSoftInputEditView) stepsActivity.findViewById(R.id.input_new_password)).getText().toString();
        String newPsdConfirm = ((AutoHideSoftInputEditView) stepsActivity.findViewById(R.id.input_new_password_confirm)).getText().toString();
        // Blank old or new passwords are rejected first. The confirmation is only compared for
        // equality, so a blank confirmation with a filled new password fails with the not-same
        // message.
        if (StringUtils.isBlank(oldPsd) || StringUtils.isBlank(newPsd)) {
            ((TextView) stepsActivity.findViewById(R.id.text_change_password_hint)).setText(R.string.error_password_null);
            ((TextView) stepsActivity.findViewById(R.id.text_change_password_hint)).setVisibility(View.VISIBLE);

        } else if (!newPsd.equals(newPsdConfirm)) {
            ((TextView) stepsActivity.findViewById(R.id.text_change_password_hint)).setText(R.string.error_password_not_same);
            ((TextView) stepsActivity.findViewById(R.id.text_change_password_hint)).setVisibility(View.VISIBLE);
        } else {
            ((Button) stepsActivity.findViewById(stepsActivity.stepButtonIds[stepsActivity.stepIndex])).setClickable(false);
            // The current step button is made unclickable before the request is sent, so taps are
            // ignored until the callback restores it on failure.
            stepsActivity.accountApi.changePassword(oldPsd, newPsd, new ChangePasswordCallback(this));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
