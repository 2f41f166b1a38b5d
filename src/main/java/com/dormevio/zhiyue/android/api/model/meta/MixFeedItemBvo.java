/*
 * Models one entry of a mixed feed whose kind is named by the type string, with a separate
 * nullable field for each kind's payload (article, comment, agree, subject, ad, show, multi lists,
 * user dynamic, tabloid). Callers either test the kind with isType and isTypeValid, or hand an
 * ITypeSwitchHandle to typeSwitch, which picks one handler by type and passes it the fields that
 * kind uses together with feedInfo. As a LinkActionHandler.LinkInfo it also derives the link type,
 * id and clip id from link, article or subject, in that order of preference. Flags such as from,
 * showComment and postion are stored for callers and are not read inside the class.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.model.meta.UserDynamic;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidFeedBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

/**
 * RefArticle and Agree implement Serializable as well, because Java serialization fails unless
 * every non-transient field of a Serializable object can itself be serialized.
 */
public class MixFeedItemBvo implements LinkActionHandler.LinkInfo, Serializable {

    /**
     * These values are compared against type by isType, typeSwitch and isTypeValid. A new kind
     * needs a constant, a typeSwitch branch, a case in isTypeValid and usually a new
     * ITypeSwitchHandle method; otherwise it falls to invalidTypeHandle and is reported invalid.
     */
    public static final String MIX_FEED_ITEM_TYPE_ANY = "any";
    public static final String MIX_FEED_ITEM_TYPE_AD = "ad";
    public static final String MIX_FEED_ITEM_TYPE_HEADLINE = "headline";
    public static final String MIX_FEED_ITEM_TYPE_ARTICLE = "article";
    public static final String MIX_FEED_ITEM_TYPE_USER_DYNAMIC = "userDynamic";

    public static final String MIX_FEED_ITEM_TYPE_COMMENT = "comment";
    public static final String MIX_FEED_ITEM_TYPE_SUBJECT = "subject";
    public static final String MIX_FEED_ITEM_TYPE_NEW_FEED_SUBJECT = "newFeedSubject";

    public static final String MIX_FEED_ITEM_TYPE_SUBJECT_ARTICLE = "subjectArticle";
    public static final String MIX_FEED_ITEM_TYPE_AGREE = "agree";
    public static final String MIX_FEED_ITEM_TYPE_AGREE_COMMENT = "agreeComment";
    public static final String MIX_FEED_ITEM_TYPE_TABLOID = "tabloid";

    public static final String MIX_FEED_ITEM_TYPE_MULTI_USER = "multiUser";
    public static final String MIX_FEED_ITEM_TYPE_MULTI_ARTICLE = "multiArticle";
    public static final String MIX_FEED_ITEM_TYPE_MULTI_SUBJECT = "multiSubject";

    /**
     * Public flag with no reads in this class; callers set and read it directly.
     */
    public boolean isFromProfile;
    /**
     * Defaults to "other" under both constructors until setFrom replaces it.
     */
    String from = "other";

    public boolean isShowComment() {
        return showComment;
    }

    public void setShowComment(boolean showComment) {
        this.showComment = showComment;
    }

    /**
     * Package-private, so classes in the same package can also set it without going through the
     * setter.
     */
    boolean showComment;

    /**
     * Int stored by setPostion and returned by getPostion; this class never uses it itself.
     */
    int postion;
    public boolean isFromDing = false;

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Selects which payload field is meaningful; it stays null after the no-argument constructor
     * until setType is called.
     */
    String type;

    public void setArticle(VoArticleDetail article) {
        this.article = article;
    }

    VoArticleDetail article;

    public void setRefArticle(RefArticle refArticle) {
        this.refArticle = refArticle;
    }

    RefArticle refArticle;

    public void setClip(ClipInfo clip) {
        this.clip = clip;
    }

    /**
     * Passed to the comment, agree and agreeComment handlers; the article handler gets clipMeta
     * instead.
     */
    ClipInfo clip;



    public MixFeedDynamicBvo getDynamic() {
        return dynamic;
    }

    public void setDynamic(MixFeedDynamicBvo dynamic) {
        this.dynamic = dynamic;
    }

    MixFeedDynamicBvo dynamic;

    public LinkBvo getLink() {
        return link;
    }

    public void setLink(LinkBvo link) {
        this.link = link;
    }

