/*
 * Link share content with contentType 1. The first constructor keeps a description and sms and
 * uses the id as extra text; the second leaves sms and description empty and extra text null.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

/**
 * 分享链接
 */
public class ShareLinkContent extends ShareContent {

	public ShareLinkContent(String title, String stringId, String shareText, int shareImageType,
			String shareUrl, List<ImageInfo> imageList, String appName, String description,
			String sms) {
		super("", title, stringId, "", shareText, shareImageType, shareUrl, imageList,
				null, 1, description, stringId, appName, sms);
	}

	public ShareLinkContent(String title, String articleId, String articleItemId, String stringId,
			String shareText, int shareImageType, String shareUrl,
			List<ImageInfo> imageList, Bitmap qrBitmap, String appName) {
		super(title, articleId, articleItemId, stringId, shareText, shareImageType, shareUrl,
				imageList, qrBitmap, 1, "", null, appName);
	}

	@Override
	public String getShareBody() {
		// 用于短信分享的时候
		if(StringUtils.isNotBlank(getSms())){
			return getSms();
		}
		// Without sms, the body is the http-prefixed url followed by " 来自" and the app name, or ""
		// when the url is null.
		return (getShareUrl() == null ? "" : getShareUrl() + " 来自" + getAppName());
	}

	@Override
	public String getShareDescription() {
		return getDescription() != null ? getDescription() : "";
	}
}
