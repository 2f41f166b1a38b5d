/*
 * Holds one article's data as a serializable bean: plain fields are filled through two positional
 * constructors or through per-field setters, and read back through getters, alongside static int
 * codes for article categories and for GRAB_STATUS_ values. The longer constructor first delegates
 * to the shorter one and then assigns the fields only it takes, so both paths store the same
 * values in the fields they share. The only computed results are isTradeClosed and isFull, each
 * testing a field for exactly 1. Nothing is validated or copied: codes are stored as any int, and
 * lists and objects are kept by reference.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.ArticleRecommend;
import com.dormevio.zhiyue.android.api.model.meta.ArticleUrl;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.SellItem;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.api.model.meta.VideoBvo;
import com.dormevio.zhiyue.android.model.meta.grab.GrabShareMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes each non-null object held in its instance fields
 * (the lists, SellItem, UserInfo and the rest), so each of those must itself be Serializable or
 * writing fails with NotSerializableException; static constants such as TAG are not written.
 */
public class ArticleMeta implements Serializable {
    /**
     * Package-private; code outside the package reaches it through the static getTAG.
     */
    static final String TAG = "ArticleMeta";

    public static final int ARTICLE_CAN_EDIT_TAG = 1;
    public static final int ARTICLE_SHARE_ADD_SCORE = 1;
    public static final int ARTICLE_SHARE_NOT_SCORE = 0;

    /* 文章类型 */
    public static final int ARTILCE_CAT_NORMAL = 0;
    /**
     * Category codes run from 0 to 7 and then from 9 to 12; no constant here has the value 8, and
     * setCat stores whatever int it gets, so values outside this set pass through unchanged.
     */
    public static final int ARTILCE_CAT_PRODUCT = 1;
    public static final int ARTILCE_CAT_COUPON = 2;
    public static final int ARTILCE_CAT_CUSTOMER_COUPON = 3;
    public static final int ARTILCE_CAT_COLLECT = 4;
    public static final int ARTILCE_CAT_RUSH = 5;
    public static final int ARTILCE_CAT_GROUP = 6;
    public static final int ARTILCE_CAT_GRAB = 7;

    public static final int ARTILCE_CAT_SECOND_HANDE = 9; // 二手交易
    public static final int ARTILCE_CAT_CALL_SERVICE = 10; // 免费电话咨询
    public static final int ARTILCE_CAT_SUBJECT = 11; // 专题
    public static final int ARTILCE_CAT_HELP = 12; // 帮助文章

    /* 抽奖文章状态 */
    public static final int GRAB_STATUS_UNPAY = 0;
    /**
     * Eleven status codes run without gaps, from GRAB_STATUS_UNPAY at 0 to
     * GRAB_STATUS_UNPAY_CANCEL at 10.
     */
    public static final int GRAB_STATUS_EXAMINING = 1;
    public static final int GRAB_STATUS_TO_ONLINE = 2;
    public static final int GRAB_STATUS_DOING = 3;
    public static final int GRAB_STATUS_END = 4;
    public static final int GRAB_STATUS_UNPASS_REFUNDING = 5;
    public static final int GRAB_STATUS_UNPASS_REFUNDED = 6;
    public static final int GRAB_STATUS_CANCEL_REFUNDING = 7;
    public static final int GRAB_STATUS_CANCEL_REFUNDED = 8;
    public static final int GRAB_STATUS_OFFLINE = 9;
    public static final int GRAB_STATUS_UNPAY_CANCEL = 10;

    /* 抽奖必须分享标志 */
    public static final int GRAB_REQUIRE_NO_SHARE = 0;
    public static final int GRAB_REQUIRE_SHARE = 1;

    /**
     * Fields with no access modifier are package-private, so other classes in this package can
     * read and write them directly without the setters; the private ones, such as cat, entity,
     * weiboShareText and canEdit, are reachable only through their accessors.
     */
    String id;
    String itemId;

    String title;
    long articleTime;
    long updateTime;
    String url;

    String imageId;

    String shareText;
    String shareTitle;
    private String weiboShareText;
    String sourceName;
    int type;
    int href;
    int share;
    int cmtAble;
    int likeAble;
    int action;

    private int cat;

    private String entity;

    int showType;
    String shareUrl;
    /**
     * isFull reports true only when this holds exactly 1.
     */
    int full;//额满标志
    String clipId;//主题id
    String canContribute;//主题是否可以投稿

    int pin; // 置顶
    int pinType; // 置顶显示类型

    SellItem sellItem;
    UserInfo creator; // 文章发布人信息
    int closed; // 1: 关闭

