/*
 * Opens the clip filtered by one tag when its grid cell is tapped. It uses the ClipArgs re-parsed
 * from the owning activity's intent, plus the tag id and name from the captured meta.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuNavigator;

class TagClickListener implements View.OnClickListener {
    final ClipTagFilterSelectorActivity.TagGridAdapter adapter;
    final ClipTagFilterMeta meta;


    TagClickListener(ClipTagFilterSelectorActivity.TagGridAdapter adapter, ClipTagFilterMeta meta) {
        this.adapter = adapter;
        this.meta = meta;
    }

    @Override
    public void onClick(View v) {
        ClipArgs mainMeta = ClipTagFilterSelectorActivity.parseMeta(adapter.getOwnerActivity().getIntent());
        // With no ClipArgs in the intent, the tap is ignored.
        if (mainMeta == null) {
            return;
        }
        GridMenuNavigator nava = new GridMenuNavigator(adapter.context);
        nava.openClip(mainMeta, meta.getTagId(), meta.getName(), true);
    }

}
