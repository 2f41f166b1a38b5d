/*
 * Receives the result of the barrage fetch that ArticleBarrageRunnable starts. On result code 0 it
 * shows the barrage on the activity; on any other code it shows the error and makes the
 * open-barrage button visible again.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.grab.GrabBarrageMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ArticleBarrageCallback implements AsyncQueryTask.QueryCallback {
    final ArticleBarrageRunnable outer;
    ArticleBarrageCallback(ArticleBarrageRunnable outer){
        this.outer = outer;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int errorCode ) {
        // The untyped result is cast to GrabBarrageMeta, so any other result type throws
        // ClassCastException here.
        handleBarrageResult(e, (GrabBarrageMeta) result, errorCode);
    }

    public void handleBarrageResult(Exception e, GrabBarrageMeta result, int code) {
        // An exception or a null result is dropped silently: no toast appears and the open-barrage
        // button keeps its current state.
        if (e != null || result == null)
            return;
        if (result.getCode() != 0) {
            // A blank error text suppresses the toast, but the button still becomes visible.
            if (StringUtils.isNotBlank(result.getError())) {
                outer.activity.showToastText("弹幕获取出错：" + result.getError());
            }
            outer.activity.openBarrageButton.setVisibility(View.VISIBLE);
        } else {
            outer.activity.showBarrage(result);
        }
    }
}
