/*
 * Holds an article body in one of four forms named by the type constants (HTML, raw text without
 * or with images, or transformed HTML), along with paragraphs, images, a summary and an optional
 * video hint. The two public full constructors differ only in taking paragraphs or HTML. Both go
 * through the private constructor, which guarantees a non-null imageInfos list. The no-argument
 * constructor and setImageInfos keep whatever list is given. setHtmlContent also switches the
 * type, and getHtmlContent may rewrite the stored HTML.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import android.support.annotation.IntDef;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArticleContent implements Serializable {

    /**
     * Source-only annotation that lets lint check int arguments and fields against the four type
     * constants.
     */
    @IntDef({ArticleContent.ARTICLE_CONTENT_TYPE_HTML,ArticleContent.ARTICLE_CONTENT_TYPE_RAW_WITH_NOIMAGE,ArticleContent.ARTICLE_CONTENT_TYPE_RAW_WITH_IMAGE,ArticleContent.ARTICLE_CONTENT_TYPE_TRANSFORMED_HTML})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ArticleContentType {}

    public static final int ARTICLE_CONTENT_TYPE_HTML = 0;
    public static final int ARTICLE_CONTENT_TYPE_RAW_WITH_NOIMAGE = 1;
    public static final int ARTICLE_CONTENT_TYPE_RAW_WITH_IMAGE = 2;
    public static final int ARTICLE_CONTENT_TYPE_TRANSFORMED_HTML = 3;

    /**
     * Maps a raw int to a content type: 0, 2 and 3 map to themselves, and anything else, such as
     * 1, -5 or 9, falls back to raw text without images.
     */
    public static int getType(int type) {
        int result = ArticleContent.ARTICLE_CONTENT_TYPE_RAW_WITH_NOIMAGE;
        switch (type) {
            case 0:
                result = ArticleContent.ARTICLE_CONTENT_TYPE_HTML;
                break;
            case 2:
                result = ArticleContent.ARTICLE_CONTENT_TYPE_RAW_WITH_IMAGE;
                break;
            case 3:
                result = ArticleContent.ARTICLE_CONTENT_TYPE_TRANSFORMED_HTML;
                break;
        }
        return result;
    }

    @SuppressWarnings("unused")
    private ArticleContent(int length, @ArticleContentType int type, String originalContent, String summary, HashMap<String, ImageInfo> images, List<ImageInfo> imageInfos) {
        super();
        this.length = length;
        this.type = type;
        this.originalContent = originalContent;
        this.summary = summary;
        this.images = images;

        this.imageInfos = imageInfos;
        // A missing image list becomes an empty one so callers can iterate it without a null
        // check.
        if (this.imageInfos == null) {
            this.imageInfos = new ArrayList<ImageInfo>(0);
        }
    }

    int length;
    @ArticleContentType
    int type;
    List<Paragraph> paragraphList;
    HashMap<String, ImageInfo> images;
    String summary;

    public ArticleContent(int length, @ArticleContentType int type, String originalContent, String summary, HashMap<String, ImageInfo> images, List<Paragraph> paragraphList, List<ImageInfo> imageInfos) {
        this(length, type, originalContent, summary, images, imageInfos);
        // Paragraphs are set after the shared constructor runs, so htmlContent stays null for
        // content built this way.
        this.paragraphList = paragraphList;
    }

    public ArticleContent() {
        super();
    }

    String originalContent;

    List<String> imageUrls;

    String htmlContent;

    List<ImageInfo> imageInfos;

    VideoHint videoHint;

    public ArticleContent(int length, @ArticleContentType int type, String originalContent, String summary, HashMap<String, ImageInfo> images, String htmlContent, List<ImageInfo> imageInfos) {
        this(length, type, originalContent, summary, images, imageInfos);
        // HTML is stored directly here, so the type keeps the value passed in rather than being
        // forced to transformed HTML as setHtmlContent does.
        this.htmlContent = htmlContent;
    }

    public void setImageInfos(List<ImageInfo> imageInfos) {
        this.imageInfos = imageInfos;
    }

    public void setType(@ArticleContentType int type) {
        this.type = type;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setParagraphList(List<Paragraph> paragraphList) {
        this.paragraphList = paragraphList;
    }

    public void setImages(HashMap<String, ImageInfo> images) {
        this.images = images;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getLength() {
        return length;
    }

    public List<Paragraph> getParagraphList() {
        return paragraphList;
    }

    /**
     * Each paragraph's raw text is followed by a newline, so paragraphs "a" and "b" give "a\nb\n";
     * with no paragraph list the result is the empty string.
     */
    public String getRawText() {
        String result = "";
        if (paragraphList == null) {
            return result;
        }
        StringBuffer sb = new StringBuffer();
        for (Paragraph p : paragraphList) {
            sb.append(p.toRawText() + "\n");
        }

        result = sb.toString();

        return result;
    }

    public String getSummary() {
        return summary;
    }

    public String getOriginalContent() {
        return originalContent;
    }

    public void setOriginalContent(String originalContent) {
        this.originalContent = originalContent;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public @ArticleContentType int getType() {
        return type;
    }

    public String getHtmlContent() {
        // The replacement is written back into the field, so it happens once and later calls
        // return the already rewritten HTML.
        if (htmlContent != null && htmlContent.contains("video_a.js")) {
            htmlContent = htmlContent.replace("video_a.js", "video_b.js?timestamp=201804");
        }
        return htmlContent;
    }

    public void setHtmlContent(String html) {
        htmlContent = html;
        // Setting HTML always marks the content as transformed HTML, overriding any type given to
        // a constructor or setType.
        type = ArticleContent.ARTICLE_CONTENT_TYPE_TRANSFORMED_HTML;
    }

    public HashMap<String, ImageInfo> getImages() {
        return images;
    }

    public List<ImageInfo> getImageInfos() {
        return imageInfos;
    }

    public VideoHint getVideoHint() {
        return videoHint;
    }

    public void setVideoHint(VideoHint videoHint) {
        this.videoHint = videoHint;
    }

    public boolean containsVideo() {
        // A hint whose source is blank does not count as a video.
        return videoHint != null && StringUtils.isNotBlank(videoHint.getSrc());
    }

    public boolean isEmpty() {
        // Empty needs both a zero length and blank original content; a non-zero length keeps the
        // content non-empty even when the text is blank.
        if (length == 0 && StringUtils.isBlank(originalContent))
            return true;
        return false;
    }

}
