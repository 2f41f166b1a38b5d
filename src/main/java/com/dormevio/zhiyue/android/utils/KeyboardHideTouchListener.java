/*
 * Hides the soft keyboard when a touch sequence is cancelled. It then hands every event to the
 * view's own onTouchEvent and returns that result, so normal touch handling continues.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

final class KeyboardHideTouchListener implements View.OnTouchListener {
    final View view;
    final Context context;

    KeyboardHideTouchListener(View view, Context context)
    {
      this.view = view;
      this.context = context;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
      if (event.getAction() == MotionEvent.ACTION_CANCEL) {
        ViewUtils.toggleKeyboard(this.view, this.context, true);
      }
      return v.onTouchEvent(event);
    }
  }
