/*
 * Turns server article and comment value objects, and locally held contribution items, into the
 * client Article model. The main path, make with an ArticleBvo, first normalises the type and
 * copies the server fields. It then builds the content, parsing HTML when ArticleContent.getType
 * yields 0 and splitting text into paragraphs otherwise, and attaches stats, a shortened note,
 * per-user state, comments and a user map. genImageInfoMap and loadImageInfoFromDim build the
 * image lookup used for content and for the cover check. extractVideoInfo and getBestVideoHint
 * pick one video hint from the parsed HTML. make with a ContribItem builds a simpler article from
 * a contribution using fixed default values.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.ArticleStatBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoSource;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleContent;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCreatorInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleNote;
import com.dormevio.zhiyue.android.model.meta.article.ArticleStat;
import com.dormevio.zhiyue.android.model.meta.article.Paragraph;
import com.dormevio.zhiyue.android.model.meta.article.UserStat;
import com.dormevio.zhiyue.android.model.meta.article.VideoHint;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribContent;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribItem;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.transform.ArticleAbstractTransform;
import com.dormevio.zhiyue.android.model.transform.ArticleCommonTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlDocumentReader;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.NodeList;

public class ArticleBuilder {
    /**
     * Notes longer than this many characters are cut to this length and get "..." appended.
     */
    private static final int MAX_NOTE_LENGTH = 145;
    private static final String TAG = "ArticleBuilder";

    /**
     * Returns null when bvo is null. Otherwise it always builds an article, because any type above
     * 2 is first reset to 0 on bvo itself, so the type check that follows passes for every
     * non-null bvo. Server times are in seconds and are multiplied by 1000 to give milliseconds.
     */
    static public Article make(ArticleBvo bvo, ArticleAbstractTransform articleAbstractTrans, HtmlParserImpl htmlParser,
            int maxImgWidth) throws Exception {
        Article article = null;

        if (bvo != null && bvo.getType() > 2)
            bvo.setType(0);

        if (bvo != null && (bvo.getType() <= 2 || StringUtils.isBlank(bvo.getContent()))) {
            VoSource voSource = bvo.getSource();
            String sourceName = voSource == null ? "" : voSource.getName();

            article = new Article(bvo.getId(), bvo.getItemId(), bvo.getTitle(), bvo.getArticleTime() * 1000l,
                    bvo.getUpdateTime() * 1000l, bvo.getUrl(), bvo.getShareText(), sourceName, bvo.getImageId(),
                    bvo.getShowType(), bvo.getCuttURL(), bvo.getType(), bvo.getHref(), bvo.getShare(), bvo.getFull(),
                    bvo.getCmtAble(), bvo.getLikeAble(), bvo.getAction(), bvo.getCat(), bvo.getEntity(), bvo.getPin(),
                    bvo.getPinType(), bvo.getSellItem(), bvo.getCreator(), bvo.getDirect(), bvo.getOrgUrl(),
                    bvo.getClipId(), bvo.getAd(), bvo.getClosed(), bvo.getContact(), bvo.getCmts(), bvo.getPrefix(),
                    bvo.getCmtWords(), bvo.getDesc(), bvo.getStartTime(), bvo.getEndTime(), bvo.getRemainSeconds(),
                    bvo.getEndSeconds(), bvo.getAmount(), bvo.getFee(), bvo.getStatus(), bvo.getWinners(),
                    bvo.getSubscribed(), bvo.getImageIds(), bvo.getRead(), bvo.getLike(), bvo.getCommented(),
                    bvo.getRule(), bvo.isWin(), bvo.getIssueUrl(), bvo.getCanContribute(), bvo.getContentShowType(),
                    bvo.getClientStartTime(), bvo.getClientEndTime(), bvo.isStarred(), bvo.isAgreed(),
                    bvo.getAgreeUsers(), bvo.getShared(), bvo.getTimes(), bvo.getRequireShare(), bvo.getExtraTimes(),
                    bvo.getOwner(), bvo.getWins(), bvo.getRemainTimes(), bvo.getSecondHand(), bvo.getShareTitle(),
                    bvo.getShareExtScore(), bvo.getShareExtScoreText(), bvo.getUrls(), bvo.getWeiboShareText(),
                    bvo.getSummary(), bvo.getRecommends(), bvo.getNewRecommends(), bvo.getBonus(), bvo.getShareInfo(),
                    bvo.getSubjectInfo(), bvo.getAddress(), bvo.getSocialShare(), bvo.getEnrollUrl(),
                    bvo.getItemLink(), bvo.getData(), bvo.getCanEdit(), bvo.getContentText(), bvo.getEditTime(),
                    bvo.getUsedCommentId(), bvo.getVideos());

            article.setFollow(bvo.getFollow());
            article.setRelated(bvo.getRelated());
            article.setTradeType(bvo.getTradeType());

            UserInfo creater = bvo.getCreator();
            if (creater != null)
                article.setCreater(creater.getUserId());

            List<ImageInfo> imageInfos = bvo.getImages();
            // Images are looked up by id, and the map may gain an entry for the cover image built
            // from its dimension string. The same map is passed into the content and used for the
            // cover check further down.
            HashMap<String, ImageInfo> imageMap = genImageInfoMap(bvo);

            // 设置article
            String bvoContent = bvo.getContent();
            // The content type picks the branch below. Blank content gives an empty content of
            // type 0, content type 0 is parsed as HTML, and any other type is split into
            // paragraphs.
            int contentType = ArticleContent.getType(bvo.getType());

            ArticleContent articleContent;
            if (StringUtils.isBlank(bvoContent)) {
                articleContent = new ArticleContent(0, 0, "", "", imageMap, "", imageInfos);
            } else if (contentType == 0) {
                // Without an htmlParser the body is left empty even though content is present,
                // with size 0 and the computed content type.
                if (StringUtils.isNotBlank(bvoContent) && htmlParser != null) {
                    HtmlDocumentReader reader = htmlParser.build(bvoContent);
                    String contentAbstract = null;

                    NodeList nodeList = reader.getNodeList();

                    // The abstract is taken only when the document yields a node list and a
                    // transform is given; otherwise it stays null.
                    if (nodeList != null) {

                        htmlParser.setContentId(nodeList);

                        if (articleAbstractTrans != null) {
                            contentAbstract = articleAbstractTrans.transform(nodeList);
                        }
                    }

                    // 尝试提取内容中的视频信息
                    VideoHint videoHint = extractVideoInfo(bvo, htmlParser, imageMap, reader, maxImgWidth);
                    String parsedContent = htmlParser.documentToHtmlString(reader.getDocument());

                    // 替换内容中的主机地址
                    if (!ImageUrlBuilder.getSourceHost().equals(ImageUrlBuilder.getTargetHost())) {
                        parsedContent = parsedContent.replace(ImageUrlBuilder.getSourceHost(), ImageUrlBuilder.getTargetHost());
                    }

                    articleContent = new ArticleContent(bvoContent.length(), contentType, bvoContent, contentAbstract,
                            imageMap, parsedContent, imageInfos);

                    reader.close();

                    // The hint is attached only when the article also lists at least one video and
                    // has a non-blank cover image id.
                    if (videoHint != null) {
                        List<VideoBvo> videos = bvo.getVideos();
                        String imageId = article.getImageId();
                        if (videos != null && !videos.isEmpty() && StringUtils.isNotBlank(imageId)) {
                            articleContent.setVideoHint(videoHint);
                        }
                    }
                } else {
                    articleContent = new ArticleContent(0, contentType, "", "", imageMap, "", imageInfos); //$NON-NLS-1$
                }
            } else {
                // Non-HTML content is split into paragraphs, and when a transform is given the
                // abstract is taken from those paragraphs.
                List<Paragraph> paragraphs = ArticleCommonTransform.split(bvoContent);

                String contentAbstract = null;

                if (articleAbstractTrans != null) {
                    contentAbstract = articleAbstractTrans.transform(paragraphs);
                }
                articleContent = new ArticleContent(bvoContent.length(), contentType, bvoContent, contentAbstract,
                        imageMap, paragraphs, imageInfos);
            }

            article.setContent(articleContent);

            ArticleStatBvo bvoArticleStatBvo = bvo.getStat();
            // A missing stat block is replaced by a fresh ArticleStatBvo, so the counts come from
            // its defaults instead of failing on null.
            if (bvoArticleStatBvo == null) {
                bvoArticleStatBvo = new ArticleStatBvo();
            }
            ArticleStat stat = new ArticleStat(bvoArticleStatBvo.getViews(), bvoArticleStatBvo.getLikes(),
                    bvoArticleStatBvo.getShares(), bvoArticleStatBvo.getComments(), bvoArticleStatBvo.getSubscribe(),
                    bvoArticleStatBvo.getAgrees());

            String note = bvo.getNote();
            // A note is kept only when it is non-blank and has a note user. For example, a
            // 200-character note becomes its first 145 characters plus "...", while one of exactly
            // 145 characters is kept whole.
            if (StringUtils.isNotBlank(note)) {
                UserInfo noteUser = bvo.getNoteUser();

                // 针对太长的note进行截断
                if (noteUser != null) {
                    note = note.length() > MAX_NOTE_LENGTH ? note.substring(0, MAX_NOTE_LENGTH) + "..." : note;
                    article.setNote(new ArticleNote(note, noteUser.getName(), noteUser.getAvatar()));
                }
            }

            int bvoRead = bvo.getRead();
            int bvoLike = bvo.getLike();
            int bvoCommented = bvo.getCommented();
            boolean bvoIsAgreed = bvo.isAgreed();
            boolean bvoIsStarred = bvo.isStarred();
            // Read and commented counts become flags, true for any value above 0, while the like
            // value is passed through as it is.
            UserStat userStat = new UserStat(bvoLike, bvoRead > 0, bvoCommented > 0, bvoIsAgreed, bvoIsStarred);
            article.setUserStat(userStat);

            List<CommentBvo> bvoCmmentBvos = bvo.getComments();
            if (bvoCmmentBvos != null) {
                List<ArticleComment> comments = ArticleBuilder.transform(bvoCmmentBvos);
                article.setComment(comments);

                // 评论数不少于实际返回的评论条数
                if (stat.getCommentCount() < comments.size()) {
                    stat.setCommentCount(comments.size());
                }
            }

            article.setStat(stat);

            // 封面图不在图列表中时重置封面
            if (!StringUtils.isNotBlank(article.getImageId()) || imageMap.get(article.getImageId()) != null) {
                // do nothing
            } else {
                Logger.d(TAG, "reset article title image");
                Logger.d(TAG, "article id = " + article.getId());
                Logger.d(TAG, "cover image id = " + article.getImageId());
                if (article.getCat() != 7) {
                    article.setImageId("");
                }
            }

            // Users are keyed by user id, so a later entry with the same id replaces an earlier
            // one.
            List<VoUserMe> users = bvo.getUsers();
            if (users != null && users.size() > 0) {
                HashMap<String, User> userMap = new HashMap<String, User>(users.size());
                for (VoUserMe u : users) {
                    User user = new User(u);
                    userMap.put(u.getUserId(), user);
                }
                article.setUsers(userMap);
            }
        }

        return article;
    }

    /**
     * 生成图列表
     */
    public static HashMap<String, ImageInfo> genImageInfoMap(ArticleBvo articleBvo) {
        // 根据当前文章图信息构造map
        HashMap<String, ImageInfo> imageMap;

        // Images are keyed by id, so a repeated id keeps the last entry. A null image list gives
        // an empty map, to which the cover entry may still be added.
        List<ImageInfo> bvoImages = articleBvo.getImages();
        if (bvoImages != null) {
            imageMap = new HashMap<String, ImageInfo>(bvoImages.size() * 2);
            for (ImageInfo imageInfo : bvoImages)
                imageMap.put(imageInfo.getImageId(), imageInfo);
        } else {
            imageMap = new HashMap<String, ImageInfo>(0);
        }

        if (StringUtils.isNotBlank(articleBvo.getImageId()))
            loadImageInfoFromDim(imageMap, articleBvo.getImageId(), articleBvo);

        return imageMap;
    }

    /**
     * Adds an entry for the cover image only when the id is not already in the map and the article
     * carries a dimension string of the form width, "x", height; for example "640x480" gives width
     * 640 and height 480. Strings such as "640", "640x" or "640x480x2" add nothing, and a
     * non-numeric part throws inside the try before the entry is put, so it also adds nothing.
     */
    private static void loadImageInfoFromDim(HashMap<String, ImageInfo> map, String imageId, ArticleBvo bvo) {
        if (StringUtils.isBlank(imageId))
            return;

        ImageInfo info = map.get(imageId);
        if (info != null)
            return;

        String dim = bvo.getImgDim();
        if (dim == null)
            return;

        String[] tmp = dim.split("x");
        if (tmp == null || tmp.length != 2)
            return;

        info = new ImageInfo();
        try {
            info.setWidth(Integer.parseInt(tmp[0]));
            info.setHeight(Integer.parseInt(tmp[1]));
            info.setImageId(imageId);
            map.put(imageId, info);
        } catch (Exception ex) {}
    }

    /**
     * 尝试提取视频信息
     */
    private static VideoHint extractVideoInfo(ArticleBvo bvo, HtmlParserImpl htmlParser,
            HashMap<String, ImageInfo> imageInfoMap, HtmlDocumentReader reader, int maxImageWidth) {
        VideoHint bestVideoHint = null;
        // A null hint list yields no hint; otherwise the best hint is chosen using the article's
        // cover image id.
        List<VideoHint> videoHintList = htmlParser.extractVideoImage(reader, imageInfoMap, maxImageWidth);
        if (videoHintList != null) {
            bestVideoHint = getBestVideoHint(videoHintList, bvo.getImageId());
        }
        return bestVideoHint;
    }

    /**
     * 选择最合适的
     */
    private static VideoHint getBestVideoHint(List<VideoHint> videoHintList, String articleCoverImage) {
        // Walks the hints in order and skips invalid ones. The first valid hint is kept as the
        // fallback, and a valid hint whose image id equals the cover id, ignoring case, wins at
        // once. With hints [invalid, A, B] and a cover matching B's image id the result is B; with
        // no match it is A. It is null when no hint is valid.
        VideoHint bestVideoHint = null;
        for (VideoHint hint : videoHintList) {
            if (!hint.isValid())
                continue;
            if (bestVideoHint == null)
                bestVideoHint = hint;
            if (StringUtils.isNotBlank(articleCoverImage) && hint.getImageId().equalsIgnoreCase(articleCoverImage)) {
                bestVideoHint = hint;
                break;
            }
        }
        return bestVideoHint;
    }

    public static List<ArticleComment> transform(List<CommentBvo> bvos) {
        // Keeps input order and size; the list must be non-null, which make checks before calling.
        List<ArticleComment> comments = new ArrayList<ArticleComment>(bvos.size());
        for (CommentBvo bvo : bvos) {
            comments.add(transform(bvo));
        }
        return comments;
    }

    public static ArticleComment transform(CommentBvo bvo) {
        // Creation time is converted from seconds to milliseconds; the other fields pass through
        // unchanged.
        ArticleComment comment = new ArticleComment(bvo.getId(), bvo.getUserId(), bvo.getName(), bvo.getImage(),
                bvo.getText(), bvo.getSource(), bvo.getCreateTime() * 1000l, bvo.getType(), bvo.getSeconds(),
                bvo.getBlocked(), bvo.getPin(), bvo.getQuote(), bvo.getFloor(), bvo.getImages(), bvo.getUserLevel(),
                bvo.getLikes(), bvo.getLiked(), bvo.getHot(), bvo.getAgreeUsers(), bvo.getReplies(),
                bvo.getParentCommentId(), bvo.getBeUsed(), bvo.getReplys(), bvo.getReward());
        return comment;
    }

    /**
     * Returns null for a null item. Otherwise it builds an article with fixed default values for
     * most fields and content of type 2, whose paragraphs are the split summary followed by one
     * paragraph per image. Times are passed as the item holds them, with no seconds conversion.
     * Unlike the bvo path, the note is cleared, comments and stat come straight from the item, and
     * the article is flagged as a client contribution item.
     */
    public static Article make(ContribItem item) {
        if (item == null)
            return null;

        ContribContent content = item.getContent();

        // The share URL serves as both the item link and the share URL.
        String itemLink = item.getShareUrl();
        String shareUrl = item.getShareUrl();
        String shareText = item.getShareText();
        String imageId = item.getContent().getImageId();

        UserInfo userInfo = new UserInfo();
        userInfo.setUserId(item.getCreater());
        userInfo.setAvatar(item.getCreaterImageId());
        userInfo.setLevel(item.getCreaterLevel());
        userInfo.setName(item.getCreaterName());

        int isPin = item.isPin() ? 1 : 0;

        String title = item.getTitle();
        title = StringUtils.isBlank(title) ? item.getCreaterName() + " 的发帖" : title;

        Article article = new Article(item.getId()/* id */, item.getItemId()/* ItemId */, title, // title
                item.getCreateTime()/* articleTime */, item.getUpdateTime()/* updateTime */, itemLink, shareText,
                "", // source name
                imageId/* ImageId */, 0, shareUrl, item.getType(), // type
                0, 1, 1, 1, // cmtAble
                1, // like able
                0, // action
                0, // cat
                null, // entity
                isPin, // isPin
                1, null, userInfo, // creater
                0, // direct
                "", // orgUrl
                "", // clipId
                null, // ad
                0, // closed
                new ArticleCreatorInfo(), new CommentBvos(), null, null, null, 0l, 0l, 0l, 0l, 0, 0, 0, null, 0,
                null, 0, 0, 0, null, false, "", "", "", 0l, 0l, 0, 0, 0, 0, "", null, 0, "", "", null);

        article.setUserStat(item.getUserStat());
        article.setCreater(item.getCreater());

        String summary = content.getSummary();
        List<Paragraph> paragraphs = ArticleCommonTransform.split(summary);

        List<ImageInfo> imageInfos = item.getContent().getImageInfos();
        if (imageInfos == null)
            imageInfos = new ArrayList<ImageInfo>(0);

        HashMap<String, ImageInfo> imageMap;
        // Each image is appended as its own paragraph after the summary paragraphs and is also
        // indexed by id in the map.
        if (imageInfos.size() > 0) {
            imageMap = new HashMap<String, ImageInfo>(imageInfos.size());
            for (ImageInfo imageInfo : imageInfos) {
                paragraphs.add(new Paragraph().add(imageInfo));
                imageMap.put(imageInfo.getImageId(), imageInfo);
            }
        } else {
            imageMap = new HashMap<String, ImageInfo>(0);
        }

        ArticleContent articleContent = new ArticleContent(summary == null ? 0 : summary.length(), // size
                2, // type
                summary, // body
                "", // abstract
                imageMap, // imageMap
                paragraphs, imageInfos);

        article.setContent(articleContent);
        article.setStat(item.getStat());
        article.setNote(null);
        article.setComment(item.getComments());
        article.setClientContribItem(true);
        return article;
    }
}
