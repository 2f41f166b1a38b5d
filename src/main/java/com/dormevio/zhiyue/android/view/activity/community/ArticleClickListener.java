/*
 * Opens the article behind a tapped contribution row. The clicked view's tag must hold a
 * ContribItem, which is converted to an Article, stored as the owner's selected item, recorded as
 * a tracking event and then launched in the article screen. It reads and writes state on the
 * ContribListController passed in, so the owner's later commit methods act on the item chosen
 * here.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.api.service.ContribService.ContribType;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribItem;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleLauncher;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ArticleClickListener implements View.OnClickListener {

    /**
     * The controller whose page context, user id, initial list type and request code drive the
     * launch, and whose selectedItem this listener sets.
     */
    final ContribListController owner;

    ArticleClickListener(ContribListController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, ArticleClickListener.this);
        // The tag is cast without a check, so a view whose tag is not a ContribItem throws
        // ClassCastException, and a null tag fails on the next line.
        ContribItem item = (ContribItem) v.getTag();
        Article article = item.toArticle();

        Logger.d("ListViewController", "article = " + article);

        // A null article skips selection, tracking and launch, but the trace exit call at the end
        // still runs.
        if (article != null) {
            CardMetaAtom cardAtom = new CardMetaAtom(article.getItemId(), article,
                    null, 3);
            int articleKindB = article.getAction();
            String articleInfoName = article.getTitle();
            boolean articleInfoLiked = article.getLikeAble() == 1;
            boolean articleInfoShared = article.getShare() == 1;
            // True exactly when the item's blocked value is 0; for example 0 gives true and 1
            // gives false.
            boolean articleInfoBlocked = item.getBlocked() == 0;

            // Set before launching so that commitSelectedItemAll, commitSelectedItemContent or
            // commitSelectedCreator can later act on this item.
            owner.selectedItem = item;
            // Event choice: a per-user list whose user id equals the signed-in model's id records
            // MY_CONTRIB, a per-user list for anyone else records USER_CONTRIB, and every other
            // initial list type records OLD_CONTRIB.
            if (owner.initialContribType == ContribType.CONTRIB_BY_USER) {
                if (StringUtils.equals(owner.userId, owner.pageContext.getModel().getUserId())) {
                    EventTracker
                            .track(ActionRecords
                                    .build(ActionRecords.EventType.MY_CONTRIB, article.getId(),
                                            ActionRecords.ActionKind.NORMAL));
                } else {
                    EventTracker
                            .track(ActionRecords
                                    .build(ActionRecords.EventType.USER_CONTRIB, article.getId(),
                                            ActionRecords.ActionKind.NORMAL));
                }
            } else {
                EventTracker
                        .track(ActionRecords.build(
                                ActionRecords.EventType.OLD_CONTRIB,
                                article.getId(), ActionRecords.ActionKind.NORMAL));
            }
            // The page context's context is cast to Activity, so the cast fails if the hosting
            // context is not an Activity; the launched screen reports back under
            // articleRequestCode.
            ArticleLauncher.launch((Activity) owner.pageContext.context,
                    articleInfoName, cardAtom, articleInfoLiked,
                    articleInfoShared, false, articleInfoBlocked, false,
                    true, articleKindB, owner.articleRequestCode);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
