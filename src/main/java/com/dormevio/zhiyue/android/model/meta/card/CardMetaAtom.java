/*
 * One feed entry that holds either an Article directly or a MixFeedItemBvo wrapping one, plus an
 * optional clip, a type code and a subject id. Pin, pin type, title and item id read the direct
 * article first and fall back to the wrapped one. The id, source, like, comment and note getters
 * read the direct article only. The atomId is what CardLink uses to find and remove this atom.
 */
package com.dormevio.zhiyue.android.model.meta.card;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleNote;
import com.dormevio.zhiyue.android.model.meta.clip.Clip;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CardMetaAtom implements Serializable {
	@Retention(RetentionPolicy.SOURCE)
	public @interface ArticleType{}
	// 文章类型 0:正常文章 1:HEADLINE 2:我的喜欢 3: community 4: 搜索
    public static final int ARTICLE_TYPE_ARTICLE = 0;
    public static final int ARTICLE_TYPE_HEADLINE = 1;
    private String subjectId;
    public static final int ARTICLE_TYPE_MYLIKED = 2;
    public static final int ARTICLE_TYPE_COMMUNITY = 3;
	public static final int ARTICLE_TYPE_SEARCH = 4;
	MixFeedItemBvo mixFeedItemBvo;

	/**
	 * Identifier compared by CardLink.getAtom and removeAtom(String).
	 */
	String atomId;
	Article article;
	Clip clip;
	int articleType;

	public CardMetaAtom() {
	}

	public CardMetaAtom(String atomId, Article article, Clip clip,
			@ArticleType int articleType) {
		this.atomId = atomId;
		this.article = article;
		this.clip = clip;
		this.articleType = articleType;
	}

	public CardMetaAtom(String atomId, Article article, Clip clip,
                        @ArticleType int articleType, MixFeedItemBvo mixFeedItemBvo) {
		this.atomId = atomId;
		this.article = article;
		this.clip = clip;
		this.articleType = articleType;
        this.mixFeedItemBvo = mixFeedItemBvo;
	}

    /**
     * atomId comes from the wrapped article's item id and stays null if there is none, so lookups
     * by id never find such an atom.
     */
    public CardMetaAtom(MixFeedItemBvo mixFeedItemBvo) {
        this.mixFeedItemBvo = mixFeedItemBvo;
        if (mixFeedItemBvo != null && mixFeedItemBvo.getArticle() != null){
            this.atomId = mixFeedItemBvo.getArticle().getItemId();
        }
    }

	public CardMetaAtom(MixFeedItemBvo mixFeedItemBvo, Clip clip) {
		this.mixFeedItemBvo = mixFeedItemBvo;
		this.clip = clip;
		if (mixFeedItemBvo != null && mixFeedItemBvo.getArticle() != null){
			this.atomId = mixFeedItemBvo.getArticle().getItemId();
		}
	}

	/**
	 * A direct article takes precedence even when a wrapped one exists; only a pin above 0 counts.
	 */
	public boolean isPin() {
		if (article != null) {
			return (article.getPin() > 0) ? true : false;
		} else if (mixFeedItemBvo != null && mixFeedItemBvo.getArticle() != null) {
			return (mixFeedItemBvo.getArticle().getPin() > 0) ? true : false;
		}
		return false;
	}

    /**
     * Gives 0 when neither a direct nor a wrapped article exists.
     */
    public int getPinType() {
        if (article != null) {
            return article.getPinType();
        } else if (mixFeedItemBvo != null && mixFeedItemBvo.getArticle() != null) {
            return mixFeedItemBvo.getArticle().getPinType();
        }
        return 0;
    }

    /**
     * Only the direct article is read, so atoms built from a MixFeedItemBvo report 0.
     */
    public int getTradeType() {
        if (article != null) {
            return article.getTradeType();
        } else {
            return 0;
        }
    }

	public String getAtomId() {
		return atomId;
	}

	public void setAtomId(String atomId){
		this.atomId = atomId;
	}

	public Article getArticle(){
		return article;
	}

	public void setArticle(Article article){
		this.article = article;
	}

	public Clip getClip(){
		return clip;
	}

	/**
	 * Requires the direct article; there is no fallback to the wrapped one.
	 */
	public String getArticleId(){
		return article.getId();
	}

	public String getArticleTitle(){
		if (article != null) {
			return article.getTitle();
		} else if (mixFeedItemBvo != null && mixFeedItemBvo.getArticle() != null) {
			return mixFeedItemBvo.getArticle().getTitle();
		}
		return "";
	}

	/**
	 * Gives an empty string rather than null when no article is available.
	 */
	public String getArticleItemId(){
		if (article != null) {
			return article.getItemId();
		} else if (mixFeedItemBvo != null && mixFeedItemBvo.getArticle() != null) {
			return mixFeedItemBvo.getArticle().getItemId();
		}
		return "";
	}

	/**
	 * Requires the direct article, as do the like-count, comment-count and note getters.
	 */
	public String getSourceName(){
		return article.getSourceName();
	}

	public int getLikeCount(){
		return article.getLikeCount();
	}

	public int getCommentCount(){
		// A missing stat counts as zero comments.
		return (article.getStat() == null ? 0 : article.getStat().getCommentCount());
	}

	public int getHotCount(){
		// Likes plus comments, for example 5 likes and 3 comments give 8.
		return getLikeCount() + getCommentCount();
	}

	public ArticleNote getNote(){
		return article.getNote();
	}

	/**
	 * ARTICLE_TYPE_ARTICLE 0:正常文章
	 * ARTICLE_TYPE_HEADLINE 1:HEADLINE
	 * ARTICLE_TYPE_MYLIKED 2:我的喜欢
	 * ARTICLE_TYPE_COMMUNITY 3: community
	 * ARTICLE_TYPE_SEARCH 4: 搜索
	 * @return
	 */
	public int getArticleType(){
		return articleType;
	}

	public void setArticleType(@ArticleType int articleType){
		this.articleType = articleType;
	}

	public MixFeedItemBvo getMixFeedItemBvo() {
		return mixFeedItemBvo;
	}

	public void setMixFeedItemBvo(MixFeedItemBvo mixFeedItemBvo) {
		this.mixFeedItemBvo = mixFeedItemBvo;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}
}
