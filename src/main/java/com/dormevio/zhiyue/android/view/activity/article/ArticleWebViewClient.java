package com.dormevio.zhiyue.android.view.activity.article;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.system.SystemManagers;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.transform.HtmlBuilder;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.chatting.GroupActions;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.intent.ImageViewerLauncher;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

class ArticleWebViewClient extends WebViewClient {
    /**
     * Gives access to the frame, webContentHelper and the page helpers used by every callback
     * below.
     */
    final ArticleActivityView.ArticleContentHolder owner;
    final ArticleActivityView view;

    ArticleWebViewClient(ArticleActivityView.ArticleContentHolder owner, ArticleActivityView articleActivityView) {
        this.owner = owner;
        this.view = articleActivityView;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Every SSL error cancels the load; the page never proceeds past a certificate problem.
        sslErrorHandler.cancel();
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
        Logger.d("ArticleActivityView", "webView - onLoadResource - :" + url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        Logger.d("ArticleActivityView", "webView - onPageFinished - :" + url);
        // Converts the application's stored text size to an index and applies it to the freshly
        // loaded page.
        this.owner.loadTextSizeUrl(webView, this.owner.toTextSizeIndex(this.owner.frame.zhiyueApplication.getTextSize()));
        List imageUrls = this.owner.frame.cardAtom.getArticle().getContent().getImageUrls();
        // An empty or null image list skips loading and leaves restImageUrls unchanged.
        if (imageUrls != null && imageUrls.size() > 0) {
            // restImageUrls starts as a copy of every image URL; ImageDownloadCallback removes
            // each URL once its file is cached, so what remains are images not yet shown.
            this.owner.frame.restImageUrls = new HashSet<>(imageUrls);
            this.owner.asyncLoadPageImages(imageUrls);
        }
        // The page script is injected only on API level 11 and above.
        if (SystemManagers.getSdkVersion() >= 11) {
            this.owner.loadPageScript(webView);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        Logger.d("ArticleActivityView", "webView - onPageStarted - :" + url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        boolean handled = true;
        Logger.d("ArticleActivityView", "webView - shouldOverrideUrlLoading - :" + url);
        // Article image taps are matched first, so they never reach the scheme or http branches
        // below.
        if (url.startsWith(ImageUrlBuilder.getArticlePrefix())) {
            // Image taps are swallowed unless articles load their images. Either way the URL is
            // never loaded in the page.
            if (((ZhiyueApplication) this.owner.frame.getApplication()).isArticleNeedImage()) {
                int findPos;
                // Prefers the currently shown article and falls back to the card's article. A
                // nonzero share value makes the image viewer shareable.
                if (this.owner.frame.getCurrentArticle() != null) {
                    boolean shareable = this.owner.frame.getCurrentArticle().getShare() != 0;
                    // findPos maps the hint extracted from the tapped URL to an index in the
                    // article's image infos, so the viewer opens on the tapped image.
                    findPos = HtmlBuilder.findPos(HtmlBuilder.getImageHint(url), this.owner.frame.getCurrentArticle().getContent().getImageInfos());
                    ImageViewerLauncher.openArticleImages(this.owner.frame.getActivity(), this.owner.frame.getCurrentArticle(), findPos, shareable);
                } else {
                    boolean shareable = this.owner.frame.cardAtom.getArticle().getShare() != 0;
                    findPos = HtmlBuilder.findPos(HtmlBuilder.getImageHint(url), this.owner.frame.cardAtom.getArticle().getContent().getImageInfos());
                    ImageViewerLauncher.openArticleImages(this.owner.frame.getActivity(), this.owner.frame.cardAtom.getArticle(), findPos, shareable);
                }
            }
            return true;
        } else if (url.startsWith("tel:")) {
            // The dialer gets the full "tel:" URL, while CallAction records the bare number (e.g.
            // "tel:12345" gives "12345") against the article id.
            ViewUtils.dialNumber(this.owner.frame.getActivity(), url);
            new CallAction(this.owner.frame.zhiyueApplication).callPhone(url.substring("tel:".length()), this.owner.frame.getArticle().getId(), null);
            return true;
        } else {
            String path;
            // file URLs are swallowed without any action.
            if (url.startsWith("file://")) {
                return true;
            }
            if (url.startsWith("local:")) {
                // Opens the in-app browser on the text after "local:"; for "local:abc/def" the
                // browser gets "abc/def".
                BrowserLauncher.startBrowserWithParams(this.owner.frame.getActivity(), " ", url.substring("local:".length()), false, true, null, true);
                return true;
            } else if (url.startsWith(ImageUrlBuilder.getTopicPrefix())) {
                // Removes the topic prefix and its slash and hands the remaining path to
                // webContentHelper.dispatch; the clip branch below does the same with its own
                // prefix.
                path = url.replace(ImageUrlBuilder.getTopicPrefix() + "/", "");
                this.owner.webContentHelper.dispatch(path);
                return true;
            } else if (url.startsWith(ImageUrlBuilder.getClipPrefix())) {
                path = url.replace(ImageUrlBuilder.getClipPrefix() + "/", "");
                this.owner.webContentHelper.dispatch(path);
                return true;
            } else {
                String schemePrefix = ImageUrlBuilder.getSchemePrefix();
                String schemePrefixAlt = ImageUrlBuilder.getSchemePrefixAlt();
                if (url.startsWith(schemePrefix) || url.startsWith(schemePrefixAlt)) {
                    // the character after the prefix selects the action, followed by "/" and its target
                    char charAt = url.length() > schemePrefix.length() ? url.charAt(schemePrefix.length()) : ' ';
                    // The action runs only when a "/" follows the action character. For prefix +
                    // "u/42/x", rest is "42/x" and target is "42".
                    if (url.length() >= schemePrefix.length() + 2 && url.charAt(schemePrefix.length() + 1) == '/') {
                        String rest = url.substring(schemePrefix.length() + 2);
                        int indexOf = rest.indexOf("/");
                        String target;
                        // Requires indexOf > 0, so a rest that starts with "/" (index 0) or has no
                        // slash keeps the whole rest as target.
                        if (indexOf > 0) {
                            target = rest.substring(0, indexOf);
                        } else {
                            target = rest;
                        }
                        Map users;
                        switch (charAt) {
                            case 'c':
                                // A 'c' action handles only rest values that start with the clip
                                // or topic prefix. Otherwise it breaks out and falls to the
                                // browser fallback below.
                                if (rest.startsWith(ImageUrlBuilder.getClipPrefix())) {
                                    path = rest.replace(ImageUrlBuilder.getClipPrefix() + "/", "");
                                    this.owner.webContentHelper.dispatch(path);
                                    return true;
                                } else if (rest.startsWith(ImageUrlBuilder.getTopicPrefix())) {
                                    path = rest.replace(ImageUrlBuilder.getTopicPrefix() + "/", "");
                                    this.owner.webContentHelper.dispatch(path);
                                    return true;
                                }
                                break;
                            case 'f':
                                // Only anonymous users are asked to log in. Target is saved as
                                // orderId first so it is still there after VipLoginActivity
                                // returns. Signed-in users get no action, but the tap is still
                                // consumed.
                                if (this.owner.frame.zhiyueModel.getUser().isAnonymous()) {
                                    this.owner.frame.orderId = target;
                                    CommonDialogs.showSimpleCancelableDialog(this.owner.frame.getActivity(), this.owner.frame.getLayoutInflater(), this.owner.frame.getString(R.string.ask_login), this.owner.frame.getString(R.string.action_ask_login), this.owner.frame.getString(R.string.btn_login), true, new VipLoginClickListener(this));
                                }
                                return true;
                            case 'g':
                                GroupActions.startUserChat(this.owner.frame.getActivity(), target);
                                return true;
                            case 'i':
                                // The 'i' and 'p' actions both log an ARTICLE_LINK record for the
                                // card's item before opening target. They differ only in the last
                                // openLinkWithOffset argument, 0 versus 1.
                                EventTracker.track(ActionRecords.createRecord(this.owner.frame.cardAtom.getArticle().getItemId(), target, ActionRecords.RecordType.ARTICLE_LINK));
                                this.owner.frame.dataLoader.openLinkWithOffset(target, false, 1, 0);
                                return true;
                            case 'p':
                                EventTracker.track(ActionRecords.createRecord(this.owner.frame.cardAtom.getArticle().getItemId(), target, ActionRecords.RecordType.ARTICLE_LINK));
                                this.owner.frame.dataLoader.openLinkWithOffset(target, false, 1, 1);
                                return true;
                            case 'u':
                                // Uses the avatar and name from the article's users map when
                                // target is in it. Otherwise the profile is opened by id alone,
                                // including when the map is null.
                                users = this.owner.frame.getArticle().getUsers();
                                if (users != null) {
                                    User user = (User) users.get(target);
                                    if (user != null) {
                                        UserProfileNavigator.startUserInfo(this.owner.frame.getActivity(), target, user.getAvatar(), user.getName(), false);
                                        return true;
                                    }
                                    UserProfileNavigator.startUserInfoById(this.owner.frame.getActivity(), target, false);
                                    return true;
                                }
                                UserProfileNavigator.startUserInfoById(this.owner.frame.getActivity(), target, false);
                                return true;
                            default:
                                break;
                        }
                    }
                    // Any scheme URL of the form prefix + char + "/" that was not handled above,
                    // including an unmatched 'c' and unknown characters, opens in the in-app
                    // browser and is recorded as an article URL open.
                    if (url.length() >= schemePrefix.length() + 2 && url.charAt(schemePrefix.length() + 1) == '/') {
                        BrowserLauncher.startBrowserWithParams(this.owner.frame.getActivity(), " ", url, false, true, null, true);
                        new CallAction(this.owner.frame.zhiyueApplication).openArticleUrl(url, this.owner.frame.getArticle().getId());
                        return true;
                    }
                }
                // Plain web links open through BrowserLauncher instead of inside the article view.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    BrowserLauncher.openUrl(this.owner.frame.getActivity(), url, "");
                } else {
                    Logger.d("ArticleActivityView", "webView - not need overrideUrlLoading - :" + url);
                    // Returning false lets the WebView load any other URL itself.
                    handled = false;
                }
                return handled;
            }
        }
    }
}
