/*
 * onCreateActivity wires the search button to search, which runs SubjectSearchTask with the
 * keyword. SubjectSearchCallback hands the answer to showSubjects, which fills the list, and a
 * tapped row goes to pick, which returns the subject to the caller and finishes. subjects and the
 * adapter's strings are kept in step, so a list position indexes subjects directly.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds subjects by a keyword; the one picked goes back to the post screen as its title
 * ("#title#"), id and whether it needs a picture.
 */
public class SubjectSearchActivity extends ZhiyueActivity {

    EditText keywordView;
    ListView resultView;
    /**
     * Same order as the adapter's rows; pick reads it by list position.
     */
    final List<TopicListBean> subjects = new ArrayList<TopicListBean>();
    ArrayAdapter<String> adapter;

    /**
     * Starts this screen for a result; the caller gets the RESULT_SEARCH_SUBJECT extras in
     * onActivityResult under requestCode.
     */
    public static void d(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SubjectSearchActivity.class), requestCode);
    }

    @Override
    protected void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_search_second);
        keywordView = (EditText) findViewById(R.id.et_search);
        resultView = (ListView) findViewById(R.id.lv_history);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        resultView.setAdapter(adapter);
        resultView.setOnItemClickListener(new SubjectPickListener(this));
        findViewById(R.id.tv_search).setOnClickListener(new SearchClickListener(this));
    }

    final void search() {
        // Surrounding spaces are dropped, e.g. "  food " searches "food"; a blank keyword starts
        // no query and leaves the list as it was.
        String keyword = keywordView.getText().toString().trim();
        if (StringUtils.isBlank(keyword)) {
            return;
        }
        new SubjectSearchTask(keyword).setCallback(new SubjectSearchCallback(this)).execute();
    }

    final void showSubjects(List<TopicListBean> items) {
        // Both lists are cleared together, so a null items list leaves an empty result list rather
        // than stale rows.
        subjects.clear();
        adapter.clear();
        if (items != null) {
            for (TopicListBean item : items) {
                subjects.add(item);
                // Rows show the title between hashes, e.g. Food becomes #Food#.
                adapter.add("#" + item.getTitle() + "#");
            }
        }
        adapter.notifyDataSetChanged();
    }

    final void pick(int position) {
        TopicListBean subject = subjects.get(position);
        Intent data = new Intent();
        // The title goes back in the same hashed form the row showed, next to the subject id and
        // its must-have-image flag.
        data.putExtra("RESULT_SEARCH_SUBJECT", "#" + subject.getTitle() + "#");
        data.putExtra("RESULT_SEARCH_SUBJECT_ID", subject.getSubjectId());
        data.putExtra("RESULT_SEARCH_SUBJECT_PIC", subject.getMustHaveImage());
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    static class SearchClickListener implements View.OnClickListener {
        final SubjectSearchActivity activity;

        SearchClickListener(SubjectSearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.search();
        }
    }

    static class SubjectPickListener implements AdapterView.OnItemClickListener {
        final SubjectSearchActivity activity;

        SubjectPickListener(SubjectSearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            activity.pick(position);
        }
    }

    static class SubjectSearchTask extends AsyncQueryTask<TopicListBeans> {
        final String keyword;

        SubjectSearchTask(String keyword) {
            this.keyword = keyword;
        }

        @Override
        protected void query(AsyncQueryTask<TopicListBeans>.QueryResult result) throws Exception {
            // Runs in the task's query step and stores the model's answer in result.result for the
            // callback; the other two arguments are fixed as "" and "0".
            result.result = ZhiyueApplication.getInstance().getModel().searchSubjectData(keyword, "", "0");
        }
    }

    static class SubjectSearchCallback implements AsyncQueryTask.QueryCallback<TopicListBeans> {
        final SubjectSearchActivity activity;

        SubjectSearchCallback(SubjectSearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception e, TopicListBeans result, int count) {
            // An exception or a null answer shows an error toast and keeps the current rows;
            // otherwise the answer's items replace them.
            if (e != null || result == null) {
                ToastUtils.showError(activity, e);
                return;
            }
            activity.showSubjects(result.getItems());
        }
    }
}
