/*
 * Opens the more-actions dialog for the article shown in the gallery. It passes the article's ids,
 * creator, raw text and image infos, along with the current image index. The clip id comes from
 * the activity's clip and falls back to an empty string when the clip or its meta is missing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;
import com.dormevio.zhiyue.android.view.activity.community.ArticleMoreDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MoreClickListener implements View.OnClickListener {
    final ArticleGallaryActivity.GallaryFooterHolder owner;

    MoreClickListener(ArticleGallaryActivity.GallaryFooterHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // getArticle and getContent are used without checks, so an article with content must be
        // loaded before the footer is tapped.
        Article article = owner.activity.getArticle();
        String articleId = article.getId();
        String creator = article.getCreater();
        String content = article.getContent().getRawText();
        Clip clip = owner.activity.getClip();
        String clipId = (clip == null || clip.getMeta() == null) ? "" : clip.getMeta().getId();
        // Delete results only raise a toast through GalleryDeleteResultCallback. Block events are
        // ignored, because EmptyStringCallback does nothing.
        new ArticleMoreDialog(owner.activity.getActivity(), owner.activity.zhiyueModel, article.getItemId(),
                clipId, null, articleId,
                creator, content, article.getContent().getImageInfos(), owner.activity.currentIndex,
                owner.activity.getArticleType(), new GalleryDeleteResultCallback(this),
                new EmptyStringCallback(this)).show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
