/*
 * Runs the keyword-search form of the goods page load. It passes the activity's keyWord along with
 * the same clip, type, area, trade type, sort, filter and page size fields, read when the query
 * runs.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class GoodsSearchLoadTask extends AsyncQueryTask<SecondHandsListItems> {
    final SecondGoodsListActivity activity;
    final boolean reset;

    GoodsSearchLoadTask(SecondGoodsListActivity activity, boolean reset) {
        this.activity = activity;
        this.reset = reset;
    }

    @Override
    protected void query(AsyncQueryTask<SecondHandsListItems>.QueryResult result) throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        // A reset search asks from offset 0; otherwise it continues from the stored offset.
        SecondHandsListItems data = model.searchSecondHands(activity.keyWord, activity.clipId, activity.typeId, activity.areaId,
                activity.tradeType, activity.sortKey, activity.isNew, activity.special, activity.minValue, activity.maxValue,
                activity.size, reset ? 0 : activity.offset);
        // A null response leaves the result empty; otherwise the items and the getNext value are
        // handed back.
        if (data != null) {
            result.result = data;
            result.count = data.getNext();
        }
    }
}
