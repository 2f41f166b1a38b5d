/*
 * Async query that fetches all second-hand types for draft2's target through the activity's
 * secondHandManager. The returned value is stored as the query result, which the task types as
 * Boolean.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * 二手类型异步查询
 * 
 */
class SecondHandTypeQuery extends AsyncQueryTask<Boolean> {
    private final SecondHandSaleTougaoActivity activity;

    SecondHandTypeQuery(SecondHandSaleTougaoActivity jyTougaoActivity) {
        this.activity = jyTougaoActivity;
    }

    @Override
    protected void query(QueryResult query) throws Exception {
        query.result = this.activity.secondHandManager.getAllSecondHandTypes(this.activity.draft2.getTarget());
    }
}
