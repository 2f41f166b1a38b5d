/*
 * Handles the reply to a set-password request made from the edit-detail activity. onBegin shows
 * the header spinner. onStartupResult hides it, then on failure reports the error and makes the
 * step button clickable again. On success it refreshes VIP and app data and opens the user-info
 * editor. The outcome is logged in both cases.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.view.order.ActionRequestHelper;

class VipSetPasswordCallback implements ActionRequestHelper.ActionCallback {
    final VipEditDetailActivity activity;

    /**
     * Position in the activity's stepButtonIds of the button that becomes clickable again after a
     * failure.
     */
    final int index;

    VipSetPasswordCallback(VipEditDetailActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    /**
     * The plain action reply is ignored; all the work happens in onStartupResult.
     */
    @Override
    public void handle(Exception e, ActionMessage result) {

    }

    @Override
    public void onStartupResult(Exception e, AppStartup result) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);

        // Failure covers an exception, a missing result or a non-zero code. The server message is
        // shown when it is not blank, otherwise the unknown-error string.
        if (e != null || result == null || result.getResult() != 0) {
            String msg = (result == null || !StringUtils.isNotBlank(result
                    .getMessage())) ? activity.getString(R.string.error_unknown)
                    : result.getMessage();
            ((Button) activity.findViewById(activity.stepButtonIds[index])).setClickable(true);
            activity.notice(msg);
        } else {

            // The VIP controller may be absent, so it is refreshed only when present.
            if (activity.app.getVipController() != null) {
                activity.app.getVipController().refresh();
            }

            activity.app.refreshData();

            VipEditUserInfoActivity.startForResult(activity.getActivity(), 1);
        }

        // Tracking runs on every outcome: a result code of 3 is sent as "3", and a missing result
        // is sent as NO_RESULT.
        EventTracker.trackGenericMobileAction(
                ActionSource.build(
                        ActionSource.AuthKeyType.SETPASSWD, "",
                        (result != null ? (result.getResult() + "")
                                : ActionSource.NO_RESULT)));
    }
}
