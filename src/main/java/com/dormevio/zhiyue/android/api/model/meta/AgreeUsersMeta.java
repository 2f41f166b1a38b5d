/*
 * Holds one list of AgreeUser entries and a next value. size counts the entries and treats a null
 * list as empty, so callers need not check items first.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class AgreeUsersMeta implements Serializable {

    String next;
    List<AgreeUser> items;

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<AgreeUser> getItems() {
        return items;
    }

    public void setItems(List<AgreeUser> items) {
        this.items = items;
    }

    public int size() {
        return items == null ? 0 : items.size();
    }
}
