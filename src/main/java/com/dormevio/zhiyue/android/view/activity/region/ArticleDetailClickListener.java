/*
 * Opens the tapped article and logs it as a list-item click for the activity's current clipId.
 * Unlike the call and chat listeners, it never checks the search keyword, so a tap on search
 * results is still logged as a list click.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleDetailClickListener implements View.OnClickListener {
    final ArticleBvo article;
    final SecondGoodsListActivity.GoodsListAdapter adapter;
    final int position;
    ArticleDetailClickListener(SecondGoodsListActivity.GoodsListAdapter adapter, ArticleBvo article, int position){
        this.adapter = adapter;
        this.article = article;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new ArticleOpener(this.adapter.activity.getActivity()).openLinkWithMode(this.article.getId(), false, 1);
        // position + 1 makes the logged rank one-based. The content type is always UNKNOW here,
        // and paramsKey comes from the adapter as it stands when the tap happens.
        EventTracker.track(ActionRecords.listItemClick(this.adapter.activity.clipId, this.article.getId(), this.position + 1, ActionRecords.ContentType.UNKNOW, this.adapter.paramsKey));
        NBSEventTraceEngine.onClickEventExit();
    }
}
