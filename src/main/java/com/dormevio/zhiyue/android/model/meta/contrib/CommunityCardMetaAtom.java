/*
 * Adapts a card atom that wraps an Article to the CommunityItem view, so card content can be
 * listed alongside contributions. Most accessors read straight from the wrapped article. Creator
 * fields come from the article's UserInfo, with fallbacks (source name, null, 0 or false) when the
 * article has none. The constructor builds the ContribContent once, so the summary and title it
 * holds stay as they were at construction.
 */
package com.dormevio.zhiyue.android.model.meta.contrib;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;

import java.util.List;

public class CommunityCardMetaAtom extends CardMetaAtom implements CommunityItem {

    /**
     * Set only by the argument constructor; the no-arg constructor leaves it null, and nothing
     * else assigns it.
     */
    ContribContent content;

    public CommunityCardMetaAtom() {
    }

    /**
     * The article is dereferenced here, and the article held by the base class must have non-null
     * content, because its image list is read even for categories 2 and 3.
     */
    public CommunityCardMetaAtom(String atomId, Article article, Clip clip) {
        super(atomId, article, clip, 3);

        String summary = null;
        // categories 2 and 3 carry no text summary
        if (article.getCat() == 2 || article.getCat() == 3)
            summary = "";
        else
            summary = super.getArticle().getContent().getSummary() == null ? "" : super.getArticle().getContent().getSummary().trim();
        content = new ContribContent(super.getArticle().getContent().getImageInfos(), summary,
                super.getArticle().getTitle());
    }

    /**
     * Rebuilds from any existing atom's id, article and clip, which also derives the
     * ContribContent that a plain CardMetaAtom lacks.
     */
    public static CommunityCardMetaAtom build(CardMetaAtom cardMetaAtom) {
        return new CommunityCardMetaAtom(cardMetaAtom.getAtomId(), cardMetaAtom.getArticle(), cardMetaAtom.getClip());
    }

    @Override
    public String getCreater() {
        return super.getArticle().getCreater();
    }

    /**
     * Card items have no location or target, so both report "" rather than null.
     */
    @Override
    public String getLoc() {
        return "";
    }

    @Override
    public String getItemId() {
        return super.getArticle().getItemId();
    }

    @Override
    public String getTarget() {
        return "";
    }

    @Override
    public String getId() {
        return super.getArticle().getId();
    }

    @Override
    public String getCreaterName() {
        // Without a creator, the article's source name stands in as the display name.
        UserInfo userInfo = super.getArticle().getCreator();
        return userInfo == null ? super.getArticle().getSourceName() : userInfo.getName();
    }

    @Override
    public String getCreaterImageId() {
        UserInfo userInfo = super.getArticle().getCreator();
        return userInfo == null ? null : userInfo.getAvatar();
    }

    @Override
    public int getCreaterLevel() {
        UserInfo userInfo = super.getArticle().getCreator();
        return userInfo == null ? 0 : userInfo.getLevel();
    }

    /**
     * Creation and update time both report the article time, so sorting by either gives the same
     * order.
     */
    @Override
    public long getCreateTime() {
        return super.getArticle().getArticleTime();
    }

    @Override
    public int getBlocked() {
        UserInfo userInfo = super.getArticle().getCreator();
        return userInfo == null ? 0 : userInfo.getBlocked();
    }

    @Override
    public String getShareText() {
        return super.getArticle().getShareText();
    }

    @Override
    public Article toArticle() {
        return super.getArticle();
    }

    @Override
    public String getShareUrl() {
        return super.getArticle().getShareUrl();
    }

    @Override
    public String getTitle() {
        return super.getArticleTitle();
    }

    @Override
    public int getType() {
        return super.getArticle().getType();
    }

    @Override
    public long getUpdateTime() {
        return super.getArticle().getArticleTime();
    }

    @Override
    public ContribContent getContent() {
        return this.content;
    }

    @Override
    public ArticleStat getStat() {
        return super.getArticle().getStat();
    }

    @Override
    public UserStat getUserStat() {
        return super.getArticle().getUserStat();
    }

    @Override
    public List<ArticleComment> getComments() {
        return super.getArticle().getComment();
    }

    @Override
    public boolean isAdmin() {
        UserInfo userInfo = super.getArticle().getCreator();
        return userInfo == null ? false : userInfo.isAdmin();
    }

    /**
     * Writes through to the wrapped article, so getComments sees the new list at once.
     */
    public void setComments(List<ArticleComment> articleComments) {
        super.getArticle().setComment(articleComments);
    }
    @Override
    public String getRoleTitle() {
        UserInfo userInfo = super.getArticle().getCreator();
        return userInfo == null ? null : userInfo.getRoleTitle();
    }

}
