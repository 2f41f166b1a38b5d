/*
 * Subclasses the pull-to-refresh library's list view, passes both constructors straight through,
 * and adds only the nested HeaderHandler holder.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's pull-to-refresh list: the library's list whose pulled header can be reset.
 */
public class PullToRefreshListView extends com.handmark.pulltorefresh.library.PullToRefreshListView {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Holds the list whose header is reset.
     */
    public static class HeaderHandler {
        /**
         * Public and mutable, and null until a caller assigns a list.
         */
        public PullToRefreshListView listView;
    }
}
