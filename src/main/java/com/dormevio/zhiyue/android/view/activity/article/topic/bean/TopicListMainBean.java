/*
 * Serializable response for one page of a subject's feed: the items, the cursor of the following
 * page, an inform string and the clip's info. TopicListActivity copies next and inform into its
 * paging fields and sends them back with the next request, and treats a null item list as a failed
 * load.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

import java.io.Serializable;
import java.util.List;

/**
 * One page of feed items under a subject; next is the cursor of the following page, "-1" at the end.
 */
public class TopicListMainBean implements Serializable {

    private List<MixFeedItemBvo> items;
    private String next;
    private String inform;
    private ClipInfo clip;

    public List<MixFeedItemBvo> getItems() {
        return items;
    }

    public void setItems(List<MixFeedItemBvo> items) {
        this.items = items;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getInform() {
        return inform;
    }

    public void setInform(String inform) {
        this.inform = inform;
    }

    public ClipInfo getClip() {
        return clip;
    }

    public void setClip(ClipInfo clip) {
        this.clip = clip;
    }
}
