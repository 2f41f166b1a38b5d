/*
 * Set on the root view of SendSuperLikeDialog, so a click that reaches the root view itself closes
 * the dialog; the dismiss sits between the NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissOnClickListener implements View.OnClickListener {
  final SendSuperLikeDialog owner;

  DismissOnClickListener(SendSuperLikeDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    this.owner.dismiss();
    NBSEventTraceEngine.onClickEventExit();
  }
}
