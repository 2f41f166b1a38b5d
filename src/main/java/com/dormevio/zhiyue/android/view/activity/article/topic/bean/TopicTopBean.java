/*
 * Serializable data for the top of a clip's subjects page: the clip, a list of headline feed items
 * and two separate lists of recommended subjects. Each field has a plain getter and setter with no
 * checks, and every list stays null until set, so readers must test for null before iterating.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.bean;

import com.dormevio.zhiyue.android.api.model.meta.ClipInfo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

import java.io.Serializable;
import java.util.List;

/**
 * The top of the subjects page: headline banners and two lists of recommended subjects.
 */
public class TopicTopBean implements Serializable {

    private ClipInfo clip;
    private List<MixFeedItemBvo> headlines;
    private List<TopicListBean> recommendSubs;
    /**
     * Kept apart from recommendSubs; nothing here merges or orders the two lists.
     */
    private List<TopicListBean> recommendSubs2;

    public ClipInfo getClip() {
        return clip;
    }

    public void setClip(ClipInfo clip) {
        this.clip = clip;
    }

    public List<MixFeedItemBvo> getHeadlines() {
        return headlines;
    }

    public void setHeadlines(List<MixFeedItemBvo> headlines) {
        this.headlines = headlines;
    }

    public List<TopicListBean> getRecommendSubs() {
        return recommendSubs;
    }

    public void setRecommendSubs(List<TopicListBean> recommendSubs) {
        this.recommendSubs = recommendSubs;
    }

    public List<TopicListBean> getRecommendSubs2() {
        return recommendSubs2;
    }

    public void setRecommendSubs2(List<TopicListBean> recommendSubs2) {
        this.recommendSubs2 = recommendSubs2;
    }
}
