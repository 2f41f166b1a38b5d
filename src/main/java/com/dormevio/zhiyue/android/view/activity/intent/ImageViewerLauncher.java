/*
 * Packs a list of images into an intent for the image viewer activity and unpacks it there. Plain
 * URL strings, article content or image drafts are first turned into ImageItem objects tagged as
 * FILE or URL, some of them rewritten into sized URLs for a given width. The whole list is then
 * serialized to one JSON string under "imgUrls" and parsed back by getImgUrls. When serialization
 * fails the builder returns null, and the open methods that check for it start nothing; each
 * launch uses a fade transition, which needs the Context to be an Activity.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.json.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.JsonUtils.JsonParser;
import com.dormevio.zhiyue.android.utils.JsonUtils.JsonSerializer;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ImgViewerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 集中管理所有 打开 图片预览层(ImgViewerActivity)时 的 Intent
 * <p>
 * 注意：不处理结果
 */
public class ImageViewerLauncher {

    /**
     * One entry of the serialized list: img holds the URL or file path to show and sourceType says
     * which it is. The builders here never set path, and rotate starts at 0.
     */
    public static class ImageItem {
        public ImageSourceType sourceType;
        public String img;
        public String path;
        public int rotate;//旋转的角度

        public ImageItem() {
        }

        public ImageItem(ImageSourceType sourceType, String img) {
            this.sourceType = sourceType;
            this.img = img;
            this.rotate = 0;
        }

        @Override
        public String toString() {
            return img;
        }
    }

    public enum ImageSourceType {
        FILE, URL
    }

