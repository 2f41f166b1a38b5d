package com.dormevio.zhiyue.android.view.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

class ScoreKeyListener
  implements DialogInterface.OnKeyListener
{
  final ScoreDingDialogFragment dialogFragment;

  ScoreKeyListener(ScoreDingDialogFragment dialogFragment)
  {
    this.dialogFragment = dialogFragment;
  }

  @Override
  public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent)
  {
    // Key code 4 is BACK and action 0 is ACTION_DOWN. Consuming it keeps the back key from closing
    // the dialog.
    if ((keyCode == 4) && (keyEvent.getAction() == 0)) {
      return true;
    }

    return false;
  }
}
