/*
 * Shows the header progress while the user's own groups load and hides it when they finish. It
 * then either passes the groups to the activity or shows a failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverMyGroups;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class DiscoverMyGroupsLoadCallback implements AsyncQueryTask.QueryCallback {

    final DiscoverGroupNewActivity activity;

    DiscoverMyGroupsLoadCallback(DiscoverGroupNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception exception, Object result, int tag) {
        // result must be a DiscoverMyGroups or null, or the cast throws.
        showMyGroups(exception, (DiscoverMyGroups) result, tag);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void showMyGroups(Exception exception, DiscoverMyGroups myGroups, int tag) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        if (exception == null && myGroups != null) {
            activity.showGroups(myGroups);
        } else {
            // The toast appends the exception message after a colon; a null result with no
            // exception gives the load-failure text followed by a bare colon.
            ToastUtils.show(activity.getActivity(), activity.getString(R.string.load_fail) + ":" + (exception != null ? exception.getMessage() : ""));
        }
    }
}
