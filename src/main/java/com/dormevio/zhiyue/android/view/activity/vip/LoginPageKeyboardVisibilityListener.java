/*
 * Watches each global layout pass of a login page's content view and decides from the visible
 * window frame whether the soft keyboard is up. It scrolls the page's rootView to scrollOffset
 * when the keyboard appears and back to the top when it goes. The page's keyboardVisible flag
 * holds the last decision and is updated on every pass.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class LoginPageKeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
   final VipLoginPage owner;
   final View contentView;
   /**
    * Vertical scroll in pixels applied to rootView while the keyboard is judged shown.
    */
   final int scrollOffset;

   LoginPageKeyboardVisibilityListener(VipLoginPage page, View view, int offset) {
      owner = page;
      contentView = view;
      scrollOffset = offset;
   }

   @Override
   public void onGlobalLayout() {
      // The keyboard is judged shown when the visible frame drops below 80% of the content height,
      // e.g. 1400 of 1920 is about 0.73.
      Rect r = new Rect();
      contentView.getWindowVisibleDisplayFrame(r);

      int screenHeight = r.bottom - r.top;
      // heightDiff is computed but never read.
      int heightDiff = contentView.getHeight() - screenHeight;

      // When the content view's height is 0, the division gives infinity or NaN, neither of which
      // is below 0.8, so no keyboard is reported.
      boolean isKeyboardShown = (double) screenHeight / contentView.getHeight() < 0.8;

      // Scrolling only happens when the state flips, so repeated layout passes do not keep
      // scrolling.
      if (isKeyboardShown != owner.keyboardVisible) {
         if (isKeyboardShown) {
            owner.rootView.scrollTo(0, scrollOffset); // put input at top
         } else {
            owner.rootView.scrollTo(0, 0);  // scroll to top
         }
      }

      owner.keyboardVisible = isKeyboardShown;
   }

}
