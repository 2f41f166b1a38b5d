/*
 * Lists the hot subjects of one clip as numbered text rows and opens a subject's posts on tap.
 * onCreateImpl sets up a string ArrayAdapter and runs HotSubjectsTask once, and
 * HotSubjectsCallback passes the returned items to showSubjects. That method refills two parallel
 * lists, subjects with the beans and the adapter with their labels, so a row's position indexes
 * the bean behind it. There is a single request and no paging.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The hottest subjects of a clip, most active first; a tap opens the subject's posts.
 */
public class TopicRankingActivity extends FrameActivity {

    String clipId;
    /**
     * Kept in the same order as the adapter's rows; the click listener maps a tapped position to a
     * bean through it.
     */
    final List<TopicListBean> subjects = new ArrayList<TopicListBean>();
    ArrayAdapter<String> adapter;

    public static void start(Context context, String clipId) {
        Intent intent = new Intent(context, TopicRankingActivity.class);
        intent.putExtra("clipId", clipId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateImpl(Bundle savedInstanceState) {
        setContentView(R.layout.activity_loadmore_list);
        setSlidingMenuEnabled(false);
        findViewById(R.id.btn_header_right_0).setVisibility(View.GONE);
        setTitleText("话题排行");
        clipId = getIntent().getStringExtra("clipId");

        LoadMoreListView listView = (LoadMoreListView) findViewById(R.id.lv_al_list);
        // Starts empty; rows appear only after the callback calls showSubjects.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SubjectClickListener(this));
        // The task gets only the clip id, not the activity; the callback is the part that touches
        // the screen.
        new HotSubjectsTask(clipId).setCallback(new HotSubjectsCallback(this)).execute();
    }

    /**
     * Rebuilds both lists from scratch, so a second call replaces the rows rather than extending
     * them, and a null list leaves the screen empty. Example: a subject at index 0 with title T
     * and action count 12 becomes the row "1. #T#  12" followed by the fixed suffix.
     */
    final void showSubjects(List<TopicListBean> items) {
        // Both are cleared before any add so the two lists keep the same length and order.
        subjects.clear();
        adapter.clear();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                TopicListBean subject = items.get(i);
                subjects.add(subject);
                adapter.add((i + 1) + ". #" + subject.getTitle() + "#  " + subject.getActionCount() + "人参与");
            }
        }
        adapter.notifyDataSetChanged();
    }

    static class SubjectClickListener implements AdapterView.OnItemClickListener {
        final TopicRankingActivity activity;

        SubjectClickListener(TopicRankingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Guards get against a position with no matching bean, which would otherwise throw
            // IndexOutOfBoundsException.
            if (position < 0 || position >= activity.subjects.size()) {
                return;
            }
            TopicListBean subject = activity.subjects.get(position);
            // Opens the subject's posts under this screen's clip id, with "ranking" and the row
            // position passed to start.
            TopicListActivity.start(activity, subject.getSubjectId(), activity.clipId, "ranking", position);
        }
    }

    static class HotSubjectsTask extends AsyncQueryTask<TopicAttentionMain> {
        /**
         * Holds the clip id rather than the activity, so query reads no activity state.
         */
        final String clipId;

        HotSubjectsTask(String clipId) {
            this.clipId = clipId;
        }

        @Override
        protected void query(AsyncQueryTask<TopicAttentionMain>.QueryResult result) throws Exception {
            result.result = ZhiyueApplication.getInstance().getModel().subjectList("hot", 0, 20, clipId);
        }
    }

    static class HotSubjectsCallback implements AsyncQueryTask.QueryCallback<TopicAttentionMain> {
        final TopicRankingActivity activity;

        HotSubjectsCallback(TopicRankingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception e, TopicAttentionMain result, int count) {
            // An exception or a null result returns here and leaves the previous rows on screen.
            if (e != null || result == null) {
                ToastUtils.showError(activity, e);
                return;
            }
            // getItems may be null; showSubjects then clears the list.
            activity.showSubjects(result.getItems());
        }
    }
}
