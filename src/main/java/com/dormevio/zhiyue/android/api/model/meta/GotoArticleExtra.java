/*
 * Carries two public flags for opening an article, showNext starting false and hasMore starting
 * true, readable directly or through accessors.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class GotoArticleExtra {
    public boolean showNext;
    public boolean hasMore = true;

    public boolean isShowNext() {
        return showNext;
    }

    public void setShowNext(boolean showNext) {
        this.showNext = showNext;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
