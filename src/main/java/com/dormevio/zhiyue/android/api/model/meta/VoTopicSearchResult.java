/*
 * Serializable search result with an int count and an ArrayList of VoTopic.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.ArrayList;

public class VoTopicSearchResult implements Serializable {

    /**
     * Set independently of topics, so it need not equal topics.size().
     */
    int count;
    ArrayList<VoTopic> topics;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<VoTopic> getTopics() {
        return topics;
    }

    public void setTopics(ArrayList<VoTopic> topics) {
        this.topics = topics;
    }
}
