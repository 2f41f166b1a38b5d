/*
 * Closes its SheLikeYouDialog when the close icon is tapped, with the dismiss placed between the
 * NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SheLikeYouCloseListener implements View.OnClickListener {
  final SheLikeYouDialog owner;

  SheLikeYouCloseListener(SheLikeYouDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    this.owner.dismiss();
    NBSEventTraceEngine.onClickEventExit();
  }
}
