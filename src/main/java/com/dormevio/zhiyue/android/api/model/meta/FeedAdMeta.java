/*
 * Describes one feed ad entry. It holds an int id, a string adId, an int template and type, an
 * optional VoArticleDetail article and ClipInfo clip, logo and brand strings, a title, two picture
 * strings and a link. The class only stores what it is given. Nothing here chooses among the
 * article, the clip and the link by template or type.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class FeedAdMeta implements Serializable {

    /**
     * Two separate ids: id is an int and adId is a string, and neither is derived from the other.
     */
    int id;
    String adId;
    int template;
    VoArticleDetail article;
    ClipInfo clip;
    String logo;
    String brand;
    String title;
    /**
     * Pic and advertPic are distinct fields, each set on its own.
     */
    String pic;
    String advertPic;
    int type;
    String link;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public VoArticleDetail getArticle() {
        return article;
    }

    public void setArticle(VoArticleDetail article) {
        this.article = article;
    }

    public ClipInfo getClip() {
        return clip;
    }

    public void setClip(ClipInfo clip) {
        this.clip = clip;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getAdvertPic() {
        return advertPic;
    }

    public void setAdvertPic(String advertPic) {
        this.advertPic = advertPic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
