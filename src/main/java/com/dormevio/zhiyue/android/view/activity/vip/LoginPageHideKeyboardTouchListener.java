/*
 * Attached as a touch listener for a VipLoginPage. It takes an application context from the page's
 * activity and passes true to ViewUtils.toggleKeyboard; moves and releases are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

/**
 * On every touch-down the keyboard toggle is called for the touched view.
 */
class LoginPageHideKeyboardTouchListener implements View.OnTouchListener {
   /**
    * Only its activity is read, and only for the application context.
    */
   final VipLoginPage owner;

   LoginPageHideKeyboardTouchListener(VipLoginPage page) {
      owner = page;
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         ViewUtils.toggleKeyboard(v, owner.activity.getApplicationContext(), true);
      }
      // Returning false leaves the event unconsumed, so the view still gets its normal touch
      // handling.
      return false;
   }
}
