/*
 * Draggable image view that follows the finger and on release snaps to the left or right screen
 * edge, clamping its top and bottom to pixel margins. Dragging and snapping both work by calling
 * layout with new bounds. The overridden layout always applies the bounds. It records the first
 * bounds it sees as the saved bounds, and keeps overwriting the initial and saved bounds until the
 * first touch. Every touch except the down event is also passed to ImageView's own handling.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Scroller;

import com.dormevio.zhiyue.android.utils.DisplayUtils;

public class DragView extends ImageView {
    /**
     * True until the first ACTION_DOWN; until then each layout call overwrites the initial and
     * saved bounds.
     */
    boolean isFirst = true;
    /**
     * Lets layout copy its first bounds into the saved fields; cleared by that first layout or by
     * the first move, whichever comes first.
     */
    boolean initialLayoutPending = true;
    float density;
    int screenWidth;
    int screenHeight;
    int halfScreenWidth;
    int halfScreenHeight;
    int viewHeight;
    int viewWidth;
    Scroller scroller;
    int topDistance;
    int bottomDistance;
    int initialLeft;
    int initialTop;
    int initialRight;
    int initialBottom;
    int savedLeft;
    int savedTop;
    int savedRight;
    int savedBottom;
    private int downX;
    private int downY;

    public DragView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Every constructor sets the screen size and margins through init. The default bottom margin
     * here is 70dp.
     */
    public DragView(Context context, AttributeSet attrs) {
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
        // Defaults are 44dp above and 70dp below, converted to pixels to match layout coordinates.
        topDistance = DisplayUtils.dp2px(context, 44);
        bottomDistance = DisplayUtils.dp2px(context, 70);
    }

    public DragView(Context context, AttributeSet attrs, int defStyle) {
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
        int x = (int) event.getX();
        int y = (int) event.getY();
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction()) {

            // Returns true without calling ImageView's handling, so the rest of the gesture is
            // delivered here and the down event never reaches the parent class's onTouchEvent.
            case MotionEvent.ACTION_DOWN:
                isFirst = false;
                // View-local coordinates stay valid for the whole drag because the view moves with
                // the finger, keeping the finger near this local point.
                downX = x;
                downY = y;
                return true;

            case MotionEvent.ACTION_MOVE: {
                initialLayoutPending = false;
                // Offset from the down point: a down at (40,40) and a move at (55,30) shift all
                // edges by (+15,-10).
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
                // the right half docks flush with screenWidth, keeping the width.
                if (rawX < halfScreenWidth) {
                    // A bottom past screenHeight - bottomDistance is pulled up onto that line,
                    // e.g. density 3 gives bottomDistance 210, so screenHeight 1920 and height 200
                    // give top 1510 and bottom 1710; a top above topDistance is pushed down to it;
                    // otherwise the vertical position is kept.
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
            }
            break;
        }
        // Move, up and any other action reach ImageView's touch handling, and its result is
        // returned.
        return super.onTouchEvent(event);
    }

    @Override
    public void layout(int l, int t, int r, int b) {
        // Every call is applied, whether it comes from dragging, snapping or the parent's layout
        // pass.
        super.layout(l, t, r, b);

        // Only the first layout call reaches this, unless a move has already cleared the flag.
        if (initialLayoutPending) {
            savedLeft = l;
            savedTop = t;
            savedRight = r;
            savedBottom = b;
            initialLayoutPending = false;
        }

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
