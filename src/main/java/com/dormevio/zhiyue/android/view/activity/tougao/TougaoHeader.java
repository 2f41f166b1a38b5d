/*
 * Inflates tougao_preview_header and fills the title and text from the draft at construction;
 * showAuthor later fills the author row, and showStatus can replace the title and text with the
 * article's. dirty works as a one-shot flag: after setDirty(true), the next showStatus with a
 * non-null article applies and clears it. Further calls change nothing until the flag is set
 * again.
 */
package com.dormevio.zhiyue.android.view.activity.tougao;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Header of the submission preview list: the submitted title and text, then the author and the
 * like row once the article is back from the server. Marked dirty when the submission went
 * through, so that the server's article replaces the local draft text when it is shown.
 */
public class TougaoHeader {

    final View headerView;
    final TextView titleView;
    final TextView contentView;
    final TextView authorNameView;
    final ImageView authorAvatarView;
    boolean dirty;

    public TougaoHeader(Activity activity, TougaoDraft draft) {
        headerView = View.inflate(activity, R.layout.tougao_preview_header, null);
        titleView = (TextView) headerView.findViewById(R.id.tv_tph_title);
        contentView = (TextView) headerView.findViewById(R.id.tv_tph_content);
        authorNameView = (TextView) headerView.findViewById(R.id.tv_tph_author_name);
        authorAvatarView = (ImageView) headerView.findViewById(R.id.iv_tph_author_avatar);
        // A null draft leaves both views with the layout's own text.
        if (draft != null) {
            titleView.setText(draft.getTitle());
            contentView.setText(draft.getPostText());
        }
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void showAuthor(UserInfo author) {
        // A null author leaves the name and avatar as they were.
        if (author == null) {
            return;
        }
        authorNameView.setText(author.getName());
        // A blank avatar falls back to the bundled default image, so no earlier avatar stays
        // shown.
        if (StringUtils.isNotBlank(author.getAvatar())) {
            ImageLoader.getInstance().displayUrl(author.getAvatar(), authorAvatarView);
        } else {
            authorAvatarView.setImageResource(R.drawable.default_avatar_ios7);
        }
    }

    /**
     * Once dirty, the title and text are taken from the article as the server holds it.
     */
    public void showStatus(Article article) {
        if (!dirty || article == null) {
            return;
        }
        titleView.setText(article.getTitle());
        // With no content only the title changes and the text stays as before; dirty is cleared
        // either way.
        if (article.getContent() != null) {
            contentView.setText(article.getContent().getRawText());
        }
        dirty = false;
    }
}
