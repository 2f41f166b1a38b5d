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
    // Consuming the back key down keeps the back key from closing the dialog.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
      return true;
    }

    return false;
  }
}
