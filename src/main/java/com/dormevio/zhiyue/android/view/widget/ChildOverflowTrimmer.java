package com.dormevio.zhiyue.android.view.widget;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Removes the children that do not fit on one line. It reads getMeasuredWidth, so it must run
 * after the layout was measured.
 */
class ChildOverflowTrimmer implements Runnable {
    final SingleLineLayout layout;


    ChildOverflowTrimmer(SingleLineLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if (layout.getChildCount() == 0)
            return;
        // 组件总宽度 排除padding
        int maxTotalWidth = layout.getMeasuredWidth() - layout.getPaddingLeft()
                - layout.getPaddingRight();
        int totalChildrenWidth = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            // Unspecified specs let each child report its natural width.
            view.measure(0, 0);
            int width = view.getMeasuredWidth();
            // Children must carry LinearLayout.LayoutParams or the cast throws.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            int leftMargin = lp.leftMargin;
            int rightMargin = lp.rightMargin;
            totalChildrenWidth += width + leftMargin + rightMargin;
            // A removed child's width stays in the total, so every later child is removed as well.
            // i-- offsets the index shift.
            if (totalChildrenWidth > maxTotalWidth) {
                layout.removeView(view);
                i--;
            }
        }
    }
}
