/*
 * Fills SubjectPostActivity's hot-topic bar from the topic query result. For each of up to 10
 * topics it builds a TextView labelled "#title#" with a TopicTagClickListener, records it in
 * hotTopicViews by subject id and adds it to changeLineView. The more button gets a
 * TopicMoreClickListener. An error, a null result or an empty list hides the bar, and nothing is
 * done once the activity is finishing.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.HashMap;
import java.util.List;

class TopicListHandler implements AsyncQueryTask.QueryCallback {

    final SubjectPostActivity activity;

    TopicListHandler(SubjectPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception e, Object result, int tag) {
        showTopics(e, (TopicAttentionMain) result, tag);
    }

    @Override
    public void onBegin() {

    }

    public void showTopics(Exception e, TopicAttentionMain result, int tag) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (e == null && result != null) {
            List<TopicListBean> topicList = result.getItems();
            if (topicList != null && topicList.size() > 0) {
                int ListSize = topicList.size();
                // An existing map is cleared and reused; otherwise a new one is created with the
                // list size as its initial capacity.
                if (activity.hotTopicViews != null) {
                    activity.hotTopicViews.clear();
                } else {
                    activity.hotTopicViews = new HashMap<>(
                            ListSize);
                }
                activity.topicBar.setVisibility(View.VISIBLE);
                // show at most 10 hot topics
                for (int i = 0; i < 10; i++) {
                    if (i < ListSize) {
                        TopicListBean mTopicListBean = topicList.get(i);
                        TextView mTextView = new TextView(activity);
                        mTextView.setText("#" + mTopicListBean.getTitle() + "#");
                        // Padding is 10 by 5 units scaled by density. With density 2, the sides
                        // get 20 pixels and the top and bottom get 10.
                        mTextView.setPadding(10 * activity.density, 5 * activity.density, 10 * activity.density, 5
                                * activity.density);
                        mTextView.setBackgroundResource(R.drawable.shape_hot_topic);
                        mTextView.setOnClickListener(new TopicTagClickListener(this, mTextView, mTopicListBean));
                        // Because views are keyed by subject id, a duplicate id replaces the
                        // earlier view in the map, while both views stay in the layout.
                        activity.hotTopicViews.put(mTopicListBean.getSubjectId(),
                                mTextView);
                        activity.changeLineView.addView(mTextView);
                    } else {
                        break;
                    }
                }
                activity.findViewById(R.id.tv_aps_more).setOnClickListener(new TopicMoreClickListener(this));
            } else {
                activity.topicBar.setVisibility(View.GONE);
            }
        } else {
            activity.topicBar.setVisibility(View.GONE);
        }
    }
}
