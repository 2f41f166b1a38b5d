/*
 * Opens SelectPublishActivity from the controller's activity when clicked. The start call sits
 * between NBSEventTraceEngine enter and exit calls, so the click is traced.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.SelectPublishActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PublishClickListener implements View.OnClickListener {
   final DistrictMenuWithFeedController controller;

   PublishClickListener(DistrictMenuWithFeedController controller) {
      this.controller = controller;
   }

   @Override
   public void onClick(View view) {
      NBSEventTraceEngine.onClickEventEnter(view, this);
      SelectPublishActivity.start(this.controller.getActivity());
      NBSEventTraceEngine.onClickEventExit();
   }
}
