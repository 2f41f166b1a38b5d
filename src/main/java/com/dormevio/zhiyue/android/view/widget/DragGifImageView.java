/*
 * Animated-GIF view that follows the finger while dragged and, when released, snaps to the left or
 * right screen edge while keeping its top and bottom inside pixel margins. onTouchEvent moves the
 * view by calling layout with shifted bounds. The overridden layout only passes a call on to the
 * parent class while a drag is in progress or before the first touch, so later layout passes from
 * the parent do not pull the view back. Each layout before the first touch also fills the initial
 * and saved bounds.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.Scroller;

import com.dormevio.zhiyue.android.utils.DisplayUtils;

import pl.droidsonroids.gif.GifImageView;

public class DragGifImageView extends GifImageView {
    /**
     * Stays true until the first ACTION_DOWN; while true, every layout call is applied and
     * recorded as the initial bounds.
     */
    boolean isFirst = true;
    /**
     * True from ACTION_DOWN until the snap at ACTION_UP has been applied; layout calls are ignored
     * while both this and isFirst are false.
     */
    private boolean dragging;
    float density;
    int screenWidth;
    int screenHeight;
    int halfScreenWidth;
    int halfScreenHeight;
    int viewHeight;
    int viewWidth;
    Scroller scroller;
    int initialLeft;
    int initialTop;
    int initialRight;
    int initialBottom;
    int savedLeft;
    int savedTop;
    int savedRight;
    int savedBottom;
    int topDistance;
    int bottomDistance;
    private int downX;
    private int downY;

    public DragGifImageView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Every constructor fills in the screen size, scroller and default margins through init.
     */
    public DragGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        density = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        halfScreenWidth = screenWidth / 2;
        halfScreenHeight = screenHeight / 2;
        viewHeight = getHeight();
        viewWidth = getWidth();
        scroller = new Scroller(context);
        // Default margins are 44dp above and 85dp below, stored in pixels so they can be compared
        // with layout coordinates.
        topDistance = DisplayUtils.dp2px(context, 44);
        bottomDistance = DisplayUtils.dp2px(context, 85);
    }

    public DragGifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void setImage(Drawable drawable) {
        setImageDrawable(drawable);
    }

    /**
     * Converts both margins from dp to pixels, while setDistancePx stores its arguments as given.
     */
    public void setDistanceDp(Context context, int topDistance, int bottomDistance) {
        this.topDistance = DisplayUtils.dp2px(context, topDistance);
        this.bottomDistance = DisplayUtils.dp2px(context, bottomDistance);
    }

    public void setDistancePx(Context context, int topDistance, int bottomDistance) {
        this.topDistance = topDistance;
        this.bottomDistance = bottomDistance;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        int x = (int) event.getX();
        int y = (int) event.getY();
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            // Returning true for the down event is what makes the view receive the move and up
            // events of the same gesture.
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                if (isFirst) {
                    isFirst = false;
                }
                // Touch point in view-local coordinates. It is not updated on move because the
                // view is shifted along with the finger, so the finger stays near this local
                // point.
                downX = x;
                downY = y;
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Offset from the down point: a down at (40,40) and a move at (55,30) shift all
                // four edges by (+15,-10).
                int offsetX = x - downX;
                int offsetY = y - downY;
                layout(getLeft() + offsetX, getTop() + offsetY, getRight() + offsetX, getBottom() + offsetY);
                break;
            }
            case MotionEvent.ACTION_UP: {
                int startX = 0;
                int startY = 0;
                int left = getLeft();
                int right = getRight();
                int top = getTop();
                int bottom = getBottom();
                startX = (int) getX();
                startY = (int) getY();
                // The raw screen x of the release picks the side: the left half docks at x 0 and
                // the right half docks flush with screenWidth, keeping the current width.
                if (rawX < halfScreenWidth) {
                    // A bottom past screenHeight - bottomDistance is pulled up onto that line,
                    // e.g. screenHeight 1920, bottomDistance 255 and height 200 give top 1465 and
                    // bottom 1665; a top above topDistance is pushed down to it; otherwise the
                    // vertical position is kept.
                    if (bottom > screenHeight - bottomDistance) {
                        layout(0, screenHeight - (bottom - top + bottomDistance), right - left, screenHeight - bottomDistance);
                    } else if (top < topDistance) {
                        layout(0, topDistance, right - left, bottom - top + topDistance);
                    } else {
                        layout(0, getTop(), right - left, bottom);
                    }
                } else if (halfScreenWidth < rawX) {
                    if (bottom > screenHeight - bottomDistance) {
                        layout(screenWidth - (right - left), screenHeight - (bottom - top + bottomDistance), screenWidth, screenHeight - bottomDistance);
                    } else if (top < topDistance) {
                        layout(screenWidth - (right - left), topDistance, screenWidth, bottom - top + topDistance);
                    } else {
                        layout(screenWidth - (right - left), getTop(), screenWidth, bottom);
                    }

                } else if (halfScreenWidth == rawX) {
                    if (bottom > screenHeight - bottomDistance) {
                        layout(screenWidth - (right - left), screenHeight - (bottom - top + bottomDistance), screenWidth, screenHeight - bottomDistance);
                    } else if (top < topDistance) {
                        layout(screenWidth - (right - left), topDistance, screenWidth, bottom - top + topDistance);
                    } else {
                        layout(screenWidth - (right - left), screenHeight - (bottom - top + bottomDistance), screenWidth, screenHeight - bottomDistance);
                    }
                }
                // Cleared only after the snap layouts above, since layout ignores calls once this
                // is false.
                dragging = false;
                break;
            }
        }
        // 事件已交给super.onTouchEvent处理，这里返回false
        return false;
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // Outside a drag and after the first touch, parent layout passes are dropped so the view
        // keeps its dragged position.
        if (dragging || isFirst) {
            super.layout(l, t, r, b);
        }
        // Until the first touch, the saved and initial bounds follow each applied layout.
        if (isFirst) {
            initialLeft = l;
            savedLeft = initialLeft;
            initialTop = t;
            savedTop = initialTop;
            initialRight = r;
            savedRight = initialRight;
            initialBottom = b;
            savedBottom = initialBottom;
        }
    }

    /**
     * Value is in pixels and is stored without conversion.
     */
    public void setBottomDistance(int bottomDistance) {
        this.bottomDistance = bottomDistance;

    }
}
