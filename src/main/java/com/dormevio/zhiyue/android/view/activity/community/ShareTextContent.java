/*
 * Text share content whose body is the raw share text, possibly null, and whose subject and
 * description are both the description, or "" when it is null.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.graphics.Bitmap;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

import java.util.List;

/**
 * 分享文字内容
 */
public class ShareTextContent extends ShareContent {

    public ShareTextContent(String detail, String title, String stringId, String shareText,
                            int shareImageType, String shareUrl,
                            List<ImageInfo> imageList, Bitmap qrBitmap, int contentType, String description, String extraText, String appName) {
        // articleItemId is fixed empty, while contentType and extraText come from the caller,
        // unlike the link and sms variants.
        super(detail, title, stringId, "", shareText, shareImageType, shareUrl, imageList,
                qrBitmap, contentType, description, extraText, appName);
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
