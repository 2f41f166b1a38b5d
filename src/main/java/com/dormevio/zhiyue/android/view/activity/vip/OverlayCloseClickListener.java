/*
 * Dismisses an OverlayDialog when the view this listener is attached to is clicked.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Each click is wrapped in trace enter and exit calls, so the dismiss runs between them.
 */
@NBSInstrumented
class OverlayCloseClickListener implements View.OnClickListener {
   /**
    * Each listener is tied to one dialog for its whole life.
    */
   final OverlayDialog dialog;

   OverlayCloseClickListener(OverlayDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      NBSEventTraceEngine.onClickEventEnter(v, this);
      // Keep dismiss between enter and exit so the traced event spans it.
      dialog.dismiss();
      NBSEventTraceEngine.onClickEventExit();
   }
}