    LinkBvo link;
    AreaDesc areaDesc;

    public AreaDesc getAreaDesc() {
        return areaDesc;
    }

    public void setAreaDesc(AreaDesc areaDesc) {
        this.areaDesc = areaDesc;
    }

    public TabloidFeedBvo getTabloidBvo() {
        return tabloidBvo;
    }

    public void setTabloidBvo(TabloidFeedBvo tabloidBvo) {
        this.tabloidBvo = tabloidBvo;
    }

    TabloidFeedBvo tabloidBvo;

    public String getType() {
        return type;
    }

    public VoArticleDetail getArticle() {
        return article;
    }

    /**
     * Sets only type, article and link; every other payload stays null and from stays "other".
     */
    public MixFeedItemBvo(String type, VoArticleDetail article, LinkBvo link) {
        this.type = type;
        this.article = article;
        this.link = link;
    }

    /**
     * Leaves type and all payloads null, for callers that fill the item through setters.
     */
    public MixFeedItemBvo() {
    }

    public MultiUserBvo getMultiUser() {
        return multiUser;
    }

    public void setMultiUser(MultiUserBvo multiUser) {
        this.multiUser = multiUser;
    }

    public MultiArticleBvo getMultiArticle() {
        return multiArticle;
    }

    public void setMultiArticle(MultiArticleBvo multiArticle) {
        this.multiArticle = multiArticle;
    }

    public MultiSubjectBvo getMultiSubject() {
        return multiSubject;
    }

    public void setMultiSubject(MultiSubjectBvo multiSubject) {
        this.multiSubject = multiSubject;
    }

    MultiUserBvo multiUser;
    MultiArticleBvo multiArticle;
    MultiSubjectBvo multiSubject;

    public CommentBvo getComment() {
        return comment;
    }

    public void setComment(CommentBvo comment) {
        this.comment = comment;
    }

    CommentBvo comment;
    FeedAdMeta ad;

    public FeedAdMeta getAd() {
        return ad;
    }

    public void setAd(FeedAdMeta ad) {
        this.ad = ad;
    }

    public RefArticle getRefArticle() {
        return refArticle;
    }

    public ClipInfo getClip() {
        return clip;
    }

    public TopicListBean getSubject() {
        return subject;
    }

    public void setSubject(TopicListBean subject) {
        this.subject = subject;
    }

    TopicListBean subject;

    public Agree getAgree() {
        return agree;
    }

    public void setAgree(Agree agree) {
        this.agree = agree;
    }

    Agree agree;

    @Override
    public String getLinkType() {
        // A present link always decides the type, even for article items. Without one, an article
        // item yields the literal "article" and any other kind yields null. Example: type
        // "article" with link null gives "article"; type "ad" with link null gives null.
        return link != null ? link.getLinkType() : StringUtils.equals(type, MIX_FEED_ITEM_TYPE_ARTICLE) ? "article" : null;
    }

    @Override
    public String getLinkId() {
        // Tries link, then article, then subject, and returns the first id found. Example: link
        // null, an article with id "a1" and a subject also set gives "a1", because the article is
        // checked first and the subject id is never read.
        return link != null ? link.getLinkId() : article != null ? article.getId() : (subject != null ? subject.getSubjectId() : null);
    }

    @Override
    public String getClipId() {
        // Only the subject supplies a clip id; the clip and clipMeta fields are not consulted, so
        // non-subject items return null.
        if (subject != null) {
            return subject.getClipId();
        }
        return null;
    }

    @Override
    public boolean needLoginIn() {
        // Returns false for every item, whatever its type.
        return false;
    }

    @Override
    public Map<String, String> getLinkData() {
        // No fallback to article or subject here: without a link the data map is null.
        return link != null ? link.getLinkData() : null;
    }

    public boolean isType(String type) {
        // Compares the stored type through the project's StringUtils.equals. Every branch of
        // typeSwitch tests through here, while isTypeValid uses a string switch instead.
        return StringUtils.equals(this.type, type);
    }