    int direct;
    String orgUrl; // 原始的URL
    ArticleCreatorInfo contact; // 创建者，发布者，客服信息
    CommentBvos cmts; // 评论

    String prefix;
    /**
     * Neither constructor has a parameter for phone or memo; setPhone and setMemo are the only
     * assignments to them in this class, so both stay null until those setters run.
     */
    String phone;
    String memo;
    String cmtWords;

    String desc;
    long startTime;
    long endTime;
    /**
     * Stored as given; nothing in the class recomputes remainSeconds or endSeconds from startTime,
     * endTime or the clock, so they do not count down on their own.
     */
    long remainSeconds;
    long endSeconds;

    /**
     * Kept apart from startTime and endTime; both constructors set all four from separate
     * parameters, and nothing here derives one pair from the other.
     */
    long clientStartTime;
    long clientEndTime;

    int amount;
    int fee;
    int shared;
    int status;
    int requireShare;
    int times;
    int extraTimes; // 额外抽奖机会
    String owner;
    /**
     * wins and winners are stored independently; nothing keeps the two lists the same length or in
     * step.
     */
    List<Integer> wins;
    List<UserInfo> winners;
    int subscribed;
    int remainTimes;
    List<String> imageIds; // 图片id
    int read;
    /**
     * Filled from the constructor parameter named likeCount, and read by both getLike and
     * getLikeCount.
     */
    int like;
    int commented;
    ArticleGrabRule rule; // 抽奖规则
    boolean win;
    private String issueUrl;
    String contentShowType;
    boolean starred;
    boolean agreed;
    List<AgreeUser> agreeUsers;

    private int shareExtScore;
    private String shareExtScoreText;
    private ArticleUrl urls;
    String summary; // 文章摘要
    private List<ArticleRecommend> recommends;
    List<GrabWinnerFloorMeta> bonus; // 抽奖获奖楼层和奖品

    String address;
    GrabShareMeta shareInfo; // 抽奖分享
    SubjectArticleInfo subjectInfo; // 专题信息

    /**
     * Neither constructor assigns this field, so it stays 0 until setFollow runs.
     */
    private int follow;//用户是否已经关注

    private List<MixFeedItemBvo> newRecommends;
    
    private List<VideoBvo> videos;

    String enrollUrl;//活动报名链接
    private int canEdit; // 是否可编辑
    private String contentText; // 文章内容
    private long  editTime;// 编辑时间
    
    public UserInfo getCreator() {
        return creator;
    }

    public SellItem getSellItem() {
        return sellItem;
    }

    public int getPin() {
        return pin;
    }

    public void setPin(int pin) {
        this.pin = pin;
    }

    public int getPinType() {
        return pinType;
    }

