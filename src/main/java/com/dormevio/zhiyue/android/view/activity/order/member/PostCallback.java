/*
 * Tracks a group notice post for MemberGroupNoticeActivity. onBegin disables the post button and
 * shows the progress bar, and handle restores both before reporting the outcome. A failure shows a
 * toast and then the activity's retry dialog, while a success shows a confirmation and closes the
 * screen.
 */
package com.dormevio.zhiyue.android.view.activity.order.member;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.ActionTask.ActionCallback;

class PostCallback implements ActionCallback {
    final MemberGroupNoticeActivity activity;

    PostCallback(MemberGroupNoticeActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onBegin() {
        // Making the button unclickable here keeps a second tap from starting another post until
        // handle runs.
        activity.findViewById(R.id.btn_post).setClickable(false);
        activity.findViewById(R.id.header_progress).setVisibility(
                View.VISIBLE);
    }

    @Override
    public void handle(Exception e, ActionMessage actionMessage) {
        activity.findViewById(R.id.btn_post).setClickable(true);
        activity.findViewById(R.id.header_progress)
                .setVisibility(View.GONE);
        if (e != null || actionMessage.getCode() != 0) {
            // An exception is shown through showError; a nonzero code without an exception shows
            // the fixed error_send_sms message instead.
            if (e != null) {
                ToastUtils.showError(activity.getActivity(), e);
            } else {
                ToastUtils.show(activity.getActivity(),
                        R.string.error_send_sms);
            }
            // failed.
            activity.showRetryDialog();
        } else {
            ToastUtils.show(activity.getActivity(),
                    R.string.member_group_notice_post_success);
            activity.finish();
        }

    }
}
