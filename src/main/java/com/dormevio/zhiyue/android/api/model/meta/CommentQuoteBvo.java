/*
 * Holds the name, message and floor string of a quoted comment. CommentBvo keeps one in its quote
 * field, which is null when no quote is set.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class CommentQuoteBvo implements Serializable {

    String name;
    String message;
    String floor;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }
}
