/*
 * Adds a paging footer to the pull-to-refresh list and drives it as a small state machine. setMore
 * arms a load, loadMore moves to loading, and setNoMoreData or setNoData end paging. Loads start
 * when the footer is tapped or when the internal scroll listener sees the last item; both paths go
 * through loadMore, which acts only in the MORE state. A caller's scroll listener is stored rather
 * than installed, and the internal listener forwards to it, so paging keeps working whatever
 * listener is set.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

/**
 * Pull-to-refresh list with a footer that asks for the next page when the list reaches its end.
 */
public class LoadMoreListView extends PullToRefreshListView {

    /**
     * Footer states. Only MORE lets loadMore run, and only LOADING makes the is-loading queries
     * true.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_MORE = 1;
    private static final int STATE_LOADING = 2;
    private static final int STATE_NO_MORE = 3;
    private static final int STATE_NO_DATA = 4;

    private TextView footer;
    /**
     * Starts IDLE, so nothing loads until a setMore call.
     */
    private int state = STATE_IDLE;
    private String loadMoreText = "加载更多";
    private String noDataText = "暂无数据";
    private OnLoadMoreListener loadMoreListener;
    private View.OnClickListener moreClickListener;
    private AbsListView.OnScrollListener scrollListener;
    private LoadMoreTouchListener touchListener;

