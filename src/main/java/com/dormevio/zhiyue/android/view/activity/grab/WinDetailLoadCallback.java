/*
 * Handles the grab detail load. onBegin shows the header progress. handle casts the result and
 * passes it to showWinDetail, which stores it on the activity and calls initData only for a usable
 * reply.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class WinDetailLoadCallback implements AsyncQueryTask.QueryCallback {

  /**
   * @param activity
   */
  WinDetailLoadCallback(final GrabResultActivity activity) {
    this.activity = activity;
  }

  /**
   * @param exception
   * @param result
   * @param queryId
   */
  @Override
  public void handle(Exception exception, Object result, int queryId) {
    GrabWinDetailMeta detail = (GrabWinDetailMeta) result;
    showWinDetail(exception, detail, queryId);
  }

  @Override
  public void onBegin() {
    activity.headerProgress.setVisibility(View.VISIBLE);
  }

  /**
   * @param exception
   * @param result
   * @param queryId
   */
  public void showWinDetail(Exception exception, GrabWinDetailMeta result, int queryId) {
    // The progress is hidden before any check, so every outcome clears it.
    activity.headerProgress.setVisibility(View.INVISIBLE);
    // The result is stored before the checks, so a failed load still replaces the previous
    // detailMeta.
    activity.detailMeta = result;
    if (exception != null) {
      activity.notice(activity.getString(R.string.load_fail) + ":" + exception.getMessage());
      return;
    }
    if (activity.detailMeta == null) {
      activity.noticeRes(R.string.load_fail);
      return;
    }
    // A usable reply has code 0 and non-null data. Otherwise the server message is shown after the
    // load_fail text, joined by a colon.
    if (activity.detailMeta.getCode() == 0 && activity.detailMeta.getData() != null) {
      activity.initData();
    } else {
      activity.notice(activity.getString(R.string.load_fail) + ":"
          + activity.detailMeta.getMessage());
    }
  }

  final GrabResultActivity activity;
}
