/*
 * Follows TagLoadTask's load. It shows the header spinner when loading starts, then hides it and
 * either shows the groups or a failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class TagLoadCallback implements AsyncQueryTask.QueryCallback {
    final ClipTagFilterSelectorActivity activity;


    TagLoadCallback(ClipTagFilterSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);

    }

    @Override
    public void handle(Exception error, Object result, int returnCode) {
        // The result is cast without checks, so it must be the list that TagLoadTask produces.
        showResult(error, (List<ClipTagFilterMeta>) result, returnCode);
    }

    public void showResult(Exception error, final List<ClipTagFilterMeta> data, int returnCode) {
        activity.findViewById(R.id.header_progress).setVisibility(View.GONE);
        // A null list counts as a failure, but an empty list still goes to showTags and simply
        // empties the groups.
        if (error != null || data == null) {
            ToastUtils.show(activity.getActivity(), R.string.error_get_fail);

        } else {

            activity.showTags(data);


        }
    }

}
