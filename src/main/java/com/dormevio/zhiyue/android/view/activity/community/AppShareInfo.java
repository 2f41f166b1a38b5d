/*
 * Share content whose body falls back from the SMS text to the share URL plus an app-name suffix,
 * whose title is the summary from getSummary with argument 20, and whose HTML share is the email
 * text when one is set.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.text.Html;
import android.text.Spanned;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class AppShareInfo extends ShareContent {
    public AppShareInfo(String shareSubject, String shareTitle, String summary, String audioUrl, String shareUrl, String sms, String appName) {
        super(shareSubject, shareTitle, summary, audioUrl, shareUrl, sms, appName);
    }

    @Override
    public String getShareBody() {
        // A non-null SMS wins even when it is blank; with no SMS and no URL the body is the empty
        // string.
        return getSms() != null ? getSms() : (getShareUrl() == null ? "" : getShareUrl() + " 来自" + getAppName());
    }

    @Override
    public String getShareTitle() {
        return getSummary(20);
    }

    @Override
    public Spanned buildHtmlShare() {
        Spanned result;
        StringBuilder ret = new StringBuilder();
        // A non-blank email is parsed as HTML on its own; any other case falls back to the base
        // class's HTML share.
        if (StringUtils.isNotBlank(getEmail())) {
            result = Html.fromHtml(ret.append(getEmail()).toString());
            Logger.d("AppShareInfo", result.toString());
        } else {
            result = super.buildHtmlShare();
        }
        return result;
    }
}
