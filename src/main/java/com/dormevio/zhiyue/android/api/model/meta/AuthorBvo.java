/*
 * Holds an author's id and name as strings. The accessors read and write these fields directly,
 * and both are null until set.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class AuthorBvo implements Serializable {

    String id;
    String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
