/*
 * Handles a tap on an article link in the goods list. It first marks the current article as
 * "article_link" in the app-wide DataStatistic and then logs the click. It opens the article only
 * after that. Pinned articles (pin > 0) are logged as pinned clicks. Other articles are logged as
 * list or search-result clicks, depending on whether the activity has a keyword. The content type
 * is derived from the article itself.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleLinkClickListener implements View.OnClickListener {
    final ArticleBvo article;
    final SecondGoodsListActivity.GoodsListAdapter adapter;
    final int position;
    /**
     * Number of header rows shown above the regular items. It is subtracted from unpinned
     * positions so their ranks count only list rows.
     */
    final int headerCount;
    ArticleLinkClickListener(SecondGoodsListActivity.GoodsListAdapter adapter, ArticleBvo article, int position, int headerCount){
        this.adapter = adapter;
        this.article = article;
        this.position = position;
        this.headerCount = headerCount;
    }
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        DataStatistic dataStatistic = ZhiyueApplication.instance.getDataStatistic();
        dataStatistic.setCurrentArticle("article_link");
        int position;
        if (this.article.getPin() > 0) {
            // Pinned items keep the plain one-based position, with no header offset applied.
            position = this.position + 1;
            EventTracker.track(ActionRecords.pinnedItemClick(this.adapter.activity.clipId, this.article.getId(), position, ActionRecords.getContentType(this.article), this.adapter.paramsKey));
        } else {
            // Example: with headerCount 1, adapter position 1 is logged as (1 + 1) - 1 = 1, the
            // first regular row.
            position = (this.position + 1) - this.headerCount;
            if (TextUtils.isEmpty(this.adapter.activity.keyWord)) {
                EventTracker.track(ActionRecords.listItemClick(this.adapter.activity.clipId, this.article.getId(), position, ActionRecords.getContentType(this.article), this.adapter.paramsKey));
            } else {
                EventTracker.track(ActionRecords.searchResultClick(this.adapter.activity.clipId, this.article.getId(), position, ActionRecords.getContentType(this.article), this.adapter.paramsKey));
            }
        }
        new ArticleOpener(this.adapter.activity.getActivity()).openLinkWithMode(this.article.getId(), false, 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
