/*
 * Wraps a titled list of articles and can join their ids into one semicolon-separated string.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class MultiArticleBvo implements Serializable {

    public List<VoArticleDetail> getArticles() {
        return articles;
    }

    public void setArticles(List<VoArticleDetail> articles) {
        this.articles = articles;
    }

    List<VoArticleDetail> articles;

    /**
     * Joins ids in list order with ";" and no trailing separator; a null or empty list gives the
     * empty string. Example: ids a1, a2 and a3 give "a1;a2;a3".
     */
    public String getMultiArticleIds() {
        String multiArticleIds = "";
        if (articles != null && articles.size() > 0) {
            for (VoArticleDetail article : articles) {
                if (StringUtils.isNotBlank(multiArticleIds))
                    multiArticleIds += ";" + article.getId();
                else
                    multiArticleIds = article.getId();
            }
        }
        return multiArticleIds;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    String title;


}
