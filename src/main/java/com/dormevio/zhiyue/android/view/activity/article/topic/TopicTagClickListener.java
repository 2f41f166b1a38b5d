/*
 * Handles a tap on one hot-topic tag. It copies the topic's subject id and image requirement into
 * the activity, hides chooseTopicView, puts the tag text into the editor with the cursor at the
 * end, and gives the tag the selected background. hotTopicView holds the single selected tag,
 * shared by all tag listeners.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopicTagClickListener implements View.OnClickListener {

    final TopicListHandler parent;
    final TextView textView;
    final TopicListBean topic;

    TopicTagClickListener(TopicListHandler parent, TextView textView, TopicListBean topic) {
        this.parent = parent;
        this.textView = textView;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Tapping the tag that is already selected returns early, closing the trace first because
        // the method exits before its last line. A different earlier selection gets its normal
        // background back.
        if (parent.activity.hotTopicView != null) {
            if (parent.activity.hotTopicView == textView) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            } else {
                parent.activity.hotTopicView
                        .setBackgroundResource(R.drawable.shape_hot_topic);
            }
        }
        parent.activity.subjectId = topic.getSubjectId();
        // Any non-zero mustHaveImage value sets subjectPicFlag.
        parent.activity.subjectPicFlag = (topic.getMustHaveImage() != 0);
        parent.activity.chooseTopicView.setVisibility(View.GONE);
        parent.activity.setText(textView.getText().toString());
        parent.activity.contentEdit.setSelection(parent.activity.contentEdit
                .getText().length());
        textView
                .setBackgroundResource(R.drawable.shape_hot_topic_ee);
        parent.activity.hotTopicView = textView;
        NBSEventTraceEngine.onClickEventExit();

    }
}
