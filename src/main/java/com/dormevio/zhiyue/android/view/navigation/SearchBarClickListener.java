/*
 * Opens SquareSearchActivity when the search bar is clicked. overridePendingTransition(0, 0) is
 * then called, so the switch runs without an animation.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchBarClickListener implements View.OnClickListener {
   final DistrictMenuWithFeedController controller;

   SearchBarClickListener(DistrictMenuWithFeedController controller) {
      this.controller = controller;
   }

   @Override
   public void onClick(View view) {
      NBSEventTraceEngine.onClickEventEnter(view, this);
      SquareSearchActivity.start(this.controller.getActivity());
      // This has to come right after the start call so that it replaces that transition.
      this.controller.getActivity().overridePendingTransition(0, 0);
      NBSEventTraceEngine.onClickEventExit();
   }
}
