/*
 * Wraps ZhiyueModel's article, second-hand and update calls so that callers get an ActionMessage
 * instead of a checked exception. The four postArticle variants all end in postArticleFull,
 * filling the arguments they do not take with 0 or empty strings. postSecondHandFull and
 * updateArticle call the model directly. Each of the three model-calling methods prints the stack
 * trace, then turns an HttpException into code -1 and an ApiException into code -2; any other
 * exception still propagates to the caller.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;

import org.apache.http.HttpException;

public class ArticlePoster {
	/**
	 * Shared by every method; set once in the constructor and never replaced.
	 */
	final ZhiyueModel zhiyueModel;

	public ArticlePoster(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
	}

	protected ActionMessage postArticleBasic(String category, String content, String attachId, String images,
			String tags, String title, String abstracts, String lat, String lng) {
		// Fixes allowPhone at 0 and forwards everything else to postArticleAt.
		return postArticleAt(category, content, attachId, images, tags, title, abstracts, 0, lat, lng);
	}

	protected ActionMessage postArticleAt(String category, String content, String attachId, String images,
			String tags, String title, String abstracts, int allowPhone, String lat, String lng) {
		// Fills the two string slots it does not take with empty strings, the last of them being
		// shared.
		return postArticleFull(category, content, attachId, images, tags, title, abstracts, "", allowPhone, lat, lng,
				"");
	}

	protected ActionMessage postArticleExtended(String category, String content, String attachId, String images,
			String tags, String title, String abstracts, String loc, int allowPhone, String lat, String lng) {
		// Forwards loc and allowPhone as given, with an empty string for shared.
		return postArticleFull(category, content, attachId, images, tags, title, abstracts, loc, allowPhone, lat, lng,
				"");
	}

	protected ActionMessage postArticleShort(String category, String attachId, String images, String abstracts,
			String title, int allowPhone, String lat, String lng) {
		return postArticleFull(category, attachId, "", images, abstracts, title, "", "", allowPhone, "", lat, lng);
	}

	/**
	 * 发表文章
	 */
	protected ActionMessage postArticleFull(String category, String quckpostId, String content, String attachId,
			String images, String tags, String title, String abstracts, int allowPhone, String lat, String lng,
			String shared) {
		// Stays null only if the model itself returns null, since both catch blocks overwrite it.
		ActionMessage result = null;
		try {
			result = zhiyueModel.postArticle(quckpostId, category, content, attachId, images, tags, title, abstracts,
					allowPhone, lat, lng, shared);
		} catch (HttpException e) {
			e.printStackTrace();
			// -1 marks a transport failure and -2 below an API-level one; callers can tell them
			// apart only by this code.
			result = new ActionMessage(-1, "网络错误"); // 网络错误
		} catch (ApiException ex) {
			ex.printStackTrace();
			result = new ActionMessage(-2, "数据错误"); // 数据错误
		}
		return result;
	}

	/**
	 * Passes all sixteen values straight through to ZhiyueModel.postSecondHand, with the same
	 * exception-to-code mapping as postArticleFull.
	 */
	protected ActionMessage postSecondHandFull(String content, String mainImageId, String postType, String title,
			String summary, String loc, String target, int allowPhone, String tagId, String entry, String issueId,
			String typeId, String tradeType, String salePrice, String oldPrice, String qualityLevel) {
		ActionMessage result = null;
		try {
			result = zhiyueModel.postSecondHand(content, mainImageId, postType, title, summary, loc, target,
					allowPhone, tagId, entry, issueId, typeId, tradeType, salePrice, oldPrice, qualityLevel);
		} catch (HttpException e) {
			e.printStackTrace();
			result = new ActionMessage(-1, "网络错误"); // 网络错误
		} catch (ApiException ex) {
			ex.printStackTrace();
			result = new ActionMessage(-2, "数据错误"); // 数据错误
		}
		return result;
	}

	/**
	 * Sends edits for an existing article through ZhiyueModel.updateArticle; a failure yields -1
	 * or -2 exactly as in postArticleFull.
	 */
	protected ActionMessage updateArticle(String articleId, String id, String content, String attachId, String loc,
			String images) {
		ActionMessage result = null;
		try {
			result = zhiyueModel.updateArticle(articleId, id, content, attachId, loc, images);
		} catch (HttpException e) {
			e.printStackTrace();
			result = new ActionMessage(-1, "网络错误"); // 网络错误
		} catch (ApiException ex) {
			ex.printStackTrace();
			result = new ActionMessage(-2, "数据错误"); // 数据错误
		}
		return result;
	}
}
