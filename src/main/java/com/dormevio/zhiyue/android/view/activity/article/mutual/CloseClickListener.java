/*
 * Closes MutualThankListActivity when the view is tapped, with the finish call placed between the
 * NBSEventTraceEngine enter and exit calls that bracket the click.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {
  final MutualThankListActivity activity;

  CloseClickListener(MutualThankListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    activity.finish();
    NBSEventTraceEngine.onClickEventExit();
  }
}
