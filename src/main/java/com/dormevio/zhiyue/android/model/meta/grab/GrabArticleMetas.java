/*
 * Holds one page of Article results with a string next cursor. A cursor that parses to a number of
 * zero or more signals another page.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import com.dormevio.zhiyue.android.model.meta.article.Article;

import java.util.List;

public class GrabArticleMetas {

    List<Article> items;
    String next;

    public GrabArticleMetas() {
    }

    /**
     * Requires items to have been set, because the list is not checked for null.
     */
    public int size() {
        return items.size();
    }

    public long getLongNext() {
        // Falls back to -1 when next is null or non-numeric, because Long.valueOf throws
        // NumberFormatException in both cases.
        long l = -1;
        try {
            l = Long.valueOf(next);
        } catch (NumberFormatException ignored) {
        }
        return l;
    }

    public String getNext() {
        return next;
    }

    public List<Article> getItems() {
        return items;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public boolean hasMore() {
        // For example, "15" means more pages, while null, "-1" or "done" mean none.
        return null != next && getLongNext() >= 0;
    }

    public void setItems(List<Article> items) {
        this.items = items;
    }
}
