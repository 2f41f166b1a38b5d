/*
 * Holds a feed item's id, position and multi value as unparsed strings. Each accessor stores or
 * returns its field unchanged, so any conversion of position to a number is left to the caller.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

/**
 * 多样性频道信息
 */
public class FeedInfoBvo implements Serializable {
    String feedId;
    String position;
    String multi;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getMulti() {
        return multi;
    }

    public void setMulti(String multi) {
        this.multi = multi;
    }
}
