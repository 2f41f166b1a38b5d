/*
 * Closes the share dialog when the preview layer is clicked, between click-trace calls, just as
 * the cancel button's handler does.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click handler for the preview layer: closes the share dialog.
 */
@NBSInstrumented
final class SharePreviewDismissListener implements View.OnClickListener {
  /**
   * Bound once at construction, so the listener can only be made after the dialog exists.
   */
  final Dialog dialog;

  SharePreviewDismissListener(Dialog dialog) {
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
