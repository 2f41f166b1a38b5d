/*
 * Maps a clicked position directly to an entry in the activity's clip list and passes that clip to
 * onClipSelected. The position must be within the list's range.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.api.model.meta.ClipMetaResultData;

class SelectPublishItemClickListener implements cn.bingoogolapple.a.a.k {

    final SelectPublishActivity activity;

    SelectPublishItemClickListener(SelectPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(ViewGroup parent, View view, int position) {
        ClipMetaResultData data = activity.mList.get(position);
        activity.onClipSelected(data);
    }

}
