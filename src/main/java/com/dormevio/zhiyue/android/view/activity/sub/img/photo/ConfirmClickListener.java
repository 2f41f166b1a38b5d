/*
 * Passes a tap on the header's OK button to the controller's OnConfirmListener, inside click-trace
 * enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.photo;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmClickListener implements View.OnClickListener {
  final TopBarController owner;

  ConfirmClickListener(TopBarController owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // The listener is the one given to the controller's constructor; a null one would fail only on
    // the first tap.
    owner.confirmListener.onConfirm();
    NBSEventTraceEngine.onClickEventExit();
  }
}
