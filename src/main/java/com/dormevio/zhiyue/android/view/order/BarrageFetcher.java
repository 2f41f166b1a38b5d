package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.grab.GrabBarrageMeta;

public class BarrageFetcher {
    final ZhiyueModel zhiyueModel;

    public BarrageFetcher(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * The barrage of the grab article, read off the main thread.
     */
    public void fetch(final String itemId, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<GrabBarrageMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.getApi().getGrabBarrageData(itemId);
            }
        }.setCallback(callback).execute();
    }
}
