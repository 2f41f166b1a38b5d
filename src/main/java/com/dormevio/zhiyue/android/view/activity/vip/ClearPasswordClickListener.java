/*
 * Click handler that empties the presenter's code input box. The trace engine's enter and exit
 * calls wrap the work, so each click is recorded as one event.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearPasswordClickListener implements View.OnClickListener {
   final VipLoginPresenter presenter;

   ClearPasswordClickListener(VipLoginPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onClick(View v) {
      NBSEventTraceEngine.onClickEventEnter(v, this);
      presenter.views.verifyCodeInput.setText("");
      NBSEventTraceEngine.onClickEventExit();
   }
}
