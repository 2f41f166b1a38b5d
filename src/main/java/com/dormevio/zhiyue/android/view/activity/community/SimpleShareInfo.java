/*
 * Share content for a subject, summary and URL, built through the fourteen-argument base
 * constructor with mode 98 and empty text in the other slots. The subject fills the title slot and
 * the summary fills the description slot.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

public class SimpleShareInfo extends ShareContent {

	public SimpleShareInfo(String shareSubject, String summary, int shareType, String shareUrl, List<ImageInfo> images, String appName) {
		super("", shareSubject, "", "", summary, shareType, shareUrl, images, null, 98, "","", appName, "");
	}

	@Override
	public String getShareBody() {
		// A non-blank SMS wins; otherwise the URL plus the app name, or an empty string when the
		// URL is null.
		return StringUtils.isNotBlank(getSms()) ? getSms() : (getShareUrl() == null ? "" : getShareUrl() + " 来自" + getAppName());
	}

	@Override
	public String getShareDescription() {
		return getDescription() != null ? getDescription() : "";
	}
}
