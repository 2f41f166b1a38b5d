/*
 * Loads one page of the board for the activity's current tab, starting from its stored next
 * cursor. GrabBoardLoadCallback then appends the page and updates the cursor, so each load depends
 * on the previous one having finished.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinBoardMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class GrabWinBoardLoadTask extends AsyncQueryTask<GrabWinBoardMeta> {
    GrabBoardAllActivity activity;

    GrabWinBoardLoadTask(GrabBoardAllActivity act){
        activity = act;
    }

    @Override
    protected void query(QueryResult holder) throws Exception {
        // The page size is fixed at "20" and the first argument at "0". type and next are read
        // when the query runs, not when the task is built.
        GrabWinBoardMeta listMeta = ZhiyueApplication.getInstance().getModel().loadMoreGrabResultListData("0", activity.type, activity.next, "20");
        holder.result = listMeta;
    }
}
