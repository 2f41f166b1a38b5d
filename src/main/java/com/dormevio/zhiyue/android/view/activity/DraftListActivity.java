/*
 * Builds a plain list screen in code from the draft service's drafts, labelling each row with its
 * draft's viewPostText. A tap resends that draft through DraftUploadService.start2.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.service.draft.DraftUploadService;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿箱: lists the saved drafts, newest first; a tap sends the draft again through the draft
 * upload service.
 */
public class DraftListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);

        // The list is read once here, and the same list object backs the click handler, so a row
        // position is also the index of its draft. The rows stay as they are while the screen is
        // open.
        final List<Draft> drafts = ((ZhiyueApplication) getApplication()).getDraftService().getAllDrafts();
        List<String> titles = new ArrayList<String>();
        for (Draft draft : drafts) {
            titles.add(draft.viewPostText());
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DraftUploadService.start2(DraftListActivity.this, drafts.get(position), true);
            }
        });
    }
}
