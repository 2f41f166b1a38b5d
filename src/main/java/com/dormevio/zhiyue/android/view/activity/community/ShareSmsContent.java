/*
 * Share content with contentType 9, built without an sms text, so sms and description are both
 * empty: getShareBody always takes the url form and getShareDescription returns "".
 */
package com.dormevio.zhiyue.android.view.activity.community;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

/**
 * 短信分享
 */
public class ShareSmsContent extends ShareContent {

    public ShareSmsContent(String title, String stringId, String shareText, int shareImageType,
                           String shareUrl, List<ImageInfo> imageList, String appName) {
        super("", title, stringId, "", shareText, shareImageType, shareUrl, imageList,
                null, 9, "", null, appName);
    }


    @Override
    public String getShareBody() {
        // 用于短信分享的时候
        if (StringUtils.isNotBlank(getSms())) {
            return getSms();
        }
        return (getShareUrl() == null ? "" : getShareUrl() + " 来自" + getAppName());
    }

    @Override
    public String getShareDescription() {
        return getDescription() != null ? getDescription() : "";
    }
}
