/*
 * Share content for a code, built with contentType 99 and the id as both article id and extra
 * text.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

/**
 * 分享编号
 */
public class ShareCodeContent extends ShareContent {

	public ShareCodeContent(String title, String stringId, String shareText, int shareImageType,
			String shareUrl, List<ImageInfo> imageList, String appName) {
		super("", title, stringId, "", shareText, shareImageType, shareUrl, imageList,
				null, 99, "", stringId, appName, "");
	}


	@Override
	public String getShareBody() {
		// 用于短信分享的时候
		if(StringUtils.isNotBlank(getSms())){
			return getSms();
		}
		return (getShareUrl() == null ? "" : getShareUrl() + " 来自" + getAppName());
	}

	@Override
	public String getShareDescription() {
		return getDescription() != null ? getDescription() : "";
	}
}
