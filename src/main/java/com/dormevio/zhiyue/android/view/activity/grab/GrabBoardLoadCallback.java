/*
 * Receives each page that GrabWinBoardLoadTask fetches and passes it to the list controller of the
 * tab named by activity.type. It stores the returned next cursor on the activity so that the
 * following load continues from there. The loading view is shown in onBegin and hidden again in
 * handle, on success or failure.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinBoardMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Handles the load of a board's next page, adding it to the list of whichever tab is active.
 */
class GrabBoardLoadCallback implements AsyncQueryTask.QueryCallback {

    GrabBoardAllActivity activity;

    GrabBoardLoadCallback(GrabBoardAllActivity act){
        activity = act;
    }

    @Override
    public void onBegin() {
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void handle(Exception e, Object result, int taskId) {
        activity.loadingView.setVisibility(View.INVISIBLE);
        // Both flags start true and are cleared only by what the page reports; a failed load never
        // reads them.
        boolean fullPage = true;
        boolean hasData = true;
        if (e != null || result == null) {
            activity.notice("加载失败，请重试");
        } else {
            GrabWinBoardMeta listMeta = (GrabWinBoardMeta) result;

            // A null or empty item list counts as no data, which shows the no-content message
            // instead of updating the has-more state.
            if (listMeta.getItems() == null || listMeta.getItems().size() <= 0) {
                hasData = false;
            }
            // A next cursor of "-1" marks the last page, so has-more is set to false; any other
            // value keeps it true.
            if (StringUtils.equals(listMeta.getNext(), "-1")) {
                fullPage = false;
            }
            // The cursor is stored even for the last page, so a further load would send "-1" as
            // next.
            activity.next = listMeta.getNext();
            // A type other than "win" or "do" changes neither list, although the cursor has
            // already been updated.
            if (StringUtils.equals(activity.type, "win")) {
                activity.winListController.appendData(listMeta.getItems());
                if (!hasData) {
                    activity.winListController.showNoData(activity.getString(R.string.no_community_message));
                } else {
                    activity.winListController.setHasMore(fullPage);
                }
            }
            else if(StringUtils.equals(activity.type, "do")){
                activity.doListController.appendData(listMeta.getItems());
                if (!hasData) {
                    activity.doListController.showNoData(activity.getString(R.string.no_community_message));
                } else {
                    activity.doListController.setHasMore(fullPage);
                }
            }
        }
    }
}
