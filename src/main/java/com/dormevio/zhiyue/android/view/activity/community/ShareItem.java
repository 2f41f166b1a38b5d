/*
 * Share content built from the full set of share fields with an empty fourth field. Its body is
 * the share text, and both its description and its subject return the description, or an empty
 * string when that is null.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

import java.util.List;

public class ShareItem extends ShareContent {

    public ShareItem(String shareSubject, String shareTitle, String summary, String description, int shareType, String shareUrl, List<ImageInfo> images, Bitmap shareIcon, int shareMode, String column, String email, String appName) {
        super(shareSubject, shareTitle, summary, "", description, shareType, shareUrl, images, shareIcon, shareMode, column, email, appName);
    }

    @Override
    public String getShareBody() {
        return getShareText();
    }

    @Override
    public String getShareDescription() {
        return getDescription() != null ? getDescription() : "";
    }

    @Override
    public String getShareSubject() {
        return getDescription() != null ? getDescription() : "";
    }
}
