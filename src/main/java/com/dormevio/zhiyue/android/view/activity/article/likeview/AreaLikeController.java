/*
 * Thin subclass of LikeManager: the constructor hands every collaborator, including the callback,
 * straight to the base, and like forwards the article and the caller's area id to the inherited
 * agreeArticle.
 */
package com.dormevio.zhiyue.android.view.activity.article.likeview;

import android.content.Context;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;

/**
 * Likes an article shown in an area feed; the area id goes with the request.
 */
public class AreaLikeController extends LikeManager {

	public AreaLikeController(Context context, ZhiyueModel zhiyueModel,
			LikeView likeCounter, LikeCallback listener) {
		super(context, zhiyueModel, likeCounter, listener);
	}

	public void like(Article article, String areaId) {
		agreeArticle(article, areaId);
	}
}
