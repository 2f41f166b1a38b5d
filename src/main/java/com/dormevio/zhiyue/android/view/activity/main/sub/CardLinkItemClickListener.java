/*
 * Maps a tap on the refreshable list to an atom of the card link and reports it. The list position
 * is shifted past the list's header views and the adapter's headline, then checked against the
 * card link size. A valid atom goes to the controller's listener and is tracked as a feed task for
 * the page.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.main.ArticleNavigator;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CardLinkItemClickListener implements AdapterView.OnItemClickListener {

    final ArticleListController controller;
    final CardLink cardLink;

    CardLinkItemClickListener(final ArticleListController controller, final CardLink cardLink) {
        this.controller = controller;
        this.cardLink = cardLink;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Example: position 3 with one header view and a headline gives 3 - 1 - 1 = 1, the second
        // atom.
        int index = position - ((ListView) this.controller.listView.getRefreshableView()).getHeaderViewsCount();
        // the adapter's extra leading item is not part of the card link
        if (this.controller.listAdapter.hasHeadline()) {
            index--;
        }
        // Taps on header views, the headline or rows past the last atom land out of range and are
        // only logged.
        if (index < 0 || index >= this.cardLink.size()) {
            Logger.d("OrderListViewController", "unclickable");
            Logger.d("OrderListViewController", "listView.getRefreshableView().getHeaderViewsCount() = " + ((ListView) this.controller.listView.getRefreshableView()).getHeaderViewsCount());
            Logger.d("OrderListViewController", "position = " + index);
            Logger.d("OrderListViewController", "cardLink.size() = " + this.cardLink.size());
        } else {
            final CardMetaAtom atom = this.cardLink.getAtom(index);
            this.controller.listener.onAtomChanged(atom);
            // The pin flag comes from the atom and the action kind from the atom's article.
            EventTracker.track(ArticleNavigator.createFeedTask(atom.getArticleId(), this.controller.pageInfo, atom.isPin(), 0, 0, ActionRecords.kindOf(atom.getArticle())));
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
