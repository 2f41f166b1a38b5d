/*
 * Handles the confirm button of a ScoreDingDialogFragment's dialog: it closes the dialog and
 * reports true to the fragment's resultListener.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ScoreConfirmClickListener
  implements View.OnClickListener
{
  final ScoreDingDialogFragment dialogFragment;
  final Dialog dialog;

  ScoreConfirmClickListener(ScoreDingDialogFragment dialogFragment, Dialog dialog)
  {
    this.dialogFragment = dialogFragment;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    // The dialog is dismissed first, even when no listener is set. The listener is read at click
    // time, not captured.
    this.dialog.dismiss();
    if (this.dialogFragment.resultListener != null)
      this.dialogFragment.resultListener.onResult(true);
    NBSEventTraceEngine.onClickEventExit();
  }
}
