/*
 * Acts as the AsyncQueryTask callback for saving a profile ad from ProfileADEditStep2Activity.
 * onBegin creates the activity's loading dialog on first use and shows it. handle closes that
 * dialog and acts on the result. A rejected or failed save shows an error on the activity. A
 * successful save opens the current user's profile and finishes activities from the top of
 * ActivityStack down to and including the first OtherUserInfoActivity.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

import java.util.List;

class ProfileADSaveCallback implements AsyncQueryTask.QueryCallback<ActionMessage> {

    final ProfileADEditStep2Activity activity;
    ProfileADSaveCallback(ProfileADEditStep2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, ActionMessage actionMessage, int backPress) {
        handleSaveResult(e, actionMessage, backPress);
    }

    @Override
    public void onBegin() {
        // The loading dialog is stored on the activity and reused, so only the first save inflates
        // it.
        if (activity.progressDialog == null)
            activity.progressDialog = CommonDialogs
                    .showLoadingDialog(activity.getActivity(),
                            activity.getActivity().getLayoutInflater(),
                            R.string.msg_sending);
        activity.progressDialog.show();
    }


    public void handleSaveResult(Exception e, ActionMessage result, int backPress) {
        // The dialog is dismissed only if it is showing and the hosting activity is not already
        // finishing.
        if (activity.progressDialog != null
                && activity.progressDialog.isShowing()
                && !activity.getActivity().isFinishing()) {
            activity.progressDialog.dismiss();
        }

        // A server rejection shows its message and stops. An exception with no result shows
        // the exception's message and stops.
        if (result!=null&& result.getCode()!=0) {
            activity.showErrorMessage(result.getMessage());
            return;
        }
        if (e != null && result == null) {
            activity.showErrorMessage(e.getMessage());
            return;
        }
        // When both an exception and a code-0 result are present, none of the three branches runs,
        // so only the dialog dismissal happens.
        if (e == null
                && (result!=null && result.getCode() == 0)) {

            UserProfileNavigator
                    .startUserInfoById(activity.getActivity(),
                            activity.zhiyueModel.getUserId(), false);
            List<Activity> oss = ActivityStack.getInstance().getActivities();

            if (oss != null) {
                // Close activities from the top of the stack down to the user profile page
                for (int i = oss.size() - 1; i >= 0; i--) {
                    Activity oa = oss.get(i);

                    if (oa != null) {
                        // Counting down means a removal only affects indices at or above i, so the
                        // lower entries the loop has not yet visited keep their positions.
                        oa.finish();
                        oss.remove(oa);
                    }

                    // The OtherUserInfoActivity is finished before the break. For example, a stack
                    // of [Main, OtherUserInfo, Edit, Step2] finishes Step2, Edit and OtherUserInfo
                    // and keeps Main.
                    if (oa instanceof  OtherUserInfoActivity) {
                        break;
                    }
                }
            }

        }
    }

};
