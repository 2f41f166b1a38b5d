/*
 * A common read view over community entries, implemented both by ContribItem and by article-backed
 * CommunityCardMetaAtom, so one list can render either kind. It exposes creator identity, sharing
 * data, timestamps, display content, statistics and comments.
 */
package com.dormevio.zhiyue.android.model.meta.contrib;

import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;

import java.util.List;

public interface CommunityItem {

	Article getArticle();

	String getCreater();

	String getLoc();

    String getItemId();

	String getTarget();

	String getId();

	String getCreaterName();

	String getCreaterImageId();

	int getCreaterLevel();

	long getCreateTime();

	int getBlocked();

	String getShareText();

	/**
	 * In ContribItem this builds a new Article through ArticleBuilder while getArticle returns the
	 * attached one or a stub; the card atom returns the same article for both.
	 */
	Article toArticle();

	String getShareUrl();

	boolean isPin();

	String getTitle();

	int getType();

	long getUpdateTime();

	ContribContent getContent();

	ArticleStat getStat();

	UserStat getUserStat();

	List<ArticleComment> getComments();

	boolean isAdmin();

    String getRoleTitle();
}
