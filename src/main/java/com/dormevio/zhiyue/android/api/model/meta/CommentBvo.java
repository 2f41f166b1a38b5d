/*
 * Represents one comment as a serializable bean. It holds the writer's fields, text and images,
 * timing, flags, like data, an optional quote, a reward, and a nested list of replies of the same
 * type. It appears alone or inside other results, such as ArticleCommentResult's comment field and
 * ContribBvo's comments list. Every accessor reads or writes a field directly with no validation.
 * The three helper-type constants are the only fixed values the class declares.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.article.Reward;

import java.io.Serializable;
import java.util.List;

public class CommentBvo implements Serializable {

    /**
     * Nothing in this class compares helperType with these constants, and setHelperType accepts
     * any int. An unset helperType reads 0, the same value as HELPER_TYPE_NORMAL.
     */
    public static final int HELPER_TYPE_NORMAL = 0;
    public static final int HELPER_TYPE_HELP_COMMENT = 1;
    public static final int HELPER_TYPE_USED_THANKS = 2;

    String id;
    String userId;
    String name;
    String image;
    String text;
    int source;
    long createTime;
    int type;
    long seconds;
    /**
     * Blocked and pin are ints, not booleans, so any int is stored as given. Deleted below is the
     * class's only boolean flag.
     */
    int blocked;
    int pin;
    CommentQuoteBvo quote;
    /**
     * Floor is held as a string, and images as a single string rather than a list. This class does
     * no splitting or numbering of either.
     */
    String floor;
    String images;
    int userLevel;
    /**
     * Likes and liked are separate ints with no link between them. Setting one never changes the
     * other.
     */
    int likes;
    int liked;
    int hot;
    List<AgreeUser> agreeUsers;
    /**
     * This count is stored apart from the replys list below, so it need not match replys.size().
     * Neither setter updates the other.
     */
    int replies;
    String parentCommentId;
    int beUsed;
    /**
     * The list holds CommentBvo objects, so replies can nest to any depth. Serializing a comment
     * walks the whole reply tree, and Java serialization writes a repeated object only once and
     * refers back to it after that.
     */
    List<CommentBvo> replys;
    Reward reward;
    boolean deleted;
    int helperType;
    /**
     * Kept separately from text above. The class never copies one into the other.
     */
    String message;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSeconds() {
        return seconds;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }

    public int getBlocked() {
        return blocked;
    }

    public void setBlocked(int blocked) {
        this.blocked = blocked;
    }

    public int getPin() {
        return pin;
    }

    public void setPin(int pin) {
        this.pin = pin;
    }

    public CommentQuoteBvo getQuote() {
        return quote;
    }

    public void setQuote(CommentQuoteBvo quote) {
        this.quote = quote;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public List<AgreeUser> getAgreeUsers() {
        return agreeUsers;
    }

    public void setAgreeUsers(List<AgreeUser> agreeUsers) {
        this.agreeUsers = agreeUsers;
    }

    public int getReplies() {
        return replies;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public void setParentCommentId(String parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public int getBeUsed() {
        return beUsed;
    }

    public void setBeUsed(int beUsed) {
        this.beUsed = beUsed;
    }

    public List<CommentBvo> getReplys() {
        return replys;
    }

    public void setReplys(List<CommentBvo> replys) {
        this.replys = replys;
    }

    public Reward getReward() {
        return reward;
    }

    public void setReward(Reward reward) {
        this.reward = reward;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public int getHelperType() {
        return helperType;
    }

    public void setHelperType(int helperType) {
        this.helperType = helperType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
