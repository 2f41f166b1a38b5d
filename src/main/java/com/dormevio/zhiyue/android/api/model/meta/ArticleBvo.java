/*
 * Holds one article's data as plain fields with getters and setters, extending ArticleImageBvo and
 * marked Serializable, as is the nested SecondHand class that carries second-hand trade details.
 * Most methods only read or write one field, but a few derive values. getTopicId falls back to a
 * list, getSalePrice and getTradeType read through a possibly null SecondHand, isDingClipMember
 * and getDingClip read the data map, and isTradeClosed and isCanContributeEq1 test flag values.
 * The two refresh methods turn the second counts remainSeconds and endSeconds into millisecond
 * timestamps based on the current clock, so they must run after those counts are set.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.article.ArticleCreatorInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleGrabRule;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.grab.GrabShareMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoDataMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualTagsBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * No setter validates or copies its argument. Ints start at 0, booleans at false and references at
 * null, and list and map setters keep the caller's object, so later changes on either side show in
 * both.
 */
public class ArticleBvo extends ArticleImageBvo implements Serializable {
    private String prefix;

    private String abs; // 摘要
    private String itemId;
    private int cat; // 栏目id
    private String title;
    private String content;
    private String contentText;
    private String entity;
    private int showType;

    private ArticleUrl urls;

    /**
     * Kept apart from imageIds below; this class never syncs the two lists, so setting one leaves
     * the other unchanged.
     */
    private List<ImageInfo> images;
    private List<String> imageIds;

    private List<VideoBvo> videos;

    private int href;
    private SocialShare socialShare;
    private UserInfo creator;
    private ArticleCreatorInfo contact;
    private List<VoUserMe> users;

    private int action;
    private String cuttURL;
    private List<CommentBvo> comments;

    /**
     * getTopicId treats 0 here as no topic and then looks at topicIds; setTopicId stores the value
     * as given.
     */
    private long topicId;
    /**
     * Consulted by getTopicId only while topicId is 0; getTopicIds returns the list itself, not
     * its first element.
     */
    private List<Long> topicIds;

    private CommentBvos cmts;
    private Ad ad;

    /**
     * A separate int from share further down; each has its own getter and setter, and neither is
     * read when the other is set.
     */
    private int shared; // 是否可分享

    private int direct; // 跳转
    private String orgUrl; // 跳转URL
    private String clipId;
    private String clipName;

    /**
     * Package-private, like wins, remainTimes, owner, shareInfo, enrollUrl, data, bonus, tags and
     * usedCommentId, so classes in this package can read or write it directly without the
     * accessors.
     */
    String shareTitle; // 分享标题

    private int cmtAble; // 是否可评论。0, 没权限 1, 有权限
    private int likeAble; // 是否可点赞。0, 没权限 1, 有权限

    private String cmtWords;

    /**
     * isTradeClosed reads this field, and only the value 1 makes that method return true; 0, 2 or
     * any other number gives false.
     */
    private int closed; // 是否已关闭 0 正常 1已关闭

    private String contentShowType; // 内容显示类型

    private int share; // 是否分享

    private SellItem sellItem;

    private int sourcesCount;

    private VoSource source;

    private SecondHand secondHand;

    private int requireShare; // 是否必须分享

    private int times; // times 任务总次数
    private int extraTimes; // 完成任务增加次数

    private String desc;

    private long endTime; // endTime 抽奖结束时间
    private long startTime; // startTime 抽奖开始时间
    private List<UserInfo> winners; // winners 中奖用户
    private List<AgreeUser> agreeUsers;
    private boolean starred;
    private boolean agreed;
    private int subscribed; // 是否已订阅
    private int status;
    private int amount;
    private boolean win;
    private int fee;
    /**
     * Seconds until the start, which refreshClientStartTime multiplies by 1000 and adds to the
     * current time to get clientStartTime; for example, 30 gives now plus 30000 ms.
     */
    private long remainSeconds; // 客户端使用，开始倒计时
    /**
     * Seconds until the end, which refreshClientEndTime turns into clientEndTime the same way; a
     * negative value yields a timestamp already in the past.
     */
    private long endSeconds; // 客户端使用，结束倒计时
    private ArticleGrabRule rule;

    private String issueUrl;

    List<Integer> wins; //抽到的奖项
    int remainTimes;
    String owner;
    private PayInfoDataMeta payInfo;
    private int pinType; //悬赏图标id
    private int pin;

    /**
     * Kept apart from recommends and newRecommends, each of which holds its own element type and
     * has its own accessors.
     */
    private List<RelatedArticleList> related;

    private int type;

    private int canEdit;

    /**
     * Held as a String, unlike the int canEdit; isCanContributeEq1 turns it into a boolean by
     * comparing text.
     */
    private String canContribute;

    private String address;

    /**
     * Epoch milliseconds, as System.currentTimeMillis gives them, when written by
     * refreshClientStartTime; setClientStartTime stores any value without conversion.
     */
    private long clientStartTime; // 客户端开始计时
    private long clientEndTime; // 客户端结束计时

    private String weiboShareText; //微博分享标题

