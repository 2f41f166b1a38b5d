/*
 * On click, calls HelpTagSelectorActivity.startWarmUser with the dialog's context and does not
 * dismiss the dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.help.HelpTagSelectorActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UnMutualJoinListener implements View.OnClickListener {
  final Context context;
  final UnMutualDialog owner;

  UnMutualJoinListener(UnMutualDialog owner, Context context) {
    this.owner = owner;
    this.context = context;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    // context must be an Activity, or this cast throws ClassCastException.
    HelpTagSelectorActivity.startWarmUser((Activity) context, 52);
    NBSEventTraceEngine.onClickEventExit();
  }
}
