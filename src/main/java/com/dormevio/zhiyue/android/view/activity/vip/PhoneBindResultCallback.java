/*
 * Adapts an AsyncQueryTask reply to the phone-binding flow by casting the untyped result to
 * AppStartup and passing it to handleBindResult. On failure it restores the current step button
 * and shows the server message or a generic error. On success it refreshes application data,
 * stores verifiedPhone on the cached user if there is one, returns RESULT_OK with the phone and
 * verify code, cleans up, marks the activity finished and calls finishBind.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class PhoneBindResultCallback implements AsyncQueryTask.QueryCallback {

    final VipStepsActivity stepsActivity;

    PhoneBindResultCallback(VipStepsActivity stepsActivity) {
        this.stepsActivity = stepsActivity;
    }

    @Override
    public void handle(Exception e, Object result, int what) {
        // The result must be an AppStartup or null, or the cast throws ClassCastException; the
        // what code is passed on but handleBindResult does not read it.
        handleBindResult(e, (AppStartup) result, what);
    }

    @Override
    public void onBegin() {
    }

    public void handleBindResult(Exception exception, AppStartup result, int msgId) {
        // Status zero from getResult means success; any exception or missing reply is a failure.
        if (exception != null || result == null || result.getResult() != 0) {
            String msg = result != null && StringUtils.isNotBlank(result.getMessage()) ? result
                    .getMessage() : stepsActivity.getString(R.string.error_unknown);
            ((Button) stepsActivity.findViewById(stepsActivity.stepButtonIds[stepsActivity.stepIndex])).setClickable(true);
            stepsActivity.showNotice(msg);
        } else {
            stepsActivity.app.refreshData();
            User user = stepsActivity.app.getModel().getUser();
            if (user != null) {
                // Unlike PhoneBindActionCallback, the cached user gets verifiedPhone here, the
                // same value placed in the returned extra.
                user.setPhone(stepsActivity.verifiedPhone);
            }
            Intent data = new Intent();
            data.putExtra("PHONE_NUM", stepsActivity.verifiedPhone);
            data.putExtra("VERIFY_CODE", stepsActivity.verifyCode);
            stepsActivity.getActivity().setResult(Activity.RESULT_OK, data);
            stepsActivity.cleanup();
            stepsActivity.setFinished(true);
            stepsActivity.finishBind();
        }
    }
}
