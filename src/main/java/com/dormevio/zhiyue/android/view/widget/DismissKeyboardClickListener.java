/*
 * On click, closes the given dialog and then toggles the soft keyboard through
 * WantPriceInputDialog's input method manager.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissKeyboardClickListener implements View.OnClickListener {
  final Dialog dialog;
  final WantPriceInputDialog owner;

  DismissKeyboardClickListener(WantPriceInputDialog owner, Dialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);

    this.dialog.dismiss();
    // toggleSoftInput flips the keyboard's state rather than hiding it, so this only closes the
    // keyboard if it is open when the click arrives.
    this.owner.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    NBSEventTraceEngine.onClickEventExit();
  }
}
