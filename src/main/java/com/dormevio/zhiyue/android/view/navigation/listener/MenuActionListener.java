/*
 * Turns a selected feed card into an article launch. It reads the article's display flags and
 * picks a tag id, then asks ArticleLauncher to open the article, showing an error toast when the
 * launch reports failure.
 */
package com.dormevio.zhiyue.android.view.navigation.listener;

import android.app.Activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityFrame;
import com.dormevio.zhiyue.android.view.activity.intent.ArticleLauncher;

/**
 * Opens the article of a feed card picked on the menu screen.
 */
public class MenuActionListener implements ArticleActivityFrame.AtomListener {
    private final Activity activity;

    public MenuActionListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAtomChanged(CardMetaAtom atom) {
        // Flags are coded as ints. Link, comments and likes are on only for exactly 1, while
        // sharing is on for any nonzero value.
        boolean href = atom.getArticle().getHref() == 1;
        boolean allowShare = atom.getArticle().getShare() != 0;
        boolean commentable = atom.getArticle().getCmtAble() == 1;
        boolean likeable = atom.getArticle().getLikeAble() == 1;
        int articleDisplayType = atom.getArticle().getAction();
        String tagId = atom.getArticle().getClipId();
        // The article's own clip id wins. Only when it is blank does the card's clip meta id stand
        // in, and both the clip and its meta must be non-null for that.
        if (StringUtils.isBlank(tagId) && atom.getClip() != null && atom.getClip().getMeta() != null) {
            tagId = atom.getClip().getMeta().getId();
        }
        String appName = ((ZhiyueApplication) activity.getApplication()).getCurrentAppName();
        if (!ArticleLauncher.openArticle(activity, appName, atom, likeable, allowShare, href, commentable, true, tagId, articleDisplayType)) {
            ToastUtils.show(activity, R.string.error_article_data);
        }
    }
}
