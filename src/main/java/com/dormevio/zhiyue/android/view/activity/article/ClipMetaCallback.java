/*
 * Network callback for the clip list of SelectPublishActivity. It declares ClipMetaResult as the
 * bean to parse into, and on a usable response it stores the list on the activity and gives the
 * same list to both clip adapters.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.api.model.meta.ClipMetaResult;

import java.io.IOException;

class ClipMetaCallback extends com.okhttplib.a.e {
    final SelectPublishActivity activity;

    ClipMetaCallback(SelectPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public java.lang.Class parserResultBean() {
        return ClipMetaResult.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);
        // Nothing is updated unless response.alW() is true and the parsed data is non-null.
        if (response.alW()) {
            ClipMetaResult data = (ClipMetaResult) response.getData();
            if (data != null) {
                // Both adapters share the one list held in mList.
                this.activity.mList = data.getData();
                this.activity.clipsAdapter.setData(this.activity.mList);
                this.activity.moreClipsAdapter.setData(this.activity.mList);
            }
        }
    }
}
