/*
 * Plain holder for the three string values of a customize message's extra; no field is checked or
 * defaulted, so each stays null until set.
 */
package com.dormevio.zhiyue.android.utils.im;

import java.io.Serializable;

/**
 * The extra JSON of a customize message: the article it shows, by id, title and image.
 */
public class CustomizeMessageExtraMeta implements Serializable {

    /**
     * Package-private, so code in this package can read the field without the getter.
     */
    String id;
    String title;
    String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
