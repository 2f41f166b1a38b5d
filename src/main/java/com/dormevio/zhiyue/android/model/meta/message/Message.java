/*
 * Model for one notification entry. An int type code selects the kind of message, and optional
 * payload fields hold its content: article, user, comment, contribution, order, coupon, red
 * packet, topic and subject updates and more. This class requires none of these fields, so which
 * ones are filled is up to whoever builds the instance. getEnumType folds unknown type codes into
 * one bucket, and isItemIdValid checks the string item ID as a number without throwing.
 */
package com.dormevio.zhiyue.android.model.meta.message;

import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribBvo;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderMessageMeta;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Message {

    /**
     * Source-retention marker with no members; the compiler discards it, so it has no effect at
     * runtime and cannot be read through reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageType {

    }

    /**
     * Type codes run from 0 to 19 without gaps; MAX_INVALID (20) is the catch-all that getEnumType
     * returns for any larger code.
     */
    public final static int SYSTEM = 0;// 系统消息
    public final static int FOLLOW = 1;// 关注
    public final static int LIKE = 2; // 赞
    public final static int COMMENT = 3;// 评论
    public final static int PLACED_ORDER = 4;// 下单
    public final static int CONFIRMED_ORDER = 5;// 已确认订单（支付成功）
    public final static int GROUP_PRODUCT_NOTICE = 6;// 小组购商品通知
    public final static int COMMENT_LIKE = 7;// 评论点赞
    public final static int ARTICLE_LIKE = 8;// 文章点赞
    public final static int SIGN_IN = 9;
    public final static int PUSH = 10;
    public final static int SUBJECT_ARTICLE_LIKE = 11;// 专题文章点赞
    public final static int SUBJECT_ARTICLE_COMMENT = 12;// 专题文章评论
    public final static int SUBJECT_ARTICLE_COMMENT_LIKE = 13;// 专题评论点赞
    public final static int SUBJECT_ARTICLE_COMMENT_COMMENT = 14;// 专题评论回复
    public final static int SUBJECT_UPDATE = 15;// 专题文章更新
    public final static int FOLLOWER_ARTICLE_UPDATE = 16;// 关注的人文章更新
    public final static int APP_RECOMMEND = 17;// 中部APP推荐
    public final static int MAN = 18;// 边看视角
    public final static int RED_PACKET = 19;// 红包信息
    public final static int MAX_INVALID = 20;


    /**
     * These fields are package-private, so code in this package can read and write them directly
     * without the accessors.
     */
    String id;
    int type;
    String msg;
    Audio audio;
    long time;
    Article article;
    VoUserMe user;
    CommentBvo comment;
    ContribBvo contrib;
    OrderMessageMeta order;
    CouponItemMeta coupon;
    /**
     * status, cmtId and contribId are 0 when never set; this class gives them no further meaning.
     */
    int status;
    long cmtId;
    long contribId;
    String itemId;
    String appId;
    /**
     * Clamps codes at or above MAX_INVALID to 20, so type 25 yields 20 while 19 yields 19;
     * negative codes are not clamped and pass through as they are.
     */
    public int getEnumType() {
        return type < MAX_INVALID ? type : MAX_INVALID;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Audio getAudio() {
        return audio;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public VoUserMe getUser() {
        return user;
    }

    public void setUser(VoUserMe user) {
        this.user = user;
    }

    public CommentBvo getComment() {
        return comment;
    }

    public void setComment(CommentBvo comment) {
        this.comment = comment;
    }

    public ContribBvo getContrib() {
        return contrib;
    }

    public void setContrib(ContribBvo contrib) {
        this.contrib = contrib;
    }

    public OrderMessageMeta getOrder() {
        return order;
    }

    public void setOrder(OrderMessageMeta order) {
        this.order = order;
    }

    public CouponItemMeta getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponItemMeta coupon) {
        this.coupon = coupon;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCmtId() {
        return cmtId;
    }

    public void setCmtId(long cmtId) {
        this.cmtId = cmtId;
    }

    public long getContribId() {
        return contribId;
    }

    public void setContribId(long contribId) {
        this.contribId = contribId;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * Parses itemId as a double and accepts only values above zero: "12" gives true, while "0" and
     * "-3" give false. A null or non-numeric value throws inside the try, leaves itemIdD at 0 and
     * gives false, and "NaN" also fails the > 0 test.
     */
    public boolean isItemIdValid() {
        double itemIdD = 0;
        try {
            itemIdD = Double.valueOf(itemId);
        } catch (Exception e) {
        }
        return itemIdD > 0;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Audio payload with getters only; its package-private fields can be set only from this
     * package or by reflection.
     */
    public static class Audio {
        String id;
        int seconds;
        String text;

        public String getId() {
            return id;
        }

        public int getSeconds() {
            return seconds;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Article reference (id and name) with getters only; like Audio, it has no setters.
     */
    public static class Article {
        String id;
        String name;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Further payload fields follow, each with a plain getter and setter; this class enforces no
     * link between them and the type code.
     */
    String images;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    HotRecommend hotRecommend;

    public HotRecommend getHotRecommend() {
        return hotRecommend;
    }

    public void setHotRecommend(HotRecommend hotRecommend) {
        this.hotRecommend = hotRecommend;
    }

    FriendArticleUpdateMsg friendArticleUpdate;

    public FriendArticleUpdateMsg getFriendArticleUpdate() {
        return friendArticleUpdate;
    }

    public void setFriendArticleUpdate(FriendArticleUpdateMsg friendArticleUpdate) {
        this.friendArticleUpdate = friendArticleUpdate;
    }

    SubjectUpdateMsg subjectUpdate;

    public SubjectUpdateMsg getSubjectUpdate() {
        return subjectUpdate;
    }

    public void setSubjectUpdate(SubjectUpdateMsg subjectUpdate) {
        this.subjectUpdate = subjectUpdate;
    }

    SubjectArticleInfo subjectInfo;

    public SubjectArticleInfo getSubjectInfo() {
        return subjectInfo;
    }

    public void setSubjectInfo(SubjectArticleInfo subjectInfo) {
        this.subjectInfo = subjectInfo;
    }

    String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    String tabloidItemId;

    public String getTabloidItemId() {
        return tabloidItemId;
    }

    public void setTabloidItemId(String tabloidItemId) {
        this.tabloidItemId = tabloidItemId;
    }

    RedPacketData redPacket;

    public RedPacketData getRedPacket() {
        return redPacket;
    }

    public void setRedPacket(RedPacketData redPacket) {
        this.redPacket = redPacket;
    }
}
