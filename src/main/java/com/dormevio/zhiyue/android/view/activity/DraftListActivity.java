package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿箱: lists the saved drafts, newest first.
 */
public class DraftListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);

        List<Draft> drafts = ((ZhiyueApplication) getApplication()).getDraftService().getAllDrafts();
        List<String> titles = new ArrayList<String>();
        for (Draft draft : drafts) {
            titles.add(draft.viewPostText());
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
    }
}
