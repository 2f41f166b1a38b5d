/*
 * Share content that passes its arguments to ShareContent with empty strings in the first and
 * fourth positions, null in the ninth, the constant 10, and the share URL in two places.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

public class ShareItemKindA extends ShareContent {
	public ShareItemKindA(String itemInfoName,
                          String shareUrl,
                          String shareText,
                          int sourceType,
                          String source,
                          List<ImageInfo> thumbs,
                          String remoteImage,
                          String itemInfoId,
                          String currItemActId) {
		super("",
				itemInfoName,
				shareUrl,
				"",
				shareText,
				sourceType,
				source,
				thumbs,
				null,
				10,
				itemInfoId,
				shareUrl,
				remoteImage,
                currItemActId);
	}

	@Override
	public String getShareBody() {
		// A non-blank SMS text wins. Otherwise the body is the share URL followed by " 来自" and the
		// app name, or an empty string when the URL is null.
		return StringUtils.isNotBlank(getSms()) ? getSms()
				: getShareUrl() == null ? "" : getShareUrl() + " 来自"
						+ getAppName();
	}
}
