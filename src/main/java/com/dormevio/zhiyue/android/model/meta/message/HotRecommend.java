/*
 * Serializable holder for a recommended topic carried by a Message: a title, an article count and
 * a sender user ID, each with a plain getter and setter and no validation.
 */
package com.dormevio.zhiyue.android.model.meta.message;

import java.io.Serializable;

public class HotRecommend implements Serializable{
    /**
     *          "title":"吃了吗",，title
     "articleCnt":22，数量
     "sendUserId":"",
     */
    private String title;
    private int articleCnt;
    private String sendUserId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getArticleCnt() {
        return articleCnt;
    }

    public void setArticleCnt(int articleCnt) {
        this.articleCnt = articleCnt;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }
}
