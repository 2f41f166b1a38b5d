/*
 * Holds article search output: a count next to separate lists of article details, feed items and
 * ads.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.ArrayList;

public class VoArticleSearchResult {
    /**
     * A separate int, so nothing here keeps it equal to the size of any list; it reads 0 when
     * absent.
     */
    int count;
    ArrayList<VoArticleDetail> articles;
    ArrayList<FeedItemBvo> items;
    ArrayList<FeedItemBvo> ads;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<VoArticleDetail> getArticles() {
        return articles;
    }

    public void setArticles(ArrayList<VoArticleDetail> articles) {
        this.articles = articles;
    }

    public ArrayList<FeedItemBvo> getItems() {
        return items;
    }

    public void setItems(ArrayList<FeedItemBvo> items) {
        this.items = items;
    }

    public ArrayList<FeedItemBvo> getAds() {
        return ads;
    }

    public void setAds(ArrayList<FeedItemBvo> ads) {
        this.ads = ads;
    }
}
