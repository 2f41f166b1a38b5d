/*
 * Click listener bound to one dialog at construction; every click dismisses that same dialog.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Cancel button handler: closes the share dialog.
 */
@NBSInstrumented
final class ShareDialogCancelListener implements View.OnClickListener {
  /**
   * Fixed when the listener is made, so one listener serves exactly one dialog, and a new dialog
   * needs a new listener.
   */
  final Dialog dialog;

  ShareDialogCancelListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);

    // Dismisses the dialog between the trace enter and exit calls.
    this.dialog.dismiss();
    NBSEventTraceEngine.onClickEventExit();
  }

}
