/*
 * Share payload for an article: it passes fixed values to ShareContent, then sets the image url
 * from the share image and overrides the text body used for sms or mail.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

import java.util.List;

/**
 * An article's share as the share resumed after a vendor binding takes it: the article, its link,
 * the text, the share image's url and the app's name, with contentType 1.
 */
public class ShareArticle extends ShareContent {

	public ShareArticle(String detail, String title, String articleId, String articleItemId,
			String shareUrl, String shareText, List<ImageInfo> imageList, ShareImageInfo shareImage,
			Bitmap qrBitmap, String appName) {
		// The superclass takes the arguments in another order: shareText comes before shareUrl
		// with 0 between them, and 1, an empty string and null follow qrBitmap.
		super(detail, title, articleId, articleItemId, shareText, 0, shareUrl, imageList, qrBitmap,
				1, "", null, appName);
		// With no share image the image url stays whatever ShareContent set.
		if (shareImage != null) {
			setImageUrl(shareImage.url);
		}
	}

	/**
	 * The link and where it comes from, the body an sms or mail share sends.
	 */
	@Override
	public String getShareBody() {
		// For a url u and app name A the body is "u 来自A"; a null url gives an empty body rather
		// than the text "null".
		return getShareUrl() == null ? "" : getShareUrl() + " 来自" + getAppName();
	}
}
