/*
 * Opens the controller's message center when clicked. The call is wrapped in NBSEventTraceEngine
 * enter and exit calls for click tracing.
 */
package com.dormevio.zhiyue.android.view.navigation;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReloadClickListener implements View.OnClickListener {
   final DistrictMenuWithFeedController controller;

   ReloadClickListener(DistrictMenuWithFeedController controller) {
      this.controller = controller;
   }

   @Override
   public void onClick(View view) {
      NBSEventTraceEngine.onClickEventEnter(view, this);
      this.controller.openMessageCenter();
      NBSEventTraceEngine.onClickEventExit();
   }
}