    /**
     * An int here, while ArticleUrl keeps a field of the same name as a String; this class stores
     * the two apart and never copies one into the other.
     */
    private int shareExtScore; //分享增加积分
    private String shareExtScoreText;

    private boolean deleted;//动弹是否已删除

    private String summary;

    GrabShareMeta shareInfo; //抽奖页面分享

    private SubjectArticleInfo subjectInfo;

    private int full;

    String enrollUrl; // 专题报名地址

    private ItemLink itemLink;

    /**
     * Free-form string map read under the keys dingClipMember and dingClip; it stays null until
     * setData is called, and both readers check for that before calling get.
     */
    Map<String, String> data;

    private List<ArticleRecommend> recommends;

    List<GrabWinnerFloorMeta> bonus;


    public SecondHand getSecondHand() {
        return secondHand;
    }

    public void setSecondHand(SecondHand secondHand) {
        this.secondHand = secondHand;
    }

    /**
     * A missing SecondHand yields 0 instead of a NullPointerException; otherwise the nested
     * salePrice is read directly, so 12.5 set on the SecondHand comes back as 12.5.
     */
    public double getSalePrice() {
        return secondHand == null ? 0 : secondHand.salePrice;
    }

    /**
     * Null-safe like getSalePrice. With no SecondHand the result is 0, the same number
     * TRADE_TYPE_SELL starts with, so an article without trade data and a selling listing both
     * report 0.
     */
    public int getTradeType() {
        return secondHand != null ? secondHand.getTradeType() : 0;
    }

    public CommentBvos getCmts() {
        return cmts;
    }

    public void setCmts(CommentBvos cmts) {
        this.cmts = cmts;
    }

    /**
     * Second-hand trade details kept as one nested object. Its fields are package-private, so
     * ArticleBvo reads salePrice directly, while tradeType goes through its getter.
     */
    public static class SecondHand implements Serializable {

        /**
         * Candidate values for tradeType; nothing in this class compares against them, and
         * setTradeType accepts any int.
         */
        public static int TRADE_TYPE_SELL = 0;
        public static int TRADE_TYPE_BUY = 1;

        double salePrice;//售卖价格（二手-出售专用）
        double oldPrice;//二手-出售专用
        long esposureTime;//曝光费用（二手-寻购专用）
        int tradeType;//二手-寻购专用
        int qualityLevel;//二手-出售专用
        boolean tradeColse;//交易关闭

        /**
         * Leaves every field at its default: prices 0.0, esposureTime 0, tradeType 0, qualityLevel
         * 0 and tradeColse false.
         */
        public SecondHand() {
        }

        public double getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        public long getEsposureTime() {
            return esposureTime;
        }

        public void setEsposureTime(long esposureTime) {
            this.esposureTime = esposureTime;
        }

        public int getTradeType() {
            return tradeType;
        }

        public void setTradeType(int tradeType) {
            this.tradeType = tradeType;
        }

        public double getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(double oldPrice) {
            this.oldPrice = oldPrice;
        }

        public int getQualityLevel() {
            return qualityLevel;
        }

        public void setQualityLevel(int qualityLevel) {
            this.qualityLevel = qualityLevel;
        }

        public boolean isTradeColse() {
            return tradeColse;
        }

        public void setTradeColse(boolean tradeColse) {
            this.tradeColse = tradeColse;
        }
    }


    public Ad getAd() {
        return ad;
    }


    public void setPin(int pin) {
        this.pin = pin;
    }

    public void setSellItem(SellItem sellItem) {
        this.sellItem = sellItem;
    }

