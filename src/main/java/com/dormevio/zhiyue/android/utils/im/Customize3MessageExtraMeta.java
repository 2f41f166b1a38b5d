/*
 * Holds a customize3 extra: a list of link items between two titles, plus one more item of the
 * same type for the whole message, so both go through the same LinkInfo handling. The getters
 * return the stored list and item themselves.
 */
package com.dormevio.zhiyue.android.utils.im;

import java.io.Serializable;
import java.util.List;

/**
 * The extra JSON of a customize3 message: titles above and below its links, and the link that the
 * whole message opens.
 */
public class Customize3MessageExtraMeta implements Serializable {

    String topTitle;
    String bottomTitle;
    /**
     * May be null when unset; nothing here defaults it to an empty list.
     */
    List<Customize3ItemMeta> links;
    Customize3ItemMeta outLink;

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public String getBottomTitle() {
        return bottomTitle;
    }

    public void setBottomTitle(String bottomTitle) {
        this.bottomTitle = bottomTitle;
    }

    public List<Customize3ItemMeta> getLinks() {
        return links;
    }

    public void setLinks(List<Customize3ItemMeta> links) {
        this.links = links;
    }

    public Customize3ItemMeta getOutLink() {
        return outLink;
    }

    public void setOutLink(Customize3ItemMeta outLink) {
        this.outLink = outLink;
    }
}
