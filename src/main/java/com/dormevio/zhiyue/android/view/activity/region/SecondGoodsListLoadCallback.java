/*
 * Applies one goods-list page result to the activity's adapter. It first ends the refresh
 * indicator, then ignores any result that is null or not a SecondHandsListItems. For a page with
 * articles, it saves the next offset, replaces the rows on refresh or appends them otherwise,
 * stores the page's params, and keeps load-more on unless the offset is -1. For an empty page, it
 * clears the rows and shows empty text on refresh, marks no more data on load-more over existing
 * rows, and shows empty text when there were no rows to begin with.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class SecondGoodsListLoadCallback implements AsyncQueryTask.QueryCallback {
    final SecondGoodsListActivity activity;
    /**
     * true when this result belongs to a reload from the start, false for a load-more page.
     */
    final boolean refresh;

    SecondGoodsListLoadCallback(SecondGoodsListActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception ex, Object result, int loadID) {
        // Runs before the type check, so the refresh indicator stops even when ex is set or result
        // is null.
        this.activity.completeRefresh();
        if (result != null && (result instanceof SecondHandsListItems)) {
            SecondHandsListItems listItems = (SecondHandsListItems) result;
            List<ArticleBvo> articles;
            if (this.activity.adapter.getData().size() != 0) {
                if (!(listItems == null || listItems.getArticles() == null || listItems.getArticles().size() == 0)) {
                    // offset is updated only when the page has articles, so an empty page leaves
                    // the previous value in place.
                    this.activity.offset = listItems.getNext();
                    articles = listItems.getArticles();
                    if (this.refresh) {
                        this.activity.adapter.getData().clear();
                        this.activity.adapter.setData(articles);
                    } else {
                        this.activity.adapter.getData().addAll(articles);
                    }
                    this.activity.adapter.setParams(listItems.getParams());
                    this.activity.adapter.notifyDataSetChanged();
                    if (this.activity.adapter.getData().size() == 0 && articles.size() == 0) {
                        this.activity.adapter.setEmptyText("");
                    } else {
                        // getNext returns -1 on the last page. Example: next 20 keeps load-more
                        // on, while next -1 turns it off.
                        this.activity.adapter.setLoadMoreEnabled(this.activity.offset != -1);
                    }
                } else if (this.refresh) {
                    this.activity.adapter.getData().clear();
                    this.activity.adapter.notifyDataSetChanged();
                    this.activity.adapter.setEmptyText("");
                } else {
                    // A load-more that returns no articles ends paging and keeps the rows already
                    // shown.
                    this.activity.adapter.setNoMoreData();
                }
            } else if (listItems != null && listItems.getArticles() != null && listItems.getArticles().size() != 0) {
                this.activity.offset = listItems.getNext();
                articles = listItems.getArticles();
                if (this.refresh) {
                    // With no rows yet, a refresh sets the page as the data, while load-more
                    // appends it to the adapter's current list.
                    this.activity.adapter.setData(articles);
                } else {
                    this.activity.adapter.getData().addAll(articles);
                }
                this.activity.adapter.setParams(listItems.getParams());
                this.activity.adapter.notifyDataSetChanged();
                if (this.activity.adapter.getData().size() == 0 && articles.size() == 0) {
                    this.activity.adapter.setEmptyText("");
                } else {
                    this.activity.adapter.setLoadMoreEnabled(this.activity.offset != -1);
                }
            } else {
                // There were no rows before and none came back, so the empty text is shown
                // whatever the refresh flag is.
                this.activity.adapter.setEmptyText("");
            }
        }
    }
}
