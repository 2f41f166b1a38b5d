/*
 * Receives the win detail from GrabWinDetailTask and stores it on the activity, where
 * ShareClickListener later reads it. initData is called only when the response has code 0 and
 * non-null data. Every other path shows a load-failed notice instead.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class GrabWinDetailCallback implements AsyncQueryTask.QueryCallback{

    GrabBoardAllActivity activity;

    GrabWinDetailCallback(GrabBoardAllActivity act){
        activity = act;
    }

    @Override
    public void handle(Exception e, Object result, int taskId) {
        onDetailLoaded(e, (GrabWinDetailMeta) result, taskId);
    }

    @Override
    public void onBegin() {
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    public void onDetailLoaded(Exception e, GrabWinDetailMeta result, int taskId) {
        activity.loadingView.setVisibility(View.INVISIBLE);
        // The result is stored before any check, so a failed or error reply replaces any earlier
        // detail on the activity.
        activity.winDetail = result;
        if (e != null) {
            activity.notice(activity.getString(R.string.load_fail) + ":" + e.getMessage());
        }
        else if (activity.winDetail == null) {
            activity.noticeRes(R.string.load_fail);
        }
        else {
            // A non-zero code or missing data appends the server message to the load-fail text;
            // for example message M shows the load-fail string followed by ":M".
            if (activity.winDetail.getCode() == 0 && activity.winDetail.getData() != null) {
                activity.initData();
            }
            else {
                activity.notice(activity.getString(R.string.load_fail) + ":" + activity.winDetail.getMessage());
            }
        }
    }
}
