/*
 * Background task that loads the next page of the win board, 20 entries at a time, for the
 * activity's grabId and current type. The activity's next cursor is read when the query runs;
 * WinBoardLoadCallback stores the new cursor, where "-1" means no more pages.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinBoardMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class WinBoardQuery extends AsyncQueryTask<GrabWinBoardMeta> {

  /**
   * @param activity
   */
  WinBoardQuery(final GrabResultActivity activity) {
    this.activity = activity;
  }

  /**
   * @param res
   * @throws Exception
   */
  @Override
  protected void query(AsyncQueryTask<GrabWinBoardMeta>.QueryResult res) throws Exception {
    res.result =
        ZhiyueApplication
            .getInstance()
            .getModel()
            .loadMoreGrabResultListData(activity.grabId, activity.type, activity.next, "20");
  }

  final GrabResultActivity activity;
}
