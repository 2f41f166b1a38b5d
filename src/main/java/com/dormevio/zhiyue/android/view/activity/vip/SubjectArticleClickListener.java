/*
 * Handles a click on a subject row by opening the bound article through the item binder, not in
 * comment mode. It then records a subject-article event with the article's item id, list position
 * and extra data.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubjectArticleClickListener implements View.OnClickListener
{
    final SubjectItemBinder parent;
    final ArticleBvo article;
    final ItemAdapterBase.BindInfo bindInfo;


    SubjectArticleClickListener(SubjectItemBinder parent, ArticleBvo article, ItemAdapterBase.BindInfo bindInfo) {
        this.parent = parent;
        this.article = article;
        this.bindInfo = bindInfo;
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Opening comes before tracking, so a deleted article still records the click after the
        // binder shows its toast.
        parent.openArticle(article, false);
        EventTracker.track(ActionRecords.createRecord(ActionRecords.EventType.SUBJECT_ARTICLE,
                article.getItemId(), bindInfo.getPosition(), ActionRecords.getBvoExtra(article)));
        NBSEventTraceEngine.onClickEventExit();
    }


}
