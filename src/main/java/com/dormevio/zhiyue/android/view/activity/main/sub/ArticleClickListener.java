/*
 * Opens the article behind a tapped list item. The clicked view's tag is read as a community item
 * and turned into an article. The article is wrapped in a card atom with the page's clip, recorded
 * as a normal article action, and handed to the article launcher with the controller's first
 * request code. The shared controller supplies the host, page info and request code, and its
 * pending item is written here.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.contrib.CommunityItem;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleLauncher;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleClickListener implements View.OnClickListener {

    final ArticleListController controller;

    ArticleClickListener(final ArticleListController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);

        // The tag must be a community item; any other tag type fails this cast.
        CommunityItem metadata = (CommunityItem) view.getTag();
        final Article article = metadata.toArticle();
        Logger.d("OrderListViewController", "article = " + article);
        // A null article from the conversion skips tracking and launching, so only the trace exit
        // runs.
        if (article != null) {
            CardMetaAtom atom = new CardMetaAtom(article.getItemId(), article,
                    this.controller.host.getApplication().getZhiyueModel().getClipManager().getClip(this.controller.pageInfo.getClipId(), this.controller.pageInfo.getTag()), 0);
            int action = article.getAction();
            // The pending item is set before the launch, so the controller holds the item that
            // started this article screen.
            this.controller.pendingItem = metadata;
            EventTracker.track(ActionRecords.articleAction(this.controller.pageInfo.getClipId(),
                    article.getId(), ActionRecords.ActionKind.NORMAL));
            // Integer flags from the article become booleans: like and share are on only when
            // equal to 1, and a blocked value of 0 turns the item's flag on.
            ArticleLauncher.launch((Activity) this.controller.host.context, article.getTitle(), atom,
                    article.getLikeAble() == 1, article.getShare() == 1,
                    false, metadata.getBlocked() == 0, false, true,
                    action, this.controller.firstRequestCode);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
