/*
 * Base for the content of a share action: subclasses fix the constructor arguments and decide the
 * body, description and subject, while this class builds the url, title, HTML text and the image
 * to share. Constructors chain from fewer to more arguments, filling in defaults. The shortest one
 * marks a placeholder whose image comes from imageUrl. getShareImage picks the image by the type
 * index into imageList, or by imageUrl, and resolves it through an ArticleContentTransform. Static
 * helpers build image lists and 140-character-limited shop, order and coupon texts from string
 * resources.
 */
package com.dormevio.zhiyue.android.view.activity.community;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ShareContent {

    /**
     * Defaults to "0" until setAreaId is called; no constructor sets it.
     */
    private String areaId = "0";

    private String detail;

    /**
     * 标题
     */
    private final String title;

    /**
     * 首段文本
     */
    private final String shareText;

    /**
     * 缩略图信息。 逻辑: <br/>
     * if contentType == -1, 直接查看 imageUrl;<br/>
     * 否则从 imageList 中按 type 取出图片<br/>
     */
    private List<ImageInfo> imageList;

    /**
     * 正文超链接
     */
    private final String shareUrl;

    /**
     * 分享图片在 imageList 中的位置
     */
    private final int type;

    /**
     * 二维码
     */
    private final Bitmap qrBitmap;

    /**
     * 描述
     */
    private final String description;

    /**
     * 文章Id
     */
    private final String articleId;

    /**
     * item文章id
     */
    private String articleItemId;

    /**
     * 文章类型
     */
    private int contentType;

    // 图片链接
    private String imageUrl;

    // 额外的字段
    private final String extraText;

    // 短信分享
    private String sms;

    // 邮件分享
    private String email;

    /**
     * appName goes into getShareTitle and into the url bodies of the link, code and sms
     * subclasses.
     */
    private String appName;

    private String shareCode;

    public String getSms() {
        return sms;
    }

    public String getEmail() {
        return email;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Builds a placeholder share with contentType -1. The one-item qr list and type 0 let
     * getShareImage pass its empty check and index 0. The image itself then comes from imageUrl.
     */
    public ShareContent(String title, String shareText, String imageUrl, String shareUrl,
                        String sms, String email, String appName) {
        this("", title, "", shareText, 0,
                shareUrl, createQrImageList(), null, appName);
        // These fields are set after the chained call because the longer constructors have no
        // imageUrl or email parameters and set contentType to 1 and sms to "".
        this.imageUrl = imageUrl;
        this.contentType = -1;
        this.sms = sms;
        this.email = email;
    }

    /**
     * Full constructor that every other one ends in; shareImageType becomes the index
     * getShareImage reads from imageList.
     */
    public ShareContent(String detail, String title, String articleId, String articleItemId,
                        String shareText, int shareImageType,
                        String shareUrl, List<ImageInfo> imageList, Bitmap qrBitmap, int contentType,
                        String description, String extraText, String appName, String sms) {
        super();
        this.detail = detail;
        this.title = title;
        this.articleId = articleId;
        this.articleItemId = articleItemId;
        this.type = shareImageType;
        this.shareText = shareText;
        this.shareUrl = shareUrl;
        this.imageList = imageList;
        this.qrBitmap = qrBitmap;
        this.description = description;
        this.contentType = contentType;
        this.extraText = extraText;
        this.appName = appName;
        this.sms = sms;
    }

    /**
     * Defaults contentType to 1, articleItemId and description to "" and extraText to null; sms
     * ends up "" through the 13-argument form.
     */
    public ShareContent(String detail, String title, String articleId,
                        String shareText, int shareImageType,
                        String shareUrl, List<ImageInfo> imageList, Bitmap qrBitmap, String appName) {
        this(detail, title, articleId, "", shareText, shareImageType, shareUrl, imageList, qrBitmap,
                1, "", null, appName);
    }

    public ShareContent(String detail, String title, String articleId, String articleItemId,
                        String shareText, int shareImageType,
                        String shareUrl, List<ImageInfo> imageList, Bitmap qrBitmap, int contentType,
                        String description, String extraText, String appName) {

        // Same as the full form with sms set to "".
        this(detail, title, articleId, articleItemId, shareText, shareImageType, shareUrl, imageList, qrBitmap, contentType,
                description, extraText, appName, "");

    }

    /**
     * A one-element list whose only ImageInfo has id "qr".
     */
    public static List<ImageInfo> createQrImageList() {
        return createSingleImageList("qr");
    }

    /**
     * Keeps order and skips blank strings and strings for which ArticleContentTransform.getImageId
     * returns null; only the id is set on each ImageInfo. A null list throws.
     */
    public static List<ImageInfo> toImageInfoList(List<String> images) {
        List<ImageInfo> imageList = new ArrayList<ImageInfo>(images.size());
        for (String image : images) {
            if (!StringUtils.isBlank(image)) {
                ImageInfo ai = new ImageInfo();
                String imageid = ArticleContentTransform.getImageId(image);
                if (imageid != null) {
                    ai.setImageId(imageid);
                    imageList.add(ai);
                }
            }
        }
        return imageList;
    }

    /**
     * Images given as one comma-separated string: each becomes an ImageInfo the way
     * toImageInfoList reads it. A blank string gives an empty list.
     */
    public static List<ImageInfo> toImageInfos(String images) {
        if (StringUtils.isBlank(images)) {
            return new ArrayList<ImageInfo>(0);
        }
        // For "a,,b" the split gives "a", "" and "b"; toImageInfoList then drops the empty entry.
        return toImageInfoList(Arrays.asList(images.split(",")));
    }

    public static List<ImageInfo> createSingleImageList(String imageId) {
        ImageInfo ai = new ImageInfo();
        ai.setImageId(imageId);
        List<ImageInfo> list = new ArrayList<ImageInfo>(1);
        list.add(ai);
        return list;
    }

    public String getDetail() {
        return detail;
    }

    public Bitmap getQrBitmap() {
        return qrBitmap;
    }

    public Bitmap getThumbnail() {
        return qrBitmap;
    }

    /**
     * 头部缺http，加入
     */
    public String getShareUrl() {
        return (StringUtils.isNotBlank(shareUrl) && !shareUrl.startsWith("http")) ? "http://"
                + shareUrl
                : shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getArticleId() {
        return articleId;
    }

    public abstract String getShareBody();

    public String getShareText() {
        return shareText;
    }

    /**
     * 描述
     */
    public String getDescription() {
        return description;
    }

    /**
     * 图片链接
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public String getCoverUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<ImageInfo> getImageList() {
        return imageList;
    }

    public List<ImageInfo> getImageInfos() {
        return imageList;
    }

    public int getType() {
        return type;
    }

    public int getImageIndex() {
        return type;
    }

    public int getContentType() {
        return this.contentType;
    }

    public int getShareType() {
        return this.contentType;
    }

    /**
     * contentType -1 marks the placeholder form, which the seven-argument constructor sets.
     */
    public boolean isPlaceholder() {
        return contentType == -1;
    }

    public boolean isSpecialType() {
        return contentType == 3;
    }


    public String getExtraText() {
        return extraText;
    }

    public String getShareCode() {
        return shareCode;
    }

    /**
     * Pair of the image's local file name and its url. The local path comes from the transform;
     * the url comes either from the transform or from imageUrl as given.
     */
    public class ShareImageInfo {
        public String localPath;
        public String url;

        public ShareImageInfo(String localPath, String url) {
            super();
            this.localPath = localPath;
            this.url = url;
        }
    }

    /**
     * Size given to a listed image that arrives with both width and height 0, before its url is
     * built.
     */
    private static int defaultImageSize = 350;

    public ShareImageInfo getShareImage(ArticleContentTransform transform) {
        // No list or an empty list gives null; otherwise type must be a valid index, or get
        // throws.
        if (imageList == null || imageList.isEmpty()) {
            return null;
        }

        ImageInfo image = imageList.get(getType());
        if (image != null) {
            // The listed image is used when this is not a placeholder and no imageUrl is set. A 0
            // x 0 image is resized to 350 x 350 in place, so the change stays on the list's
            // ImageInfo.
            if (!isPlaceholder() && StringUtils.isBlank(imageUrl)) {
                if (image.getWidth() == 0 && image.getHeight() == 0) {
                    image.setHeight(defaultImageSize);
                    image.setWidth(defaultImageSize);
                }

                return new ShareImageInfo(transform.getLocalImageFileName(image),
                        transform.getImageUrl(image.getImageId(), image));
            }
            // Placeholder: a 200 x 200 ImageInfo with imageUrl as its id is resolved through the
            // transform; the listed image is not used.
            if (isPlaceholder()) {
                ImageInfo imageInfoTemp = new ImageInfo();
                imageInfoTemp.setImageId(imageUrl);
                imageInfoTemp.setWidth(200);
                imageInfoTemp.setHeight(200);
                return new ShareImageInfo(transform.getLocalImageFileName(imageInfoTemp),
                        transform.getImageUrl(imageInfoTemp.getImageId(), imageInfoTemp));
            }
            // Non-placeholder with imageUrl set: imageUrl is shared as is, and only its local file
            // name comes from the transform.
            return new ShareImageInfo(transform.getLocalImageFileName(imageUrl), imageUrl);
        }

        return null;
    }

    /**
     * The share image through the app's article transform.
     */
    public ShareImageInfo getShareImage() {
        return getShareImage(ZhiyueApplication.getInstance().getArticleTransform());
    }

    public static String buildShopShareText(Context context, String title,
                                            String shareText, String shopName, String url) {

        String shareFormat = context
                .getString(R.string.shop_share_text);

        String text = String.format(shareFormat, title, shareText, shopName,
                url);
        // 检测长度
        if (text.length() > 140) {
            // subLen is the overflow plus three for the "..."; shareText keeps length - subLen - 1
            // characters plus "...", so it shrinks by overflow + 1. For example, 150 characters
            // with a 40-character shareText give subLen 13, 26 characters kept and 29 in all, so
            // the text is 139 if the format uses shareText once. If shareText is too short, it
            // becomes just "..." and the result may still exceed 140.
            int subLen = text.length() - 140 + "...".length();
            if (shareText.length() > subLen) {
                shareText = shareText.substring(0, shareText.length() - subLen
                        - 1) + "...";
            } else {
                shareText = "...";
            }
        }

        // Formatted again with the shortened shareText; title, shopName and url are never cut.
        return String.format(shareFormat, title, shareText, shopName, url);
    }

    /**
     * The share text of an order item: title, memo and the item's url, the url marked with the
     * sharing user's id as the app's other links carry it ("userId="). The same 140-character
     * trimming as buildShopShareText shortens the memo only.
     */
    public static String buildSummary(Context context, String title,
                                      String shareText, String url, String userId) {
        if (StringUtils.isNotBlank(url) && StringUtils.isNotBlank(userId)) {
            // The user id goes after "?", or after "&" if the url already has a query, so
            // "x.com/a?b=1" with id 7 gives "x.com/a?b=1&userId=7". This is skipped when either
            // value is blank.
            url += (url.contains("?") ? "&" : "?") + "userId=" + userId;
        }
        String shareFormat = context.getString(R.string.order_share_summary);

        String text = String.format(shareFormat, title, shareText, url);
        if (text.length() > 140) {
            int subLen = text.length() - 140 + "...".length();
            if (shareText.length() > subLen) {
                shareText = shareText.substring(0, shareText.length() - subLen
                        - 1) + "...";
            } else {
                shareText = "...";
            }
        }

        return String.format(shareFormat, title, shareText, url);
    }

    public static String buildCouponShareText(Context context, String title,
                                              String shareText, String shopName, String url) {
        String shareFormat = context
                .getString(R.string.coupon_share_text);

        String text = String.format(shareFormat, title, shareText, shopName,
                url);
        // 检测长度
        if (text.length() > 140) {
            // Same trimming rule as buildShopShareText, applied with the coupon format.
            int subLen = text.length() - 140 + "...".length();
            if (shareText.length() > subLen) {
                shareText = shareText.substring(0, shareText.length() - subLen
                        - 1) + "...";
            } else {
                shareText = "...";
            }
        }

        return String.format(shareFormat, title, shareText, shopName, url);
    }

    /**
     * A non-blank title is used whole. Otherwise shareText is cut to len - 1 characters plus
     * "...", so len 20 and 30 characters give 19 + "...". Never returns null.
     */
    protected String getSummary(int len) {
        String summary = null;
        if (StringUtils.isBlank(getTitle())) {
            if (getShareText() != null) {
                if (getShareText().length() > len) {
                    summary = getShareText().substring(0, len - 1) + "...";
                } else {
                    summary = getShareText();
                }
            }
        } else {
            summary = getTitle();
        }

        if (StringUtils.isBlank(summary)) {
            summary = "";
        }

        return summary.toString();
    }

    public String getShareTitle() {
        // The summary is at most 22 characters when it comes from shareText; a title is not
        // shortened.
        return getSummary(20) + "【分享自" + appName + "】";
    }


    public Spanned buildHtmlShare() {

        StringBuilder sb = new StringBuilder();

        // Each non-blank part gets its own paragraph, in the order title, detail, share text, with
        // the title in bold.
        if (StringUtils.isNotBlank(getTitle())) {
            sb.append("<p><b>").append(getTitle()).append("</b></p>");
        }

        if (StringUtils.isNotBlank(getDetail())) {
            sb.append("<p>" + getDetail() + "</p>");
        }

        if (StringUtils.isNotBlank(getShareText())) {
            sb.append("<p>" + getShareText() + "</p>");
        }

        // The link paragraph is added even when every other part is blank, and its href is the
        // http-prefixed url from getShareUrl.
        sb.append("<br /><p><a href=\"").append(getShareUrl())
                .append("\">查看原文</a></p>");

        Spanned spanned = Html.fromHtml(sb.toString());
        Logger.d("ShareAction", spanned.toString());
        return spanned;
    }

    /**
     * Base default; the link, code, sms and text subclasses return the description or "" instead.
     */
    public String getShareDescription() {
        return "";
    }

    /**
     * Share text or ""; the two text subclasses override this to return the description.
     */
    public String getShareSubject() {
        return getShareText() != null ? getShareText() : "";
    }

    public String getArticleItemId() {
        return articleItemId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
