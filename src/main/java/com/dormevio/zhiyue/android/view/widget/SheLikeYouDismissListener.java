/*
 * Set on SheLikeYouDialog's root view, so any click that reaches the root itself rather than a
 * child closes the dialog, between the NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SheLikeYouDismissListener implements View.OnClickListener {
  final SheLikeYouDialog owner;

  SheLikeYouDismissListener(SheLikeYouDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    this.owner.dismiss();
    NBSEventTraceEngine.onClickEventExit();
  }
}
