/*
 * An item click handler for the topic list. It maps the clicked position to an atom of the
 * adapter's card link and marks that article as the current list item in data statistics. It then
 * opens the article and records a click event.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final MyTopicFragment fragment;

    TopicItemClickListener(MyTopicFragment myTopicFragment) {
        this.fragment = myTopicFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // list positions are shifted by the header row
        int index = position - 1;
        // For example, position 1 gives index 0, the first atom; the same index goes into the
        // click record.
        CardMetaAtom atom = this.fragment.adapter.getCardLink().getAtom(index);
        // A click that maps to no atom does nothing beyond the trace calls.
        if (atom != null) {
            ZhiyueApplication.sharedApp.getDataStatistic().setCurrentCl("cl_list", atom.getArticle().getItemId());
            // The fragment's context is cast to Activity, so it must be one. The opener also
            // receives the atom's mixed feed item.
            new ArticleOpener((Activity) this.fragment.context, atom.getMixFeedItemBvo()).openLinkWithMode(atom.getArticleId(), false, 1);
            // The record carries the fragment's record tag and whether the atom is pinned.
            EventTracker.track(ArticleNavigator.createClickRecord(atom.getArticleId(), this.fragment.recordTag, atom.isPin(), 0, index, ActionRecords.getArticleExtra(atom.getArticle())));
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
