/*
 * Closes the owning activity when the header's back button is tapped, inside click-trace enter and
 * exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.sub.img.photo;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener implements View.OnClickListener {
  final TopBarController owner;

  BackClickListener(TopBarController owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // The activity is read from the controller at click time, so finishing covers whatever
    // activity the controller was built with.
    owner.activity.finish();
    NBSEventTraceEngine.onClickEventExit();
  }
}
