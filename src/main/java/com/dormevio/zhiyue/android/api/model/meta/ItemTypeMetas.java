/*
 * Holds a page of MixFeedItemBvo items with a string cursor. It adds helpers that count the items
 * and read the cursor as a long.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a user's activities (posts, comments, likes, subjects), each a feed item of its type.
 */
public class ItemTypeMetas implements Serializable {

    List<MixFeedItemBvo> items;
    String next;

    public List<MixFeedItemBvo> getItems() {
        return items;
    }

    public void setItems(List<MixFeedItemBvo> items) {
        this.items = items;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public int size() {
        // A null list counts as 0, so callers need no null test before checking for an empty page.
        return items == null ? 0 : items.size();
    }

    /**
     * The next cursor as a number; -1 when there is no next page.
     */
    public long getLongNext() {
        try {
            // Long.parseLong throws NumberFormatException for null, for non-numeric text and for
            // values beyond long range. So a cursor of "1024" gives 1024, while "abc" or a missing
            // cursor reaches the catch.
            return Long.parseLong(next);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
