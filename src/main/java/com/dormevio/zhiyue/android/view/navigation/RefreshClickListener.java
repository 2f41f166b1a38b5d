/*
 * Starts a refresh of the district feed when clicked. If the list is already loading more or
 * refreshing, nothing happens, so repeated taps do not start overlapping requests.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RefreshClickListener implements View.OnClickListener {
   final DistrictMenuWithFeedController controller;

   RefreshClickListener(DistrictMenuWithFeedController controller) {
      this.controller = controller;
   }

   @Override
   public void onClick(View view) {
      NBSEventTraceEngine.onClickEventEnter(view, this);
      if(!this.controller.feedList.isLoading() && !this.controller.feedList.isRefreshing()) {
         this.controller.feedList.setRefreshing();
      }

      NBSEventTraceEngine.onClickEventExit();
   }
}
