/*
 * Background task that fetches the grab detail for the activity's grabId, which is read when the
 * query runs. The returned meta becomes the task result that WinDetailLoadCallback receives.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class WinDetailQuery extends AsyncQueryTask<GrabWinDetailMeta> {

  /**
   * @param activity
   */
  WinDetailQuery(final GrabResultActivity activity) {
    this.activity = activity;
  }

  /**
   * @param res
   * @throws Exception
   */
  @Override
  protected void query(AsyncQueryTask<GrabWinDetailMeta>.QueryResult res) throws Exception {
    res.result =
        ZhiyueApplication.getInstance().getModel()
            .grabWinDetail(activity.grabId, "");
  }

  final GrabResultActivity activity;
}
