/*
 * Dismisses its UnMutualDialog on click; UnMutualDialog sets it on the ib_dum_close icon. The
 * dismiss sits between the NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UnMutualCloseListener implements View.OnClickListener {
  final UnMutualDialog owner;

  UnMutualCloseListener(UnMutualDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    this.owner.dismiss();
    NBSEventTraceEngine.onClickEventExit();
  }
}