    public void setCreator(UserInfo creator) {
        this.creator = creator;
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

    public UserInfo getCreator() {
        return creator;
    }

    public SellItem getSellItem() {
        return sellItem;
    }

    public int getPin() {
        return pin;
    }

    public List<VoUserMe> getUsers() {
        return users;
    }

    public void setUsers(List<VoUserMe> users) {
        this.users = users;
    }

    public List<RelatedArticleList> getRelated() {
        return related;
    }

    public void setRelated(List<RelatedArticleList> related) {
        this.related = related;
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
     * Tests the article-level closed flag and returns true only when it equals 1; the nested
     * SecondHand.tradeColse is a separate value that this method does not consult.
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


    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getCuttURL() {
        return cuttURL;
    }

    public void setCuttURL(String cuttURL) {
        this.cuttURL = cuttURL;
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public String getAbs() {
        return abs;
    }

    public void setAbs(String abs) {
        this.abs = abs;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public List<CommentBvo> getComments() {
        return comments;
    }

    public void setComments(List<CommentBvo> comments) {
        this.comments = comments;
    }

    public List<String> getImageIds() {
        return imageIds;
    }

    public void setImageIds(List<String> imageIds) {
        this.imageIds = imageIds;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public void setImages(List<ImageInfo> images) {
        this.images = images;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public VoSource getSource() {
        return source;
    }

    public void setSource(VoSource source) {
        this.source = source;
    }

    public int getSourcesCount() {
        return sourcesCount;
    }

    public void setSourcesCount(int sourcesCount) {
        this.sourcesCount = sourcesCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHref() {
        return href;
    }

    public void setHref(int href) {
        this.href = href;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<VideoBvo> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoBvo> videos) {
        this.videos = videos;
    }

    public long getTopicId() {
        // falls back to the first of topicIds when no single topic id is set
        if (topicId == 0 && topicIds != null && topicIds.size() > 0) {
            return topicIds.get(0);
        }

        // A non-zero topicId wins even when topicIds is set, so topicId 5 with topicIds [7] gives
        // 5. With topicId 0 and topicIds [7, 9] the result is 7, and with topicId 0 and a null or
        // empty list it is 0.
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public List<Long> getTopicIds() {
        return topicIds;
    }

    public void setTopicIds(List<Long> topicIds) {
        this.topicIds = topicIds;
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

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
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

    public long getEndTime() {
        return endTime;
    }

    public boolean isWin() {
        return win;
    }

    public void setWin(boolean win) {
        this.win = win;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public List<UserInfo> getWinners() {
        return winners;
    }

    public void setWinners(List<UserInfo> winners) {
        this.winners = winners;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    public ArticleGrabRule getRule() {
        return rule;
    }

    public void setRule(ArticleGrabRule rule) {
        this.rule = rule;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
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

    /**
     * Compares the String field with "1" as text through StringUtils.equals, not as a number, so
     * the field's exact text decides the result.
     */
    public boolean isCanContributeEq1() {
        return StringUtils.equals(canContribute, "1");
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

    /**
     * Computes the deadline from the current clock on every call, so two calls a second apart move
     * clientEndTime a second later. Set endSeconds first: endSeconds 60 at time T stores T plus
     * 60000.
     */
    public void refreshClientEndTime() {
        this.clientEndTime = System.currentTimeMillis() + endSeconds * 1000;
    }

    /**
     * Same conversion for the start: remainSeconds 5 at time T stores T plus 5000 in
     * clientStartTime. With remainSeconds still 0, the result is simply the current time.
     */
    public void refreshClientStartTime() {
        this.clientStartTime = System.currentTimeMillis() + remainSeconds * 1000;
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

    public String getContentShowType() {
        return contentShowType;
    }

    public void setContentShowType(String contentShowType) {
        this.contentShowType = contentShowType;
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

    public PayInfoDataMeta getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfoDataMeta payInfo) {
        this.payInfo = payInfo;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public int getPinType() {
        return pinType;
    }

    public void setPinType(int pinType) {
        this.pinType = pinType;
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

    public ArticleUrl getUrls() {
        return urls;
    }

    public void setUrls(ArticleUrl urls) {
        this.urls = urls;
    }

    public String getClipName() {
        return clipName;
    }

    public void setClipName(String clipName) {
        this.clipName = clipName;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getShareExtScoreText() {
        return shareExtScoreText;
    }

    public void setShareExtScoreText(String shareExtScoreText) {
        this.shareExtScoreText = shareExtScoreText;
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

    public SocialShare getSocialShare() {
        return socialShare;
    }

    public void setSocialShare(SocialShare socialShare) {
        this.socialShare = socialShare;
    }

    public int getFull() {
        return full;
    }

    public void setFull(int full) {
        this.full = full;
    }

    public String getEnrollUrl() {
        return enrollUrl;
    }

    public void setEnrollUrl(String enrollUrl) {
        this.enrollUrl = enrollUrl;
    }

    public ItemLink getItemLink() {
        return itemLink;
    }

    public void setItemLink(ItemLink itemLink) {
        this.itemLink = itemLink;
    }

    /**
     * Returns the stored map itself, so entries a caller adds through it are seen by
     * isDingClipMember and getDingClip.
     */
    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    /**
     * Returns false when no map is set; otherwise the entry under dingClipMember is compared with
     * "1" through StringUtils.equals.
     */
    public boolean isDingClipMember() {
        return getData() != null && StringUtils.equals(getData().get("dingClipMember"), "1");
    }

    /**
     * Returns null both when no map is set and, following Map.get, when the map has no dingClip
     * entry, so callers cannot tell these two cases apart.
     */
    public String getDingClip() {
        return getData() != null ? getData().get("dingClip") : null;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public ArticleCreatorInfo getContact() {
        return contact;
    }

    public void setContact(ArticleCreatorInfo contact) {
        this.contact = contact;
    }

    public int getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(int canEdit) {
        this.canEdit = canEdit;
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

    public List<MutualTagsBean> getTags() {
        return tags;
    }

    public void setTags(List<MutualTagsBean> tags) {
        this.tags = tags;
    }

    public String getUsedCommentId() {
        return usedCommentId;
    }

    public void setUsedCommentId(String usedCommentId) {
        this.usedCommentId = usedCommentId;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    /**
     * Declared after the accessors that use it. Java field order does not affect access, and like
     * the fields above it starts at its default value until set.
     */
    private long editTime;//相对时间

    private List<MixFeedItemBvo> newRecommends;

    List<MutualTagsBean> tags;//文章上的tag标签

    String usedCommentId;

    private int follow;
}
