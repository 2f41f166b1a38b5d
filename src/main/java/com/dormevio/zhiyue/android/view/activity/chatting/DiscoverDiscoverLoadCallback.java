/*
 * Drives the header progress bar around the discover-page query: it is shown when the query begins
 * and hidden when it ends. The result then goes to the activity, or a failure toast is shown.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverDiscover;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class DiscoverDiscoverLoadCallback implements AsyncQueryTask.QueryCallback {

    final DiscoverDiscoverActivity activity;
    
    DiscoverDiscoverLoadCallback(DiscoverDiscoverActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handle(Exception exception, Object result, int tag) {
        // result must be a DiscoverDiscover or null, or the cast throws.
        showDiscover(exception, (DiscoverDiscover) result, tag);
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
    }

    public void showDiscover(Exception exception, DiscoverDiscover discover, int tag) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // A null result with no exception also counts as a failure.
        if (exception == null && discover != null) {
            activity.showDiscover(discover);
        } else {
            ToastUtils.show(activity.getActivity(), R.string.error_get_fail);
        }
    }
}
