/*
 * Holds one page of ContribMessageBvo items with a next cursor string and a list of ContribUserBvo
 * users. Each list is stored by reference, as passed to its setter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class ContribMessageListBvo implements Serializable {

    List<ContribMessageBvo> items;
    String next;
    /**
     * Kept apart from items. Nothing here links a user in this list to an item's actionUser.
     */
    List<ContribUserBvo> users;

    public List<ContribMessageBvo> getItems() {
        return items;
    }

    public void setItems(List<ContribMessageBvo> items) {
        this.items = items;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<ContribUserBvo> getUsers() {
        return users;
    }

    public void setUsers(List<ContribUserBvo> users) {
        this.users = users;
    }
}
