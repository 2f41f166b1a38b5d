// Stand-in for the SlidingMenu library: a left menu behind the activity's content, revealed by dragging the content or toggle().
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SlidingMenu extends FrameLayout {

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    public interface OnOpenListener {
        void onOpen();
    }

    /** Told once the menu has finished opening. */
    public interface e {
        void Jw();
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private final List<View> ignoredViews = new ArrayList<View>();
    private final int touchSlop;
    private final int marginWidth;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private boolean slidingEnabled = true;
    private int behindWidth;
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadow;
    private float fadeDegree;
    private int splitBoundary;
    private OnOpenListener openListener;
    private e openedListener;
    private boolean menuShowing;
    private boolean dragging;
    private float downX;
    private float downY;
    private float startOffset;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        marginWidth = (int) (48 * context.getResources().getDisplayMetrics().density);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        behind.setVisibility(View.INVISIBLE);
        setWillNotDraw(false);
    }

    /** Only the left-hand menu is supported. */
    public void setMode(int mode) {
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public void setSplitTouchModeHeightBoundry(int boundary) {
        splitBoundary = boundary;
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadow = getResources().getDrawable(resId);
        invalidate();
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        behindWidth = 0;
    }

    public void setBehindWidthRes(int resId) {
        behindWidth = getResources().getDimensionPixelSize(resId);
    }

    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setMenu(int layoutRes) {
        setMenu(LayoutInflater.from(getContext()).inflate(layoutRes, behind, false));
    }

    public void setMenu(View menu) {
        behind.removeAllViews();
        behind.addView(menu, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void setContent(View content) {
        above.removeAllViews();
        above.addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setOnOpenedListener(e listener) {
        openedListener = listener;
    }

    /** Moves the activity's content into this view so the menu can slide out from under it. */
    public void attachToActivity(Activity activity, int slideStyle) {
        // The slide style is ignored and only the content view is moved, whereas the library,
        // given SLIDING_WINDOW, moves the window's whole decor content, title bar included.
        ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        View content = contentParent.getChildCount() > 0 ? contentParent.getChildAt(0) : null;
        if (content != null) {
            contentParent.removeView(content);
            setContent(content);
        }
        contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void g(Activity activity, int slideStyle) {
        attachToActivity(activity, slideStyle);
    }

    public void addIgnoredView(View view) {
        if (view != null && !ignoredViews.contains(view)) {
            ignoredViews.add(view);
        }
    }

    public void removeIgnoredView(View view) {
        ignoredViews.remove(view);
    }

    public void bF(View view) {
        addIgnoredView(view);
    }

    public void bG(View view) {
        removeIgnoredView(view);
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    /**
     * The content jumps to its new place at once, whereas the library's toggle animates the slide.
     */
    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    private void showMenu() {
        boolean wasShowing = menuShowing;
        if (!wasShowing && openListener != null) {
            openListener.onOpen();
        }
        menuShowing = true;
        slideTo(menuWidth());
        // The opened listener is told within this same call, since there is no slide animation to
        // wait for, whereas the library tells it once scrolling ends.
        if (!wasShowing && openedListener != null) {
            openedListener.Jw();
        }
    }

    private void showContent() {
        menuShowing = false;
        slideTo(0);
    }

    private int menuWidth() {
        return behindWidth > 0 ? behindWidth : Math.max(0, getWidth() - behindOffset);
    }

    private void slideTo(float offset) {
        above.setTranslationX(offset);
        behind.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
        invalidate();
    }

    private boolean inIgnoredView(MotionEvent ev) {
        Rect rect = new Rect();
        int[] location = new int[2];
        getLocationOnScreen(location);
        int x = (int) ev.getX() + location[0];
        int y = (int) ev.getY() + location[1];
        for (View view : ignoredViews) {
            if (view.isShown() && view.getGlobalVisibleRect(rect) && rect.contains(x, y)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a drag starting at this touch may move the content. */
    private boolean allowsDrag(MotionEvent ev) {
        if (!slidingEnabled || inIgnoredView(ev)) {
            return false;
        }
        if (menuShowing) {
            return ev.getX() >= above.getTranslationX();
        }
        int mode = touchModeAbove;
        if (mode == TOUCHMODE_FULLSCREEN && ev.getY() < splitBoundary) {
            mode = TOUCHMODE_MARGIN;
        }
        return mode == TOUCHMODE_FULLSCREEN || (mode == TOUCHMODE_MARGIN && ev.getX() <= marginWidth);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                startOffset = above.getTranslationX();
                return menuShowing && allowsDrag(ev);
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
                        && (menuShowing ? dx < 0 : dx > 0) && allowsDrag(ev)) {
                    dragging = true;
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return menuShowing || allowsDrag(ev);
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    slideTo(Math.max(0, Math.min(menuWidth(), startOffset + ev.getX() - downX)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging && menuShowing) {
                    showContent();
                } else if (above.getTranslationX() > menuWidth() / 2f) {
                    showMenu();
                } else {
                    showContent();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float offset = above.getTranslationX();
        if (offset <= 0) {
            return;
        }
        int width = menuWidth();
        if (fadeDegree > 0 && width > 0) {
            int alpha = (int) (255 * fadeDegree * (1 - Math.min(1f, offset / width)));
            canvas.save();
            canvas.clipRect(0, 0, offset, getHeight());
            canvas.drawColor(Color.argb(alpha, 0, 0, 0));
            canvas.restore();
        }
        if (shadow != null && shadowWidth > 0) {
            shadow.setBounds((int) offset - shadowWidth, 0, (int) offset, getHeight());
            shadow.draw(canvas);
        }
    }
}
