/*
 * Opens the tapped goods article and records the tap for analytics. The opener runs before
 * tracking. Whether the event is a list click or a search-result click depends only on whether the
 * activity's keyword is empty at the moment of the tap.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleChatClickListener implements View.OnClickListener {
    final ArticleBvo article;
    final SecondGoodsListActivity.GoodsListAdapter adapter;
    final int position;
    ArticleChatClickListener(SecondGoodsListActivity.GoodsListAdapter adapter, ArticleBvo article, int position){
        this.adapter = adapter;
        this.article = article;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new ArticleOpener(this.adapter.activity.getActivity()).openLinkWithMode(this.article.getId(), false, 1);
        ActionRecords.ActionIntent intent = null;
        // A null keyword is handled like an empty one, because TextUtils.isEmpty accepts null.
        if (TextUtils.isEmpty(this.adapter.activity.keyWord)) {
            // Example: the item at adapter position 4 is reported as rank 5. The content type is
            // fixed at UNKNOW rather than read from the article.
            intent = ActionRecords.listItemClick(this.adapter.activity.clipId, this.article.getId(), this.position + 1, ActionRecords.ContentType.UNKNOW, this.adapter.paramsKey);
        } else {
            intent = ActionRecords.searchResultClick(this.adapter.activity.clipId, this.article.getId(), this.position + 1, ActionRecords.ContentType.UNKNOW, this.adapter.paramsKey);
        }
        EventTracker.track(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
