/*
 * Requests the win detail with fixed arguments through the application model and puts it in the
 * holder for GrabWinDetailCallback, which casts it to GrabWinDetailMeta.
 */
package com.dormevio.zhiyue.android.view.activity.grab;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailMeta;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class GrabWinDetailTask extends AsyncQueryTask<GrabWinDetailMeta> {
    GrabBoardAllActivity activity;

    GrabWinDetailTask(GrabBoardAllActivity act){
        activity = act;
    }

    @Override
    protected void query(QueryResult holder) throws Exception {
        holder.result = ZhiyueApplication.getInstance().getModel().grabWinDetail("0", "");
    }
}
