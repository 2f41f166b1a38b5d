/*
 * Dismisses SuperLikeDialog when its OK button is tapped and does nothing else, between the
 * NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SuperLikeOkListener implements View.OnClickListener {
  final SuperLikeDialog owner;

  SuperLikeOkListener(SuperLikeDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    this.owner.dismiss();
    NBSEventTraceEngine.onClickEventExit();
  }
}
