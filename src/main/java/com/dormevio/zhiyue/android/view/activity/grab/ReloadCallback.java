package com.dormevio.zhiyue.android.view.activity.grab;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

/**
 * List callback that ignores has-more changes and lets the activity react when a page has loaded.
 */
class ReloadCallback implements LoadMoreAdapter.ListCallback {

  ReloadCallback(final GrabResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onHasMore(boolean hasMore) {}

  @Override
  public void onListLoaded(List<Object> list) {
    activity.afterListLoaded();
  }

  final GrabResultActivity activity;
}