    /**
     * Calls exactly one handler per call: the branches are tested in order, the first match wins,
     * and invalidTypeHandle takes any type no branch names. Fields are passed as stored, so a
     * handler can receive null for a payload the item does not carry.
     */
    public void typeSwitch(ITypeSwitchHandle typeSwitchHandle) {
        if (isType(MIX_FEED_ITEM_TYPE_ARTICLE)) {
            typeSwitchHandle.articleHandle(article, clipMeta, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_COMMENT)) {
            // Argument order differs between handlers: commentHandle takes refArticle before clip,
            // while agreeHandle and agreeCommentHandle take clip before refArticle.
            typeSwitchHandle.commentHandle(comment, refArticle, clip, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_AGREE)) {
            typeSwitchHandle.agreeHandle(agree, clip, refArticle, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_AGREE_COMMENT)) {
            typeSwitchHandle.agreeCommentHandle(agree, clip, comment, refArticle, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_SUBJECT)) {
            typeSwitchHandle.subjectHandle(subject, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_SUBJECT_ARTICLE)) {
            typeSwitchHandle.subjectArticleHandle(subject, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_AD)) {
            typeSwitchHandle.adHandle(ad, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_HEADLINE)) {
            // Headline and any items carry their content in show and link rather than in a
            // dedicated payload field.
            typeSwitchHandle.headlineHandle(show, link, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_ANY)) {
            typeSwitchHandle.anyHandle(show, link, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_MULTI_USER)) {
            typeSwitchHandle.multiUserHandle(multiUser, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_MULTI_ARTICLE)) {
            typeSwitchHandle.multiArticleHandle(multiArticle, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_MULTI_SUBJECT)) {
            typeSwitchHandle.multiSubjectHandle(multiSubject, feedInfo);
        } else if (isType(MIX_FEED_ITEM_TYPE_USER_DYNAMIC)) {
            // The last three branches pass no feedInfo, and newFeedSubject receives no fields at
            // all.
            typeSwitchHandle.userDynamic(userDynamicBvo);
        } else if (isType(MIX_FEED_ITEM_TYPE_TABLOID)) {
            typeSwitchHandle.tabloid(tabloidBvo);
        } else if (isType(MIX_FEED_ITEM_TYPE_NEW_FEED_SUBJECT)) {
            typeSwitchHandle.newFeedSubject();
        } else {
            // Reached for any type string that none of the branches above names.
            typeSwitchHandle.invalidTypeHandle();
        }
    }

    /**
     * Returns false when type is null, before the switch on the String would dereference it.
     * The accepted set matches the branches in typeSwitch.
     */
    public boolean isTypeValid() {
        if (type == null) {
            return false;
        }
        boolean isValid = true;
        // A switch on a String compares with equals, so matching is exact and case-sensitive.
        switch (type) {
            case MIX_FEED_ITEM_TYPE_ARTICLE:
            case MIX_FEED_ITEM_TYPE_COMMENT:
            case MIX_FEED_ITEM_TYPE_AGREE:
            case MIX_FEED_ITEM_TYPE_AGREE_COMMENT:
            case MIX_FEED_ITEM_TYPE_SUBJECT:
            case MIX_FEED_ITEM_TYPE_SUBJECT_ARTICLE:
            case MIX_FEED_ITEM_TYPE_AD:
            case MIX_FEED_ITEM_TYPE_HEADLINE:
            case MIX_FEED_ITEM_TYPE_ANY:
            case MIX_FEED_ITEM_TYPE_MULTI_USER:
            case MIX_FEED_ITEM_TYPE_MULTI_ARTICLE:
            case MIX_FEED_ITEM_TYPE_MULTI_SUBJECT:
            case MIX_FEED_ITEM_TYPE_USER_DYNAMIC:
            case MIX_FEED_ITEM_TYPE_TABLOID:
            case MIX_FEED_ITEM_TYPE_NEW_FEED_SUBJECT:
                break;
            default:
                // Any string outside the fifteen cases lands here.
                isValid = false;
        }
        return isValid;
    }

    /**
     * Display payload, used only by the headline and any branches of typeSwitch.
     */
    ShowBvo show;

    public ShowBvo getShow() {
        return show;
    }

    public void setShow(ShowBvo show) {
        this.show = show;
    }

    /**
     * Referenced article for comment and agree items; typeSwitch passes it to the comment, agree
     * and agreeComment handlers.
     */
    public static class RefArticle implements Serializable {
        private int action; // 1赞 2赞同评论, 3评论
        private String id;
        private String imageId;
        private String itemId;
        private String title;
        private boolean deleted;
        /**
         * Stored and returned as given, with no copy and no empty-list default.
         */
        private List<VideoBvo> videos;

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public List<VideoBvo> getVideos() {
            return videos;
        }

