/*
 * Result handler for the register request, holding the activity and the index of the step button
 * locked when the request was sent. When there is no exception and the result code is 0, it
 * refreshes the VIP controller (when present) and the app data. It then sets RESULT_OK and
 * finishes the activity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class RegisterResultCallback implements AsyncQueryTask.QueryCallback {
    final int buttonIndex;
    final VipRegisterActivity activity;

    RegisterResultCallback(VipRegisterActivity activity, int index) {
        this.activity = activity;
        this.buttonIndex = index;
    }

    @Override
    public void handle(Exception e, Object data, int whatToLoad) {
        handleRegisterResult(e, (AppStartup) data, whatToLoad);
    }

    @Override
    public void onBegin() {
    }

    public void handleRegisterResult(Exception e, AppStartup result, int whatToLoad) {
        if (e == null) {
            if (result != null
                    && result.getResult() == 0) {
                //注册成功
                if (null != activity.app.getVipController()) {
                    activity.app.getVipController().refresh();
                }
                activity.app.refreshData();
                activity.getActivity().setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            }
        }
        String error = "";
        // Any other outcome, including an exception with a null result, shows the server message
        // if it is not blank, else the unknown error text. It also makes the step button clickable
        // again so the user can retry.
        if (result != null && StringUtils.isNotBlank(result
                .getMessage())) {
            error = result.getMessage();
        } else {
            error = activity.getString(R.string.error_unknown);
        }
        Button button = (Button) activity.findViewById(activity.stepButtonIds[buttonIndex]);
        button.setClickable(true);
        activity.noticeText(error);
    }
}
