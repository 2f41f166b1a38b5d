/*
 * Fetches one page of an article's comments from the server and copies it into a new
 * ArticleComments, converting the item and hot lists with ArticleBuilder.transform. Nothing is
 * cached, and the method is synchronized on the instance.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;

import org.apache.http.HttpException;

public class CommentManager {

	final ApiFacade api;
	final ArticleManager articleManager;

	public CommentManager(final ApiFacade api,
			final ArticleManager articleManager) {
		super();
		this.api = api;
		this.articleManager = articleManager;
	}

	public synchronized ArticleComments getArticleComment(final String userId,
			final String articleId, final int page, final String urt,
			final int newPageSize, final int oldPageSize,
			final boolean withSuperLike) throws ApiException, HttpException {
		final ArticleComments result = new ArticleComments();

		// 从server拉取数据
		final CommentBvos s = api.queryArticleComments(userId, articleId, page,
				urt, newPageSize, oldPageSize, withSuperLike);

		result.setNext(s.getNext());
		result.setWinners(s.getWinners());
		result.setLikes(s.getLikes());
		result.setTotal(s.getTotal());
		// A null item list stays null instead of becoming empty; the hot list below follows the
		// same rule.
		result.setItems(s.getItems() == null ? null : ArticleBuilder.transform(s
				.getItems()));
		result.setUsers(s.getUsers());
		
		result.setHot(s.getHot() == null ? null : ArticleBuilder.transform(s
				.getHot()));

		return result;
	}

}
