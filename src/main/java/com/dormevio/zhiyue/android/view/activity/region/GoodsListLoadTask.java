/*
 * Runs a background query that fetches a page of second-hand goods using the activity's clip,
 * type, area, trade type, sort, filter and page size fields. Those fields are read when the query
 * runs, not when the task is built.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class GoodsListLoadTask extends AsyncQueryTask<SecondHandsListItems> {
    final SecondGoodsListActivity activity;
    final boolean reset;

    GoodsListLoadTask(SecondGoodsListActivity activity, boolean reset) {
        this.activity = activity;
        this.reset = reset;
    }

    @Override
    protected void query(AsyncQueryTask<SecondHandsListItems>.QueryResult result) throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        // A reset load asks from offset 0; otherwise it continues from the activity's stored
        // offset.
        SecondHandsListItems data = model.getSecondHands(activity.clipId, activity.typeId, activity.areaId, activity.tradeType,
                activity.sortKey, activity.isNew, activity.special, activity.minValue, activity.maxValue, activity.size,
                reset ? 0 : activity.offset);
        // A null response leaves the result unset; otherwise count carries the response's getNext
        // value.
        if (data != null) {
            result.result = data;
            result.count = data.getNext();
        }
    }
}
