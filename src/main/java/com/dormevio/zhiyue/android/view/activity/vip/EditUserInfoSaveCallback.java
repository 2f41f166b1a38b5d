/*
 * Serves as the QueryCallback for saving the profile: onBegin shows header_progress, and handle
 * casts the result and passes it to onProfileSaved. onProfileSaved hides the progress, reports the
 * outcome and sends exactly one tracking event. A zero result code opens a SignInSuccessDialog
 * with a SaveSuccessDialogCallback; any other code shows a notice.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the reply to saving the profile; the result is cast to UpdateUserResult.
 */
class EditUserInfoSaveCallback implements AsyncQueryTask.QueryCallback {
    final VipEditUserInfoActivity activity;

    EditUserInfoSaveCallback(VipEditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int type) {
        // A result that is not an UpdateUserResult makes this cast throw ClassCastException; null
        // passes through to the failure branch.
        onProfileSaved(e, (UpdateUserResult) result, type);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress)
                .setVisibility(View.VISIBLE);
    }

    public void onProfileSaved(Exception e, UpdateUserResult result, int type) {
        // Hiding comes first, so every path leaves the progress hidden.
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);

        // ids holds only the gender and is sent with both tracking calls.
        List<Object> ids = new ArrayList<Object>();
        ids.add(activity.gender);
        // A missing result is handled here as a failure, whether or not an exception was given.
        if (result == null) {
            activity.notice("资料保存失败");
            EventTracker
                    .trackGenericMobileAction(
                            ActionSource
                                    .build(ActionSource.AuthKeyType.SETUSERPROFILE,
                                            ids,
                                            ActionSource.NO_RESULT));
            // The early return means the event at the end is sent only when a result exists, so
            // each reply is tracked once.
            return;
        }

        // Result 0 means saved; a nonzero score is shown as a bonus, for example 5 becomes "+5".
        if (result.getResult() == 0) {
            SignInSuccessDialog d = new SignInSuccessDialog(
                    activity.getActivity(),
                    new SaveSuccessDialogCallback(this));
            if (result.getScore() != 0)
                d.show("资料保存成功！", "+" + result.getScore());
            else
                d.show("资料保存成功！", null);
        } else {
            // A blank server message falls back to the generic failure text.
            if (StringUtils.isBlank(result.getMessage()))
                activity.notice("资料保存失败");
            else
                activity.notice(result.getMessage());
        }
        // The tracked event carries the gender and the result code.
        EventTracker
                .trackGenericMobileAction(ActionSource
                        .build(ActionSource.AuthKeyType.SETUSERPROFILE,
                                ids, "" + result.getResult()));
    }
}
