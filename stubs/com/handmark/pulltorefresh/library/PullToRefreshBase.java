// Stand-in for Android-PullToRefresh's PullToRefreshBase: a refreshable view under a header that a pull past its height refreshes.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Only three modes exist here; the library also offers pulling from the end and from both
     * ends.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, MANUAL_REFRESH_ONLY
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final LoadingLayout header;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private OnRefreshListener<T> onRefreshListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new LoadingLayout(context);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the wrapped view shows its first item at the top, so a pull reveals the header. */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final LoadingLayout getLoadingLayout() {
        return header;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        setMode(enabled ? Mode.PULL_FROM_START : Mode.DISABLED);
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows the header as refreshing and calls the refresh listener. */
    public void setRefreshing() {
        setRefreshing(true);
    }

    /** Starts a refresh and calls the refresh listener; showHeader false leaves the header hidden. */
    public void setRefreshing(boolean showHeader) {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (showHeader && mode != Mode.DISABLED) {
            header.refreshing();
            setHeaderHeight(headerContentHeight());
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    /**
     * The header snaps shut at once, where the library scrolls it back smoothly.
     */
    public void onRefreshComplete() {
        refreshing = false;
        dragging = false;
        header.reset();
        setHeaderHeight(0);
    }

    private boolean canPull() {
        return mode == Mode.PULL_FROM_START && !refreshing;
    }

    private int headerContentHeight() {
        int width = getWidth() > 0 ? MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return header.getMeasuredHeight();
    }

    /**
     * The header is revealed by changing its layout height, where the library scrolls the whole
     * view instead.
     */
    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            header.setLayoutParams(lp);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && isReadyForPull()) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && isReadyForPull()) {
                    dragging = true;
                    downY = ev.getY();
                }
                if (dragging) {
                    int pulled = (int) Math.max(0, (ev.getY() - downY) / 2);
                    if (pulled >= headerContentHeight()) {
                        header.releaseToRefresh();
                    } else {
                        header.reset();
                    }
                    setHeaderHeight(pulled);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (header.getLayoutParams().height >= headerContentHeight()) {
                        setRefreshing();
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
