/*
 * Opens an article from a list card when its view is tapped. The click first copies the article's
 * read, like and comment counters into a new UserStat on the article. It then wraps the article in
 * a new CardMetaAtom and reads its capability flags. Finally it records a GRAB action and hands
 * everything to ArticleLauncher, using the fragment host's activity and app name.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleLauncher;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CardOpenClickListener implements View.OnClickListener {
    CardOpenClickListener(GrabListHost binder, Article article) {
        this.binder = binder;
        this.article = article;
    }
    final GrabListHost binder;
    final Article article;
    @Override
    public void onClick(View v) {
        // The enter and exit tracing hooks bracket the whole handler, so any new early return must
        // still call onClickEventExit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int read = this.article.getRead();
        int like = this.article.getLike();
        int cmt = this.article.getCommented();
        // Counts become flags: a read count of 3 gives true and 0 gives false, while the like
        // count stays a number.
        UserStat userStat = new UserStat(like, read > 0, cmt > 0);
        article.setUserStat(userStat);
        final CardMetaAtom card = new CardMetaAtom(article.getItemId(), article, null, 0);

        // Each flag is true only when its field is exactly 1; a value of 0, 2 or anything else
        // counts as false.
        boolean likeAble = card.getArticle().getLikeAble() == 1;
        boolean shareAble = card.getArticle().getShare() == 1;
        int action = card.getArticle().getAction();

        card.getArticle().getTitle();
        boolean href = card.getArticle().getHref() == 1;
        boolean cmtAble = card.getArticle().getCmtAble() == 1;
        String clipId = card.getArticle().getClipId();
        // Without a clip id on the article, fall back to the id of the card's clip meta
        String targetClipId = StringUtils.isBlank(clipId) && card.getClip() != null
                && card.getClip().getMeta() != null ? card.getClip().getMeta().getId() : clipId;

        EventTracker.track(ActionRecords.createActionStat(binder.host.clipId, card.getArticleId(), ActionRecords.ActionKind.GRAB));
        ArticleLauncher.openArticle(binder.host.getActivity(), binder.host.app.getCurrentAppName(), card, likeAble, shareAble, href, cmtAble, true, targetClipId, action);
        NBSEventTraceEngine.onClickEventExit();
    }
}
