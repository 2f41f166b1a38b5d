/*
 * Holds one UserArticlePage, which stays null until the setter or same-package code assigns it.
 */
package com.dormevio.zhiyue.android.api.model.meta;

/**
 * 用户点赞后返回内容
 */
public class UserLiked {
    UserArticlePage articles;

    public UserArticlePage getArticles() {
        return articles;
    }

    public void setArticles(UserArticlePage articles) {
        this.articles = articles;
    }
}
