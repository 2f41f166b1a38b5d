/*
 * Share content whose body prefers the SMS text, then the share URL followed by the app name, and
 * otherwise an empty string.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

public class ShareInfo extends ShareContent {

	public ShareInfo(String titile, String url, String description,
			String photoUrl, String sms, int shareType, String appName,
			List<ImageInfo> imageList, Bitmap bitmap, String id) {
		// Fixes 7, "" and null for the superclass arguments this constructor does not expose.
		super(titile, url, description, photoUrl, sms, shareType, appName,
				imageList, bitmap, 7, "", null,
				id);
	}

	@Override
	public String getShareBody() {
		if (StringUtils.isNotBlank(getSms())) {
			return getSms();
		} else if (getShareUrl() == null) {
			return "";
		} else {
			return getShareUrl() + " 来自" + getAppName();
		}
	}

	@Override
	public String getShareDescription() {
		// A null description becomes "", so callers never get null from this method.
		if (getDescription() != null) {
			return getDescription();
		} else {
			return "";
		}
	}
}
