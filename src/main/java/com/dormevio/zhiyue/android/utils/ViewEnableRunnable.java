/*
 * Re-enables a view when run; ViewUtils.disableBriefly posts it three seconds after disabling the
 * view.
 */
package com.dormevio.zhiyue.android.utils;

import android.view.View;

final class ViewEnableRunnable implements Runnable {
    final View view;

    ViewEnableRunnable(View view)
    {
      this.view = view;
    }

    public void run()
    {
      this.view.setEnabled(true);
    }
  }
