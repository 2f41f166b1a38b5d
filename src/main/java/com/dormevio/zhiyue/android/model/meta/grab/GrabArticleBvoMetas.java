/*
 * Holds one page of article results with a next cursor and a total, both kept as strings. hasMore
 * parses the cursor to decide whether another page follows.
 */
package com.dormevio.zhiyue.android.model.meta.grab;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;

import java.util.List;

public class GrabArticleBvoMetas {

    List<ArticleBvo> items;
    String next;
    String total;

    public GrabArticleBvoMetas() {
    }

    /**
     * Requires items to have been set, because the list is not checked for null.
     */
    public int size() {
        return items.size();
    }

    public long getLongNext() {
        // Returns -1 when next is null or not a number, since Long.valueOf throws
        // NumberFormatException for both. For example, "20" gives 20 and "end" gives -1.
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

    public List<ArticleBvo> getItems() {
        return items;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public boolean hasMore() {
        // Another page is reported only when the cursor is non-null and parses to zero or above.
        // So "0" counts as more, while "-1" or text means none.
        return null != next && getLongNext() >= 0;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setItems(List<ArticleBvo> items) {
        this.items = items;
    }
}
