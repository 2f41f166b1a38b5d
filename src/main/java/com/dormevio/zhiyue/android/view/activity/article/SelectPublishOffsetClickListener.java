/*
 * Adds 6 to the clicked position before reading the activity's clip list, so position 0 selects
 * entry 6. That clip is then passed to onClipSelected.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.api.model.meta.ClipMetaResultData;

class SelectPublishOffsetClickListener implements cn.bingoogolapple.a.a.k {

    final SelectPublishActivity activity;

    SelectPublishOffsetClickListener(SelectPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(ViewGroup parent, View view, int position) {
        ClipMetaResultData data = activity.mList.get(position + 6);
        activity.onClipSelected(data);
    }

}
