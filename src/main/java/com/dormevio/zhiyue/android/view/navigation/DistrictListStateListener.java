/*
 * Forwards list events to the controller. A load-more or refresh request becomes refreshFeed with
 * the same flag. Any items update triggers loadPortalItems, and the items passed in are ignored.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;

import java.util.List;

class DistrictListStateListener implements LoadMoreAdapter.ListCallback {
   final DistrictMenuWithFeedController controller;

   DistrictListStateListener(DistrictMenuWithFeedController controller) {
      this.controller = controller;
   }

   @Override
   public void onLoadMore(boolean isRefresh) {
      this.controller.refreshFeed(isRefresh);
   }

   @Override
   public void onItemsUpdated(List<Object> items) {
      this.controller.loadPortalItems();
   }
}
