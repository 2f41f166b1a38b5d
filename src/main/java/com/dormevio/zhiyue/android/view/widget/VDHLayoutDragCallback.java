package com.dormevio.zhiyue.android.view.widget;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import com.dormevio.zhiyue.android.utils.Logger;

/**
 * Turns VDHLayout into a horizontal switch: any child can be dragged sideways only, and release
 * settles it at one end.
 */
class VDHLayoutDragCallback extends ViewDragHelper.Callback {

    final VDHLayout layout;


    VDHLayoutDragCallback(VDHLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean tryCaptureView(View view, int pointerId) {
        return true;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // 横向滑动范围限制
        left = Math.min(Math.max(left, layout.leftBound), layout.rightBound);
        // Remembers the clamped left edge for the release decision.
        layout.dragOffset = left;
        return left;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // Vertical position is always pinned to 0.
        return 0;
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        Logger.d("VDHLayout", "xvel = " + xvel + ";yvel = " + yvel);
        // 根据拖拽的偏移量和可拖拽范围计算按键开关状态
        if (layout.dragOffset < (layout.rightBound - layout.leftBound) / 2) {
            layout.mDragger.settleCapturedViewAt(layout.contentPosition.x, 0);
            layout.isOn = true;

            if (null != layout.switchListener) {
                layout.switchListener.onSwitchOn();
            }
        } else {
            layout.mDragger.settleCapturedViewAt(layout.rightBound + 1, 0);
            layout.isOn = false;

            if (null != layout.switchListener) {
                layout.switchListener.onSwitchOff();
            }
        }
        layout.invalidate();
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        // A positive range lets the helper start a horizontal drag even over clickable children.
        return layout.getMeasuredWidth() - child.getMeasuredWidth();
    }
}