    public LoadMoreListView(Context context) {
        super(context);
        initFooter(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFooter(context);
    }

    private void initFooter(Context context) {
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        // 12dp in pixels; for example, density 2 gives 24.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setOnClickListener(new FooterClickListener(this));
        footer.setVisibility(View.GONE);
        // Added as not selectable, so the list's item click never fires on the footer; its own
        // click listener handles taps.
        getRefreshableView().addFooterView(footer, null, false);
        // super is needed because this class's setOnScrollListener only stores a caller's
        // listener; the listener installed here forwards to that one and also watches for the end
        // of the list.
        super.setOnScrollListener(new EndScrollListener(this));
    }

    public void setSelection(int position) {
        getRefreshableView().setSelection(position);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        // Not installed on the list; EndScrollListener forwards every callback to it.
        this.scrollListener = listener;
    }

    public void setOnTouchEventListener(LoadMoreTouchListener listener) {
        this.touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A listener that returns true consumes the event, so neither the list nor pull-to-refresh
        // sees it.
        if (touchListener != null && touchListener.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Readies the footer for paging before the first page arrives.
     */
    public void initLoadMore() {
        // IDLE shows the load-more text, but loadMore ignores it until setMore is called.
        state = STATE_IDLE;
        showFooter(loadMoreText);
    }

    public void setMore(OnLoadMoreListener listener) {
        // The two setMore overloads are exclusive: each clears the other listener, so loadMore
        // calls exactly one of them.
        this.loadMoreListener = listener;
        this.moreClickListener = null;
        state = STATE_MORE;
        showFooter(loadMoreText);
    }

    public void setMore(View.OnClickListener listener) {
        this.loadMoreListener = null;
        this.moreClickListener = listener;
        state = STATE_MORE;
        showFooter(loadMoreText);
    }

    public void setLoadingData() {
        // While LOADING, loadMore returns early, so repeated end-of-list scroll callbacks do not
        // start a second load.
        state = STATE_LOADING;
        showFooter("正在加载...");
    }

    public void setNoMoreData() {
        state = STATE_NO_MORE;
        // Both listeners are dropped, so only a fresh setMore resumes paging.
        loadMoreListener = null;
        moreClickListener = null;
        showFooter("没有更多了");
    }

    public void setNoData() {
        state = STATE_NO_DATA;
        loadMoreListener = null;
        moreClickListener = null;
        showFooter(noDataText);
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
        // Outside NO_DATA the text is only stored, for the next setNoData.
        if (state == STATE_NO_DATA) {
            showFooter(text);
        }
    }

    public void setLoadMoreText(String text) {
        this.loadMoreText = text;
        // IDLE and MORE both show the load-more text, so either state redraws it.
        if (state == STATE_MORE || state == STATE_IDLE) {
            showFooter(text);
        }
    }

    /**
     * Shows or hides the no-data footer.
     */
    public void setNoDataImageVisible(boolean visible) {
        // Acts only in NO_DATA; in any other state the call is ignored.
        if (state == STATE_NO_DATA) {
            footer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setFooterVisable(boolean visible) {
        // Changes visibility only, not state: a hidden footer in MORE still loads when the list
        // reaches its end.
        footer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The refresh is over, and with it the load that it started: a loading footer that no page's
     * setMore or setNoMoreData followed (an empty first page) no longer holds back the next load.
     */
    @Override
    public void onRefreshComplete() {
        super.onRefreshComplete();
        // Other states are left alone, so a footer showing more, no more or no data stays as it
        // is.
        if (state == STATE_LOADING) {
            state = STATE_IDLE;
            footer.setVisibility(View.GONE);
        }
    }

    /**
     * isLoadingMore, isFooterLoading, isLoadingData and isLoading all test the same LOADING state.
     */
    public boolean isLoadingMore() {
        return state == STATE_LOADING;
    }

    public boolean isFooterLoading() {
        return state == STATE_LOADING;
    }

    public boolean isLoadingData() {
        return state == STATE_LOADING;
    }

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    /**
     * canLoadMore and hasMore are both true only in MORE.
     */
    public boolean canLoadMore() {
        return state == STATE_MORE;
    }

    public boolean hasMore() {
        return state == STATE_MORE;
    }

    private void showFooter(String text) {
        // Always makes the footer visible, even if setFooterVisable hid it.
        footer.setText(text);
        footer.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for the next page; the footer shows loading while the listener's load runs.
     */
    final void loadMore() {
        if (state != STATE_MORE) {
            return;
        }
        if (loadMoreListener != null) {
            // A false return leaves the state at MORE, so the next end-of-list scroll asks again.
            if (loadMoreListener.onLoadMore()) {
                setLoadingData();
            }
        } else if (moreClickListener != null) {
            // Set before onClick, so a setMore or setNoMoreData that the click makes synchronously
            // is the state left behind rather than being overwritten by LOADING.
            setLoadingData();
            moreClickListener.onClick(footer);
        }
    }

    /**
     * Read on every callback, so a listener set later takes effect without reinstalling anything.
     */
    final AbsListView.OnScrollListener getScrollListener() {
        return scrollListener;
    }

    public interface OnLoadMoreListener {
        /**
         * @return true when a load was started
         */
        boolean onLoadMore();
    }

    public interface LoadMoreScrollListener extends AbsListView.OnScrollListener {
    }

    public interface OnListScrollListener extends AbsListView.OnScrollListener {
    }

    public interface ScrollListener extends AbsListView.OnScrollListener {
    }

    /**
     * Returning true from onTouchEvent stops the event in dispatchTouchEvent.
     */
    public interface LoadMoreTouchListener {
        boolean onTouchEvent(MotionEvent event);
    }

    static class FooterClickListener implements View.OnClickListener {
        final LoadMoreListView listView;

        FooterClickListener(LoadMoreListView listView) {
            this.listView = listView;
        }

        @Override
        public void onClick(View v) {
            // Footer taps go through the same MORE check as scrolling.
            listView.loadMore();
        }
    }

    static class EndScrollListener implements AbsListView.OnScrollListener {
        final LoadMoreListView listView;

        EndScrollListener(LoadMoreListView listView) {
            this.listView = listView;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            AbsListView.OnScrollListener listener = listView.getScrollListener();
            if (listener != null) {
                listener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            AbsListView.OnScrollListener listener = listView.getScrollListener();
            if (listener != null) {
                // The caller's listener sees the scroll first, before any load starts.
                listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            // The end is reached when the last visible position meets the total. For example,
            // first 10 plus 5 visible against 15 items triggers loadMore, while an empty total
            // never does. This fires on every scroll callback at the end, and the MORE check keeps
            // it to one load.
            if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                listView.loadMore();
            }
        }
    }
}
