/*
 * A serializable holder for a grab rule: floors and a description stored as text, plus a list of
 * rule items in detail. The accessors only read and write the fields.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;
import java.util.List;

public class ArticleGrabRule implements Serializable {

    public String getFloors() {
        return floors;
    }

    public void setFloors(String floors) {
        this.floors = floors;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<ArticleGrabRuleItem> getDetail() {
        return detail;
    }

    public void setDetail(List<ArticleGrabRuleItem> detail) {
        this.detail = detail;
    }

    //楼层
    String floors;
    String desc;

    List<ArticleGrabRuleItem> detail;
}
