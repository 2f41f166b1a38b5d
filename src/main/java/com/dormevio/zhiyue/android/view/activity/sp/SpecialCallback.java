/*
 * Receives the specials query result. It shows the header view and passes the list of special
 * entries to the manager for display.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

import java.util.List;

class SpecialCallback implements AsyncQueryTask.QueryCallback {

    final SaManager manager;

    SpecialCallback(SaManager manager) {
        this.manager = manager;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception ex, Object result, int token) {
        // The result is cast to SpCallHomeSpecial, so this callback must only be paired with a
        // query that produces that type.
        renderSpecial(ex, (SpCallHomeSpecial) result, token);
    }

    public void renderSpecial(Exception ex, SpCallHomeSpecial result, int token) {
        // The header becomes visible even when the query failed. A null result leaves the specials
        // unchanged.
        manager.headerView.setVisibility(View.VISIBLE);
        if (result != null) {
            List<SpCallHomeSpecial.DataEntity> special = result.getData();
            manager.showSpecials(special);
        }
    }
}
