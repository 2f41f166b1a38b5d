/*
 * Fetches the tag groups of the activity's clip through the application model, and TagLoadCallback
 * receives the list.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class TagLoadTask extends AsyncQueryTask<List<ClipTagFilterMeta>> {
    final ClipTagFilterSelectorActivity activity;


    TagLoadTask(ClipTagFilterSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(AsyncQueryTask<List<ClipTagFilterMeta>>.QueryResult holder) throws Exception {
        // clipId is read when the query runs, so init() must have set it first.
        holder.result = ZhiyueApplication.getInstance().getModel().getClipTags(activity.clipId);
    }

}
