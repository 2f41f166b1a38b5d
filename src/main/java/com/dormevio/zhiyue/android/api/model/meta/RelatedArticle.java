/*
 * Serializable entry holding a title, an int action and a string id, each with a plain getter and
 * setter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class RelatedArticle implements Serializable {

    String title;
    /**
     * Unset, action reads 0; nothing here limits which values it may take.
     */
    int action;
    String id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
