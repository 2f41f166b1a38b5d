/*
 * A row click handler for a second-hand post. It opens the post by its item id through
 * ArticleOpener, then records a MY_SECONDHAND event with the id, the row's bound position and
 * extra fields taken from the post.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SecondHandItemClickListener implements View.OnClickListener {
    final ArticleBvo articleBvo;
    final SecondHandBinder binder;
    final ItemAdapterBase.BindInfo bindInfo;

    SecondHandItemClickListener(SecondHandBinder secondHandBinder, ArticleBvo articleBvo, ItemAdapterBase.BindInfo bindInfo) {
        this.binder = secondHandBinder;
        this.articleBvo = articleBvo;
        this.bindInfo = bindInfo;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The activity is fetched from the binder's fragment when the click happens, not when the
        // row was bound.
        new ArticleOpener(this.binder.fragment.getActivity()).openLinkWithMode(this.articleBvo.getItemId(), false, 1);
        // The position comes from the bind info supplied when this row was bound.
        EventTracker.track(ActionRecords.createRecord(ActionRecords.EventType.MY_SECONDHAND, this.articleBvo.getItemId(), this.bindInfo.getPosition(), ActionRecords.getBvoExtra(this.articleBvo)));
        NBSEventTraceEngine.onClickEventExit();
    }
}