        public void setVideos(List<VideoBvo> videos) {
            this.videos = videos;
        }
    }

    /**
     * Record of a like, handed to the agree and agreeComment handlers together with the clip and
     * referenced article fields.
     */
    public static class Agree implements Serializable {
        private String appId;
        private String articleId;
        private String categoryId;
        private long createTime;
        private int entityType;
        private int likeType; // 1: 赞文章 2：赞评论
        private String refId; // commentId
        private String userId;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getEntityType() {
            return entityType;
        }

        public void setEntityType(int entityType) {
            this.entityType = entityType;
        }

        public int getLikeType() {
            return likeType;
        }

        public void setLikeType(int likeType) {
            this.likeType = likeType;
        }

        public String getRefId() {
            return refId;
        }

        public void setRefId(String refId) {
            this.refId = refId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Passed to every typeSwitch handler except userDynamic, tabloid, newFeedSubject and
     * invalidTypeHandle.
     */
    FeedInfoBvo feedInfo;

    public UserDynamic getUserDynamicBvo() {
        return userDynamicBvo;
    }

    public void setUserDynamicBvo(UserDynamic userDynamicBvo) {
        this.userDynamicBvo = userDynamicBvo;
    }

    /**
     * Payload for userDynamic items, passed alone to ITypeSwitchHandle.userDynamic.
     */
    UserDynamic userDynamicBvo;

    public FeedInfoBvo getFeedInfo() {
        return feedInfo;
    }

    public void setFeedInfo(FeedInfoBvo feedInfo) {
        this.feedInfo = feedInfo;
    }

    /**
     * Clip data for article items only, separate from the ClipInfo clip field used by comment and
     * agree items.
     */
    ClipMeta clipMeta;

    public ClipMeta getClipMeta() {
        return clipMeta;
    }

    public void setClipMeta(ClipMeta clipMeta) {
        this.clipMeta = clipMeta;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Callback set for typeSwitch: an implementation must supply every method, and one call to
     * typeSwitch invokes exactly one of them.
     */
    public interface ITypeSwitchHandle {
        public void articleHandle(VoArticleDetail article, ClipMeta clipMeta, FeedInfoBvo feedInfo);

        public void commentHandle(CommentBvo comment, RefArticle refArticle, ClipInfo clip, FeedInfoBvo feedInfo);

        public void agreeHandle(Agree agree, ClipInfo clip, RefArticle refArticle, FeedInfoBvo feedInfo);

        public void agreeCommentHandle(Agree agree, ClipInfo clip, CommentBvo comment, RefArticle refArticle, FeedInfoBvo feedInfo);

        public void subjectHandle(TopicListBean subject, FeedInfoBvo feedInfo);

        public void newFeedSubject();

        public void subjectArticleHandle(TopicListBean subject, FeedInfoBvo feedInfo);

        public void adHandle(FeedAdMeta ad, FeedInfoBvo feedInfo);

        public void headlineHandle(ShowBvo show, LinkBvo link, FeedInfoBvo feedInfo);

        public void anyHandle(ShowBvo show, LinkBvo link, FeedInfoBvo feedInfo);

        public void multiUserHandle(MultiUserBvo multiUser, FeedInfoBvo feedInfo);

        public void multiArticleHandle(MultiArticleBvo multiArticle, FeedInfoBvo feedInfo);

        public void multiSubjectHandle(MultiSubjectBvo multiSubject, FeedInfoBvo feedInfo);

        public void userDynamic(UserDynamic userDynamicBvo);

        public void invalidTypeHandle();

        public void multiPostsHandle();

        public void tabloid(TabloidFeedBvo tabloidBvo);

    }

    /**
     * Stored and returned unchanged; no branch of typeSwitch passes it to a handler.
     */
    RedPacketData userRedPacket;

    public RedPacketData getUserRedPacket() {
        return userRedPacket;
    }

    public void setUserRedPacket(RedPacketData userRedPacket) {
        this.userRedPacket = userRedPacket;
    }

    /**
     * Empty annotation with source retention, so the compiler discards it and nothing can find it
     * through reflection at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
