/*
 * Share content whose mode is 6 when isWeiXin is set and 5 otherwise. The shareContent fills the
 * description slot and imageUrl fills the URL slot, so the body fallback appends the app name to
 * imageUrl.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

public class TypedShareInfo extends ShareContent {

	public TypedShareInfo(String shareTitle, String summary, String shareContent, int shareType, String imageUrl, List<ImageInfo> images, String appName, boolean isWeiXin) {
		super("", shareTitle, summary, "", shareContent, shareType, imageUrl, images, null, isWeiXin ? 6 : 5,"",null, appName);
	}

	@Override
	public String getShareBody() {
		return StringUtils.isNotBlank(getSms()) ? getSms() : (getShareUrl() == null ? "" : getShareUrl() + " 来自" + getAppName());
	}

	@Override
	public String getShareDescription() {
		// Returns an empty string instead of null.
		return getDescription() != null ? getDescription() : "";
	}
}