    /**
     * Returns null if serializing the list throws. Blank article id, title and share text are left
     * out rather than stored empty, so their getters then return null; needShare and imgOffset are
     * always written.
     */
    private static Intent buildImageViewerIntent(Context context, List<ImageItem> imgUrls, int imgOffset, String articleId, String articleTitle, String shareText, boolean needShare) {
        try {
            Intent intent = new Intent(context, ImgViewerActivity.class);
            intent.putExtra("imgUrls", JsonSerializer.toJson(imgUrls));
            intent.putExtra("imgOffset", imgOffset);
            if (StringUtils.isNotBlank(articleId))
                intent.putExtra("articleId", articleId);
            if (StringUtils.isNotBlank(articleTitle))
                intent.putExtra("title", articleTitle);
            if (StringUtils.isNotBlank(shareText))
                intent.putExtra("shareText", shareText);
            intent.putExtra("needShare", needShare);
            return intent;
        } catch (JsonSerializeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /* 图片预览 拼图页 的 参数获取 */

    public static boolean getNeedShare(Intent intent) {
        // The true default applies only to intents not built here, because the builder always
        // writes needShare.
        return intent.getBooleanExtra("needShare", true);
    }

    public static String getShareText(Intent intent) {
        return intent.getStringExtra("shareText");
    }

    public static String getTitle(Intent intent) {
        return intent.getStringExtra("title");
    }

    public static String getArticleId(Intent intent) {
        return intent.getStringExtra("articleId");
    }

    /**
     * Returns null, after printing the stack trace, when the JSON cannot be parsed, so the
     * receiving activity has to handle a null list.
     */
    public static List<ImageItem> getImgUrls(Intent intent) {
        String parsedUrlsString = intent.getStringExtra("imgUrls");

        List<ImageItem> urls = null;
        try {
            urls = JsonParser.parseList(parsedUrlsString, ImageItem.class);
        } catch (ApiException e) {
            e.printStackTrace();
        }
        return urls;
    }

    public static int getImgOffset(Intent intent) {
        // Index of the image to show first; 0 when the extra is absent.
        return intent.getIntExtra("imgOffset", 0);
    }

    public static void openImageViewer(Context context, String url, String articleId, String articleTitle, String shareText, boolean needShare) {
        // A single URL is wrapped in a one-element list and shown from index 0.
        ArrayList<String> imgUrls = new ArrayList<String>(1);
        imgUrls.add(url);
        openImageList(context, imgUrls, 0, articleId, articleTitle, shareText, needShare);
    }

    public static void openArticleImages(Context context, Article article, int imgOffset, boolean needShare) {
        // Article image URLs are passed as they are, with no size rewriting, unlike openImageUrls.
        List<ImageItem> urlItems = toUrlImageItems(article.getContent().getImageUrls());
        Intent intent = buildImageViewerIntent(context, urlItems, imgOffset, article.getId(), article.getTitle(), article.getShareText(), needShare);
        if (null != intent)
            startWithFade(context, intent);
    }

    public static void openImageList(Context context, List<String> urls, int imgOffset, String articleId, String articleTitle, String shareText, boolean needShare) {
        List<ImageItem> urlItems = toUrlImageItems(urls);
        Intent intent = buildImageViewerIntent(context, urlItems, imgOffset, articleId, articleTitle, shareText, needShare);
        if (null != intent)
            startWithFade(context, intent);
    }

    public static void openDraftImages(Context context, List<ImageDraftImpl> drafts, int imgOffset, String articleId, String articleTitle, String shareText, boolean needShare, int validWidth) {
        List<ImageItem> draftImageItems = toDraftImageItems(drafts, validWidth);
        Intent intent = buildImageViewerIntent(context, draftImageItems, imgOffset, articleId, articleTitle, shareText, needShare);
        if (null != intent)
            startWithFade(context, intent);
    }

    private static void startWithFade(Context context, Intent intent) {
        // The cast makes an Activity context a requirement; any other Context throws
        // ClassCastException, and only after startActivity has already run.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 不带标题和分享按钮
     *
     * @param validWidth 为了打开时使用压缩规格拼接url
     */
    public static void openImageUrls(Context context, List<String> urls, int imgOffset, int validWidth) {
        List<ImageItem> urlItems = toEncodedUrlImageItems(urls, validWidth);
        // Passing empty strings leaves out article id, title and share text, because the builder
        // stores only non-blank values; needShare false turns sharing off.
        Intent intent = buildImageViewerIntent(context, urlItems, imgOffset, "", "", "", false);
        if (null != intent)
            startWithFade(context, intent);
    }

    public static void openImageUrlsForResult(Activity activity, List<String> urls, int imgOffset, int validWidth, int requestCode) {
        List<ImageItem> urlItems = toEncodedUrlImageItems(urls, validWidth);
        Intent intent = buildImageViewerIntent(activity, urlItems, imgOffset, "", "", "", false);
        // Uses the same fade transition as startWithFade, but reports back under requestCode.
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private static List<ImageItem> toUrlImageItems(List<String> urls) {
        return toTypedImageItems(urls, ImageSourceType.URL);
    }

    private static List<ImageItem> toDraftImageItems(List<ImageDraftImpl> drafts, int validWidth) {
        // Output keeps the drafts' order and count. Local drafts keep their path as a FILE item;
        // remote drafts become URL items sized to validWidth through ImageUrlBuilder with height
        // 0.
        List<ImageItem> draftImageItems = new ArrayList<ImageItem>(drafts.size());
        for (ImageDraftImpl draft : drafts) {
            if (draft.isLocal()) {
                // 本地文件
                ImageItem draftImageItem = new ImageItem(ImageSourceType.FILE, draft.getPath());
                draftImageItems.add(draftImageItem);
            } else {
                // 远程文件
                ImageItem draftImageItem = new ImageItem(ImageSourceType.URL,
                        ImageUrlBuilder.buildSizedUrl(draft.getPath(), validWidth, 0));
                draftImageItems.add(draftImageItem);
            }
        }
        return draftImageItems;
    }

    private static List<ImageItem> toTypedImageItems(List<String> urls, ImageSourceType srcType) {
        // Every string is tagged with the same source type, with no rewriting; the list keeps
        // input order.
        List<ImageItem> imageItems = new ArrayList<ImageItem>(urls.size());
        for (String url : urls) {
            ImageItem urlImageItem = new ImageItem(srcType, url);
            imageItems.add(urlImageItem);
        }
        return imageItems;
    }

    private static List<ImageItem> toEncodedUrlImageItems(List<String> urls, int validWidth) {
        // Each URL is replaced by its sized form for validWidth with height 0, so the viewer loads
        // the compressed variant.
        List<ImageItem> urlItems = new ArrayList<ImageItem>(urls.size());
        for (String url : urls) {
            ImageItem urlImageItem = new ImageItem(ImageSourceType.URL,
                    ImageUrlBuilder.buildSizedUrl(url, validWidth, 0));
            urlItems.add(urlImageItem);
        }
        return urlItems;
    }
}
