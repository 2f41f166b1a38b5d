package com.dormevio.zhiyue.android.view.widget;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds every event to the scale and gesture detectors, pans the image while mode is 1, and treats
 * a near-still down/up as a click.
 */
class TouchImageListener implements View.OnTouchListener {
    final TouchImageView owner;


    TouchImageListener(TouchImageView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View image, MotionEvent event) {
        owner.scaleDetector.onTouchEvent(event);
        PointF cur = new PointF(event.getX(), event.getY());
        owner.gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 点下开始 记录位置
                owner.lastPoint.set(cur);
                owner.startPoint.set(owner.lastPoint);
                // Mode 1 marks a one-finger drag; only MOVE events in this mode pan.
                owner.mode = 1;
                break;
            case MotionEvent.ACTION_UP:
                owner.mode = 0;
                int xDiff = (int) Math.abs(cur.x - owner.startPoint.x);
                int yDiff = (int) Math.abs(cur.y - owner.startPoint.y);

                // Both axes must move under 3px, e.g. (2,1) clicks but (3,0) does not.
                if (xDiff < 3 && yDiff < 3)
                    owner.performClick();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // After a finger lifts, panning stops until a new DOWN.
                owner.mode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (owner.mode == 1) {

                    float deltaX = cur.x - owner.lastPoint.x;
                    float deltaY = cur.y - owner.lastPoint.y;

                    float snappedDistanceX = owner.clampDrag(deltaX, owner.viewWidth,
                            owner.contentWidth * owner.currentScale);
                    float snappedDistanceY = owner.clampDrag(deltaY, owner.viewHeight,
                            owner.contentHeight * owner.currentScale);

                    owner.matrix.postTranslate(snappedDistanceX, snappedDistanceY);
                    owner.fixTranslation();

                    // Updating lastPoint makes each move delta relative to the previous event.
                    owner.lastPoint.set(cur.x, cur.y);
                }
                break;
        }

        // The matrix is applied on every event, so detector-driven changes also show.
        owner.setImageMatrix(owner.matrix);
        owner.invalidate();

        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }
}
