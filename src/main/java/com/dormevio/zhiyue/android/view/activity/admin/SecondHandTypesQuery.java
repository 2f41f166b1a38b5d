/*
 * Asks the activity's second-hand manager in the background for all types of the draft's target,
 * and stores the returned Boolean as the query result for the task's callback.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class SecondHandTypesQuery extends AsyncQueryTask<Boolean> {
    final SecondHandWantTougaoActivity activity;

    SecondHandTypesQuery(SecondHandWantTougaoActivity secondHandWantTougaoActivity) {
        this.activity = secondHandWantTougaoActivity;
    }

    @Override
    protected void query(AsyncQueryTask<Boolean>.QueryResult result) throws Exception {
        result.result = this.activity.secondHandManager.getAllSecondHandTypes(this.activity.draft3.getTarget());
    }
}
