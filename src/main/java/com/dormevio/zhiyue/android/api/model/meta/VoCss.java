/*
 * Holds a single article string with a plain getter and setter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class VoCss {

    String article;

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }
}
