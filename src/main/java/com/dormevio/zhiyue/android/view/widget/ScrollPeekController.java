/*
 * Sizes the content view, scrolls the scroll view down by maxOffset, and installs the
 * OffsetTouchListener that lets a drag pull it back.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.view.View;
import android.widget.RelativeLayout;

public class ScrollPeekController {
  View touchView;
  View contentView;
  View scrollView;
  View headerView;

  public ScrollPeekController(View touchView, View scrollView, View contentView, View headerView) {
    this.touchView = touchView;
    this.scrollView = scrollView;
    this.contentView = contentView;
    this.headerView = headerView;
  }

  public void start(int origWidth) {
    // The height follows an 850:640 ratio with integer division: width 640 gives 850, and width
    // 360 gives 478.
    int height = origWidth * 850 / 640;
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(origWidth,
        height);
    this.contentView.setLayoutParams(params);

    // measure(0, 0) uses an unspecified spec, so the header height is known before layout. That
    // height is the touch threshold and is taken off maxOffset.
    this.headerView.measure(0, 0);
    this.contentView.measure(0, 0);
    int minHeight = this.headerView.getMeasuredHeight();
    int maxOffset = height - this.headerView.getMeasuredHeight();
    this.scrollView.scrollTo(0, maxOffset);
    this.touchView.setOnTouchListener(new OffsetTouchListener(this, maxOffset,
        minHeight));
  }
}
