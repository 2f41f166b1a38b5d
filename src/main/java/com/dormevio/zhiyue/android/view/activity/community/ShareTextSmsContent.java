/*
 * Text share content with contentType 0 whose body prefers a non-blank sms text and otherwise
 * falls back to the share text, never returning null. Subject and description both give the
 * description, or "". The id doubles as article id and extra text.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

/**
 * 短信分享
 */
public class ShareTextSmsContent extends ShareContent {

    public ShareTextSmsContent(String title, String stringId, String shareText, int shareImageType,
                               String shareUrl, List<ImageInfo> imageList, String appName,
                               String description, String sms) {
        super("", title, stringId, "", shareText, shareImageType, shareUrl, imageList,
                null, 0, description, stringId, appName, sms);
    }


    @Override
    public String getShareBody() {
        // 短信分享，仅适用于短信分享
        if (StringUtils.isNotBlank(getSms())) {
            return getSms();
        }

        // Null share text gives an empty body rather than null, unlike ShareTextContent.
        return (getShareText() == null ? "" : getShareText());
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
