// Stand-in for BGARefreshLayout: pull-down refresh header and loading-more footer round a list, asking its delegate for each.
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** Returns whether a next page is being loaded. */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private final int touchSlop;
    private BGARefreshLayoutDelegate delegate;
    private i viewHolder;
    private View header;
    private View footer;
    private View content;
    private boolean pullDownRefreshEnable = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean dragging;
    private float downY;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        if (content != null) {
            content.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            watchBottom(content);
        }
        if (viewHolder == null) {
            setRefreshViewHolder(new a_2(getContext(), true));
        }
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setPullDownRefreshEnable(boolean enable) {
        pullDownRefreshEnable = enable;
    }

    public void setRefreshViewHolder(i holder) {
        if (header != null) {
            removeView(header);
        }
        if (footer != null) {
            removeView(footer);
        }
        viewHolder = holder;
        header = holder.fz();
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footer = holder.loadMoreFooter();
        if (footer != null) {
            footer.setVisibility(View.GONE);
            addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void watchBottom(View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        beginLoadingMore();
                    }
                }
            });
        } else if (view instanceof AbsListView) {
            ((AbsListView) view).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView list, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE && !list.canScrollVertically(1)) {
                        beginLoadingMore();
                    }
                }

                @Override
                public void onScroll(AbsListView list, int first, int visible, int total) {
                }
            });
        }
    }

    private void beginLoadingMore() {
        if (loadingMore || refreshing || delegate == null) {
            return;
        }
        if (delegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            loadingMore = true;
            if (footer != null) {
                footer.setVisibility(View.VISIBLE);
            }
        }
    }

    /** Ends loading more. */
    public void fY() {
        loadingMore = false;
        if (footer != null) {
            footer.setVisibility(View.GONE);
        }
    }

    public void endLoadMore() {
        fY();
    }

    /** Shows the header as refreshing and tells the delegate. */
    public void fS() {
        if (refreshing || viewHolder == null) {
            return;
        }
        refreshing = true;
        viewHolder.fD();
        setHeaderHeight(headerContentHeight());
        if (delegate != null) {
            delegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void beginRefresh() {
        fS();
    }

    /** Ends refreshing. */
    public void fT() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        // The header closes at once in this stub, whereas BGARefreshLayout animates it shut.
        setHeaderHeight(0);
        viewHolder.fE();
        viewHolder.fA();
    }

    public void endRefresh() {
        fT();
    }

    private int headerContentHeight() {
        int width = getWidth() > 0 ? MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return header.getMeasuredHeight();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        lp.height = height;
        header.setLayoutParams(lp);
    }

    private boolean canPull() {
        return pullDownRefreshEnable && !refreshing && header != null && content != null
                && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                    downY = ev.getY();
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
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                    downY = ev.getY();
                }
                if (!dragging) {
                    return false;
                }
                int full = headerContentHeight();
                int pulled = (int) Math.max(0, (ev.getY() - downY) / 2);
                setHeaderHeight(pulled);
                viewHolder.c(Math.min(1f, full > 0 ? pulled / (float) full : 1f), pulled);
                if (pulled >= full) {
                    viewHolder.fC();
                } else {
                    viewHolder.fB();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (header.getLayoutParams().height >= headerContentHeight()) {
                    fS();
                } else {
                    setHeaderHeight(0);
                    viewHolder.fA();
                }
                return true;
            default:
                return dragging;
        }
    }
}
