/*
 * Handles the startup query result for the district screen. It always stops the refresh indicator
 * and refreshes the current user id and the VIP controller. When built with reloadFlag, it tears
 * down the header pager and rebuilds it from the startup settings. It then fills the list from the
 * portal items cached in the model, not from the query result, and shows or hides the empty state
 * by the list's data count.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AppPortalItems;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class DistrictStartupCallback implements AsyncQueryTask.QueryCallback {
   final DistrictMenuWithFeedController controller;
   final boolean reloadFlag;

   DistrictStartupCallback(DistrictMenuWithFeedController controller, boolean reloadFlag) {
      this.controller = controller;
      this.reloadFlag = reloadFlag;
   }

   @Override
   public void onBegin() {
   }

   @Override
   public void handle(Exception ex, Object result, int requestId) {
      // Casts the untyped query result to AppStartup before handing it on.
      this.onStartupResult(ex, (AppStartup)result, requestId);
   }

   public void onStartupResult(Exception e, AppStartup result, int requestId) {
      this.controller.feedList.stopRefresh();
      this.controller.currentUserId = this.controller.zhiyueModel.getUserId();
      if(this.controller.zhiyueApp.getVipController() != null) {
         this.controller.zhiyueApp.getVipController().refresh();
      }

      if(this.reloadFlag) {
         Logger.e("DistrictMenuWithFeedController", "ON false");
         ViewGroup navigationRoot;
         // The old header's children are removed and the reference is cleared, so
         // initNavigationPager builds a new pager, which is then set as the list header.
         if(this.controller.pagerView != null) {
            navigationRoot = (ViewGroup)((ViewGroup)this.controller.pagerView).findViewById(R.id.headline_root);
            navigationRoot.removeAllViews();
            this.controller.pagerView = null;
         }

         // With a null result, the previous settings stay and setupHeadline is skipped, but the
         // pager is still rebuilt.
         if(result != null) {
            this.controller.userSettings.setIsCity(result.getIsCity());
            this.controller.userSettings.setHomeBanner(result.getHomeBanner());
            // Only a homeBanner value of 1 turns the banner on. The flag is saved both on the
            // controller and in the model.
            this.controller.homeBannerEnabled = result.getHomeBanner() == 1;
            this.controller.zhiyueModel.setHomebanner(this.controller.homeBannerEnabled);
         }

         if(result != null) {
            this.controller.setupHeadline(null);
         }

         this.controller.initNavigationPager();
         this.controller.feedList.setHeaderView(this.controller.pagerView);
      }

      AppPortalItems appPortalItems = this.controller.zhiyueApp.getModel().getAppPortalItemsNewManager().getAppPortalItemsNew();
      // Data, pin count and paging are updated only when the cached list is non-empty; otherwise
      // the list keeps what it had.
      if(appPortalItems != null && appPortalItems.getAppPortalItems() != null && appPortalItems.getAppPortalItems().size() > 0) {
         this.controller.feedList.setData(appPortalItems.getAppPortalItems());
         // DistrictArticleLinkHandler subtracts this pinCount to rank unpinned articles.
         this.controller.pinCount = appPortalItems.getPinCount();
         // A next cursor of "-1" marks the last page. Any other value enables load-more.
         if(!StringUtils.equals(appPortalItems.getNext(), "-1")) {
            this.controller.feedList.setHasMore(true);
         } else {
            this.controller.feedList.setHasMore(false);
         }
      }

      this.controller.setPortalItemNoneVisible(this.controller.feedList.getDataCount() <= 0);
   }
}
