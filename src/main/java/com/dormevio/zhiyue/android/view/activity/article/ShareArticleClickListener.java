/*
 * Opens the article's more-actions dialog from the footer bar. On each click it collects the
 * current article's id, creator, raw text, item id and images, along with the clip id and article
 * type. It then builds a new ArticleMoreDialog with delete and edit callbacks tied to this
 * listener and shows it.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;
import com.dormevio.zhiyue.android.view.activity.community.ArticleMoreDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareArticleClickListener implements View.OnClickListener {

    final ArticleActivityBase.FooterBar activityHolder;

    ShareArticleClickListener(ArticleActivityBase.FooterBar activityHolder) {
        this.activityHolder = activityHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The activity must already hold an article with content, because its id, text and images
        // are read without null checks.
        Article article = activityHolder.articleActivity.getArticle();
        String articleId = article.getId();
        String articleUserId = article.getCreater();

        String desc = article.getContent().getRawText();
        Clip clip = activityHolder.articleActivity.getClip();

        // The clip id stays empty when there is no clip or no clip meta, so the dialog always gets
        // a non-null id.
        String clipId = "";
        if (clip != null && clip.getMeta() != null) {
            clipId = clip.getMeta().getId();
        }

        String itemId = article.getItemId();
        ArticleMoreDialog pop = new ArticleMoreDialog(
                activityHolder.articleActivity.getActivity(),
                activityHolder.articleActivity.zhiyueModel,
                itemId,
                clipId,
                null,
                articleId,
                articleUserId,
                desc,
                article.getContent().getImageInfos(),
                activityHolder.articleActivity.getArticleType(),
                new DeleteResultCallback(this),
                new EditFlagListener(this));
        pop.show();
        NBSEventTraceEngine.onClickEventExit();
    }

}
