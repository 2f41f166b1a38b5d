/*
 * Reloads the activity's doers whenever the list adapter reports updated items; it ignores the
 * updated list itself and any load-more notice.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

class ReloadCallback implements LoadMoreAdapter.ListCallback {

  ReloadCallback(final GrabResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMore(boolean hasMore) {}

  @Override
  public void onItemsUpdated(List<Object> list) {
    activity.reloadDoers();
  }

  final GrabResultActivity activity;
}