    public void setPinType(int pinType) {
        this.pinType = pinType;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCmtWords() {
        return cmtWords;
    }

    public void setCmtWords(String cmtWords) {
        this.cmtWords = cmtWords;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getRemainSeconds() {
        return remainSeconds;
    }

    public void setRemainSeconds(long remainSeconds) {
        this.remainSeconds = remainSeconds;
    }

    public long getEndSeconds() {
        return endSeconds;
    }

    public void setEndSeconds(long endSeconds) {
        this.endSeconds = endSeconds;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores any int; nothing here checks it against the GRAB_STATUS_ codes or against any order
     * of changes.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list reference itself, so a caller that changes the list also changes
     * this object's state; the result is null when the field was never set.
     */
    public List<UserInfo> getWinners() {
        return winners;
    }

    /**
     * Keeps the caller's list, not a copy, so later changes the caller makes to it show up here.
     */
    public void setWinners(List<UserInfo> winners) {
        this.winners = winners;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    /**
     * Leaves every field at its Java default: null for references, 0 for numbers and false for
     * booleans.
     */
    public ArticleMeta(){

    }

    /**
     * Copies each argument into the field of the same name, except likeCount, which goes into
     * like. It takes no value for starred, agreed, agreeUsers, shareExtScore, shareExtScoreText,
     * urls, weiboShareText, recommends, newRecommends, bonus, shareInfo, subjectInfo, address,
     * enrollUrl, canEdit, contentText, editTime, follow, phone or memo, so those stay at their
     * defaults. Many neighbouring parameters share a type (shareText, sourceName and imageId are
     * all String; type, href, share, full and cmtAble are all int), so passing two of them in
     * swapped order still compiles and stores each value in the other field.
     */
    public ArticleMeta(String id, String itemId, String title, long articleTime, long updateTime, String url,
                       String shareText, String sourceName, String imageId, int showType, String shareUrl, int type, int href,
                       int share, int full, int cmtAble, int likeAble, int action, int cat, String entity, int pin, int pinType,
                       SellItem sellItem, UserInfo creator, int direct, String orgUrl, String clipId, int closed,
                       ArticleCreatorInfo contact, CommentBvos cmts, String prefix, String cmtWords,
                       String desc, long startTime, long endTime, long remainSeconds, long endSeconds, int amount,
                       int fee, int status, List<UserInfo> winners, int subscribed, List<String> imageIds, int read,
                       int likeCount, int commented, ArticleGrabRule rule, boolean win, String issueUrl, String canContribute,
                       String contentShowType,long clientStartTime, long clientEndTime, int shared, int times,
                       int requireShare, int extraTimes, String owner, List<Integer> wins, int remainTimes,
                       String shareTitle, String summary, List<VideoBvo> videos) {
        super();
        this.cmtAble = cmtAble;
        this.likeAble = likeAble;
        this.closed = closed;
        this.action = action;
        this.cat = cat;
        this.entity = entity;


        this.id = id;
        this.itemId = itemId;
        this.title = title;
        this.articleTime = articleTime;
        this.updateTime = updateTime;
        this.url = url;
        this.shareText = shareText;
        this.sourceName = sourceName;

        this.imageId = imageId;
        this.showType = showType;
        this.shareUrl = shareUrl;
        this.type = type;

        this.href = href;
        this.share = share;
        this.full = full;

        this.pin = pin;
        this.pinType = pinType;


        this.sellItem = sellItem;
        this.creator = creator;

        this.direct = direct;
        this.orgUrl = orgUrl;

        this.clipId = clipId;


        this.contact = contact;
        this.cmts = cmts;

        this.prefix = prefix;

        this.cmtWords = cmtWords;

        this.desc = desc;
        this.startTime = startTime;
        this.endTime = endTime;
        this.remainSeconds = remainSeconds;
        this.endSeconds = endSeconds;

        this.amount = amount;
        this.fee = fee;
        this.status = status;
        this.winners = winners;
        this.subscribed = subscribed;
        this.imageIds = imageIds;
        this.read = read;
        // Assigning to like keeps getLike and getLikeCount in step, since both read this one
        // field.
        this.like = likeCount;
        this.commented = commented;
        this.rule = rule;
        this.win = win;

        this.issueUrl = issueUrl;
        this.canContribute = canContribute;
        this.contentShowType=contentShowType;
        this.clientStartTime = clientStartTime;
        this.clientEndTime = clientEndTime;

        this.shared = shared;
        this.times = times;
        this.requireShare = requireShare;
        this.extraTimes = extraTimes;
        this.owner = owner;
        this.remainTimes = remainTimes;
        this.wins = wins;

        this.shareTitle = shareTitle;

        this.summary = summary;

        this.videos = videos;
    }

    /**
     * Takes every value of the shorter constructor plus the ones it leaves out, except follow,
     * phone and memo, which still stay at their defaults. After clientEndTime its parameter order
     * differs from the shorter one: starred, agreed and agreeUsers come before shared, and summary
     * comes after weiboShareText.
     */
    public ArticleMeta(String id, String itemId, String title, long articleTime, long updateTime, String url,
                       String shareText, String sourceName, String imageId, int showType, String shareUrl, int type, int href,
                       int share, int full, int cmtAble, int likeAble, int action, int cat, String entity, int pin, int pinType,
                       SellItem sellItem, UserInfo creator, int direct, String orgUrl, String clipId, int closed,
                       ArticleCreatorInfo contact, CommentBvos cmts, String prefix, String cmtWords, String desc,
                       long startTime, long endTime, long remainSeconds, long endSeconds, int amount, int fee,
                       int status, List<UserInfo> winners, int subscribed, List<String> imageIds, int read, int likeCount,
                       int commented, ArticleGrabRule rule, boolean win, String issueUrl, String canContribute,
                       String contentShowType,long clientStartTime, long clientEndTime, boolean starred, boolean agreed,
                       List<AgreeUser> agreeUsers, int shared, int times, int requireShare, int extraTimes,
                       String owner, List<Integer> wins, int remainTimes, String shareTitle, int shareExtScore,
                       String shareExtScoreText, ArticleUrl urls, String weiboShareText, String summary, List<ArticleRecommend> recommends,
                       List<MixFeedItemBvo> newRecommends, List<GrabWinnerFloorMeta> bonus, GrabShareMeta shareInfo, SubjectArticleInfo subjectInfo,
                       String address, String enrollUrl, int canEdit, String contentText, long editTime, List<VideoBvo> videos) {
        // Java requires this delegation to be the first statement. The arguments are matched by
        // position to the shorter constructor's parameter list, so this call must follow that
        // exact order or values land in the wrong fields.
        this(id, itemId, title, articleTime, updateTime, url, shareText, sourceName, imageId, showType, shareUrl, type,
                href, share, full, cmtAble, likeAble, action, cat, entity, pin, pinType, sellItem, creator, direct,
                orgUrl, clipId, closed, contact, cmts, prefix, cmtWords, desc, startTime, endTime, remainSeconds, endSeconds,
                amount, fee, status, winners, subscribed, imageIds, read, likeCount, commented, rule, win,
                issueUrl, canContribute, contentShowType,clientStartTime, clientEndTime,shared, times, requireShare,
                extraTimes, owner, wins, remainTimes, shareTitle, summary, videos);
        // Runs after the delegated constructor returns; the shorter constructor touches none of
        // the fields assigned below, so these assignments only add values and overwrite nothing.
        this.starred = starred;
        this.agreed = agreed;
        this.agreeUsers = agreeUsers;
        this.shareExtScore = shareExtScore;
        this.shareExtScoreText = shareExtScoreText;
        this.urls = urls;
        this.bonus = bonus;
        this.address = address;

        this.weiboShareText = weiboShareText;

        this.recommends = recommends;
        this.newRecommends = newRecommends;

        this.shareInfo = shareInfo;

        this.subjectInfo = subjectInfo;

        this.enrollUrl = enrollUrl;
        this.canEdit = canEdit;
        this.contentText = contentText;
        this.editTime = editTime;

    }

    public void setCat(int cat) {
        this.cat = cat;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public int getCat() {
        return cat;
    }

    public String getEntity() {
        return entity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSellItem(SellItem sellItem) {
        this.sellItem = sellItem;
    }

    public void setCreator(UserInfo creator) {
        this.creator = creator;
    }

    public int getCmtAble() {
        return cmtAble;
    }

    public void setCmtAble(int cmtAble) {
        this.cmtAble = cmtAble;
    }

    public int getLikeAble() {
        return likeAble;
    }

    public void setLikeAble(int likeAble) {
        this.likeAble = likeAble;
    }

    public int getClosed() {
        return closed;
    }

    public void setClosed(int closed) {
        this.closed = closed;
    }

    /**
     * True only when closed is exactly 1: closed 1 gives true, while 0, 2 or any other value gives
     * false. It reads through getClosed, so a subclass that overrides getClosed also changes this
     * result.
     */
    public boolean isTradeClosed() {
        return getClosed() == 1;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public int getHref() {
        return href;
    }

    public void setHref(int href) {
        this.href = href;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImageId() {
        return imageId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getArticleTime() {
        return articleTime;
    }

    public void setArticleTime(long articleTime) {
        this.articleTime = articleTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getDirect() {
        return direct;
    }

    public void setDirect(int direct) {
        this.direct = direct;
    }

    public String getOrgUrl() {
        return orgUrl;
    }

    public void setOrgUrl(String orgUrl) {
        this.orgUrl = orgUrl;
    }

    public ArticleCreatorInfo getContact() {
        return contact;
    }

    public void setContact(ArticleCreatorInfo contact) {
        this.contact = contact;
    }

    public CommentBvos getCmts() {
        return cmts;
    }

    public void setCmts(CommentBvos cmts) {
        this.cmts = cmts;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object as well.
     */
    public List<String> getImageIds() {
        return imageIds;
    }

    public void setImageIds(List<String> imageIds) {
        this.imageIds = imageIds;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    /**
     * getLike and getLikeCount both return the single like field, and setLike is the one setter
     * behind both.
     */
    public int getLike() {
        return like;
    }

    public int getLikeCount() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getCommented() {
        return commented;
    }

    public void setCommented(int commented) {
        this.commented = commented;
    }

    public ArticleGrabRule getRule() {
        return rule;
    }

    public void setRule(ArticleGrabRule rule) {
        this.rule = rule;
    }

    public boolean isWin() {
        return win;
    }

    public void setWin(boolean win) {
        this.win = win;
    }

    public String getIssueUrl() {
        return issueUrl;
    }

    public void setIssueUrl(String issueUrl) {
        this.issueUrl = issueUrl;
    }

    public String getCanContribute() {
        return canContribute;
    }

    public void setCanContribute(String canContribute) {
        this.canContribute = canContribute;
    }

    public String getContentShowType() {
        return contentShowType;
    }

    public void setContentShowType(String contentShowType) {
        this.contentShowType = contentShowType;
    }

    public long getClientStartTime() {
        return clientStartTime;
    }

    public void setClientStartTime(long clientStartTime) {
        this.clientStartTime = clientStartTime;
    }

    public long getClientEndTime() {
        return clientEndTime;
    }

    public void setClientEndTime(long clientEndTime) {
        this.clientEndTime = clientEndTime;
    }

    public boolean isStarred() {
        return starred;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public boolean isAgreed() {
        return agreed;
    }

    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    public List<AgreeUser> getAgreeUsers() {
        return agreeUsers;
    }

    public void setAgreeUsers(List<AgreeUser> agreeUsers) {
        this.agreeUsers = agreeUsers;
    }

    /**
     * Static, so it needs no instance; it returns the package-private TAG constant.
     */
    public static String getTAG() {
        return TAG;
    }

    public int getShared() {
        return shared;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public int getRequireShare() {
        return requireShare;
    }

    public void setRequireShare(int requireShare) {
        this.requireShare = requireShare;
    }

    public int getExtraTimes() {
        return extraTimes;
    }

    public void setExtraTimes(int extraTimes) {
        this.extraTimes = extraTimes;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public List<Integer> getWins() {
        return wins;
    }

    public void setWins(List<Integer> wins) {
        this.wins = wins;
    }

    public int getRemainTimes() {
        return remainTimes;
    }

    public void setRemainTimes(int remainTimes) {
        this.remainTimes = remainTimes;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    /**
     * Returns ARTILCE_CAT_NORMAL, that is 0, without needing an instance.
     */
    public static int getArtilceCatNormal() {
        return ARTILCE_CAT_NORMAL;
    }

    public String getWeiboShareText() {
        return weiboShareText;
    }

    public void setWeiboShareText(String weiboShareText) {
        this.weiboShareText = weiboShareText;
    }

    public int getShareExtScore() {
        return shareExtScore;
    }

    public void setShareExtScore(int shareExtScore) {
        this.shareExtScore = shareExtScore;
    }

    public String getShareExtScoreText() {
        return shareExtScoreText;
    }

    public void setShareExtScoreText(String shareExtScoreText) {
        this.shareExtScoreText = shareExtScoreText;
    }

    /**
     * Null after the shorter constructor; only the longer constructor and setUrls assign this
     * field.
     */
    public ArticleUrl getUrls() {
        return urls;
    }

    public void setUrls(ArticleUrl urls) {
        this.urls = urls;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public List<ArticleRecommend> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<ArticleRecommend> recommends) {
        this.recommends = recommends;
    }

    public List<GrabWinnerFloorMeta> getBonus() {
        return bonus;
    }

    public void setBonus(List<GrabWinnerFloorMeta> bonus) {
        this.bonus = bonus;
    }

    public GrabShareMeta getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(GrabShareMeta shareInfo) {
        this.shareInfo = shareInfo;
    }

    public SubjectArticleInfo getSubjectInfo() {
        return subjectInfo;
    }

    public void setSubjectInfo(SubjectArticleInfo subjectInfo) {
        this.subjectInfo = subjectInfo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getFull() {
        return full;
    }

    public void setFull(int full) {
        this.full = full;
    }

    /**
     * Declared to return a boxed Boolean, but the value always comes from autoboxing a primitive
     * comparison, so it is Boolean.TRUE or Boolean.FALSE and never null: full 1 gives TRUE, while
     * 0 or any other value gives FALSE. Unboxing the result in a condition therefore cannot throw
     * NullPointerException.
     */
    public Boolean isFull() {
        return getFull() == 1;
    }

    public String getEnrollUrl() {
        return enrollUrl;
    }

    public void setEnrollUrl(String enrollUrl) {
        this.enrollUrl = enrollUrl;
    }

    /**
     * Set only by the longer constructor or by setCanEdit; after the shorter or no-argument
     * constructor it reads 0.
     */
    public int getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(int canEdit) {
        this.canEdit = canEdit;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public long getEditTime() {
        return editTime;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public List<MixFeedItemBvo> getNewRecommends() {
        return newRecommends;
    }

    public void setNewRecommends(List<MixFeedItemBvo> newRecommends) {
        this.newRecommends = newRecommends;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

	/**
	 * videos is one of four lists the shorter constructor already sets, along with wins, winners
	 * and imageIds; the other list fields come only from the longer constructor or from their
	 * setters.
	 */
	public List<VideoBvo> getVideos() {
		return videos;
	}

	public void setVideos(List<VideoBvo> videos) {
		this.videos = videos;
	}

	
}
