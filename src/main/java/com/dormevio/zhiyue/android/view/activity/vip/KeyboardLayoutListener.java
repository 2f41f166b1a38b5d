/*
 * Global-layout watcher that infers whether the soft keyboard is open from how much of the decor
 * view is visible. On each change it scrolls the phone and code forms so the inputs stay in view,
 * sharing keyboardVisible with the presenter to detect that change.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PhoneLoginPresenter presenter;
    final View decorView;
    final int formScrollTarget;
    final int codeScrollOffset;

    KeyboardLayoutListener(PhoneLoginPresenter presenter, View decorView, int formScrollTarget, int codeScrollOffset) {
        this.presenter = presenter;
        this.decorView = decorView;
        this.formScrollTarget = formScrollTarget;
        this.codeScrollOffset = codeScrollOffset;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        this.decorView.getWindowVisibleDisplayFrame(r);

        // 进行比较, 判断页面高度是否有变化
        int visibleHeight = r.bottom - r.top; // 当前页面的可见高度
        int totalHeight = this.decorView.getHeight(); // 整个页面的高度
        int hiddenHeight = totalHeight - visibleHeight; // 隐藏的高度

        // Counts as shown when under 80% of the height is visible, e.g. 1400 of 2000 px gives
        // 0.70; a zero total height makes the ratio infinite or NaN, which reads as hidden.
        boolean isShow = (((double)visibleHeight) / totalHeight) < 0.80;

        if (isShow != presenter.keyboardVisible) {
            if (isShow) {
                // 表示弹出了键盘

                int scrollDown = this.formScrollTarget - visibleHeight;
                // Scrolls only by the part of the target below the visible area, e.g. target 1110
                // and visible 1000 scroll 110 px; zero or less leaves the phone form unmoved.
                if (scrollDown > 0) {
                    presenter.phoneContainer.scrollTo(0, scrollDown);
                }

                presenter.codeContainer.scrollTo(0, this.codeScrollOffset);
            } else {
                presenter.phoneContainer.scrollTo(0, 0);

                presenter.codeContainer.scrollTo(0, 0);

            }
        }
        // Written on every layout, so the scroll calls above run only on the first layout after a
        // change.
        presenter.keyboardVisible = isShow;
    }
}
