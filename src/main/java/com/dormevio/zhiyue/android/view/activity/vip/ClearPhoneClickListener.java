/*
 * Click handler that empties the presenter's phone input box. Clearing the box also fires the
 * presenter's phone watcher, which hides this clear button because the text length is then zero.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearPhoneClickListener implements View.OnClickListener {
   final VipLoginPresenter presenter;

   ClearPhoneClickListener(VipLoginPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onClick(View v) {
      NBSEventTraceEngine.onClickEventEnter(v, this);
      presenter.views.phoneInput.setText("");
      NBSEventTraceEngine.onClickEventExit();
   }
}
