/*
 * Holds sharing settings built once from the AppContext: the app name and a QR image id. From that
 * id, a 200 by 200 ImageInfo is used to derive both a local file name and a remote URL through the
 * app's article transform.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.AppContext;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.app.AppShareText;

public class CommunityController {

	AppContext appContext;
	public final ShareData config;

	public CommunityController(AppContext appContext) {
		this.appContext = appContext;
		config = new ShareData(appContext);
	}

	public class ShareData {

		public String appName;
		public String imageId;
		public String localImagePath;
		public String imageUrl;

		public ShareData(AppContext appContext) {
			appName = appContext.getAppName();
			imageId = appContext.getQr();

			ImageInfo imageInfo = new ImageInfo();
			imageInfo.setImageId(imageId);
			imageInfo.setWidth(200);
			imageInfo.setHeight(200);
			localImagePath = appContext.getArticleTransform()
					.getLocalImageFileName(imageInfo);
			imageUrl = appContext.getArticleTransform().getImageUrl(imageId,
					imageInfo);
		}
	}

	public String getShareWeiboText(AppShareText shareText) {
		// A null share text yields an empty string rather than null.
		return shareText == null ? "" : shareText.getWeibo();
	}

}
