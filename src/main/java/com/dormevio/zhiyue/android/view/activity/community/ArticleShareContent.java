/*
 * Share content for an article, whose constructors fill the base share fields with mode 8 and
 * empty or null values in the slots they do not take. The body and description getters supply
 * fallbacks, so neither returns null.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

public class ArticleShareContent extends ShareContent {

    /**
     * Defaults to false; only the eight-argument constructor sets it.
     */
    private boolean noNeedRemake;

    public ArticleShareContent(String shareTitle, String summary,
                               String description, int shareType, String shareUrl,
                               List<ImageInfo> images, String appName) {
        // Fills the base slots in order: empty subject, title, summary, empty fourth field,
        // description, type, URL, images, null icon, mode 8, empty column, null email, app name.
        super("", shareTitle, summary, "", description, shareType, shareUrl,
                images, null, 8, "",null, appName);
    }

    public ArticleShareContent(String shareTitle, String summary,
                               String description, int shareType, String shareUrl,
                               List<ImageInfo> images, String appName, boolean noNeedRemake) {
        // Delegates first so every base field is set before the flag is stored.
        this(shareTitle, summary, description, shareType, shareUrl, images, appName);
        this.noNeedRemake = noNeedRemake;
    }

    public ArticleShareContent(String detail, String title, String articleId, String articleItemId,
                               String shareText, int shareType, String shareUrl,
                               List<ImageInfo> images, Bitmap qrBitmap, String appName) {
        // Here the detail, title, article id and item id fill the first four base slots, the share
        // text takes the description slot, and the caller's bitmap takes the icon slot.
        super(detail, title, articleId, articleItemId, shareText, shareType, shareUrl,
                images, qrBitmap, 8, "", null, appName);
    }

    @Override
    public String getShareBody() {
        // A blank SMS is skipped, unlike in AppShareInfo: an SMS of only spaces with URL u gives
        // u, a space, the source marker and the app name.
        return StringUtils.isNotBlank(getSms()) ? getSms()
                : ((getShareUrl() == null) ? ""
                : getShareUrl() + " " + "来自" + getAppName());
    }

    @Override
	public String getShareDescription() {
		return getDescription() != null ? getDescription() : "";
	}
}
