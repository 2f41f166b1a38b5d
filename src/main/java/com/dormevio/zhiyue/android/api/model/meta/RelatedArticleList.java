/*
 * Serializable container pairing a list of RelatedArticle items with a heading title; the setter
 * stores the list reference as given, so changes made through either reference show in both.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class RelatedArticleList implements Serializable {

    List<RelatedArticle> items;
    String title;

    public List<RelatedArticle> getItems() {
        return items;
    }

    public void setItems(List<RelatedArticle> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
