/*
 * Holds one page of BlockedUser entries together with a next cursor string, both stored exactly as
 * passed to the setters.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.contrib.BlockedUser;

import java.io.Serializable;
import java.util.List;

public class BlockedUserList implements Serializable {

    List<BlockedUser> items;
    /**
     * Kept as raw text. Unlike ItemTypeMetas, this class offers no numeric parse of it.
     */
    String next;

    public List<BlockedUser> getItems() {
        return items;
    }

    public void setItems(List<BlockedUser> items) {
        this.items = items;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }
}
