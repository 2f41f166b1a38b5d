/*
 * One comment on an article: author, text, timing, attached image ids, a quoted comment, floor,
 * like counters, and optional thread data such as agreeing users, reply count, parent id, nested
 * replies and a reward. The shorter constructor fills the core fields. It stores the text as an
 * empty string when none is given and splits the semicolon-separated image ids into an array. The
 * longer constructor runs the shorter one and then adds the thread data. All other changes go
 * through plain setters, which apply none of these conversions. It is Serializable, so it can be
 * passed between screens.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.CommentQuoteBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class ArticleComment implements Serializable {

    /**
     * Filled only through setUser; neither long constructor sets it, and it is separate from the
     * creater, userName and userImageId strings.
     */
    UserInfo user;
    String id, creater, userName, userImageId, text;
    /**
     * Built from the constructor's ";"-separated imageIds string; setImages replaces the array
     * directly.
     */
    String[] images;
    long createTime, second;
    int type, source, pin, userLevel, blocked;
    CommentQuoteBvo quote;
    String floor;
    int likes;
    int liked;
    int hot;

    /**
     * The four private fields below are reachable only through their accessors, while the other
     * fields are package-private and can be read directly within this package.
     */
    List<AgreeUser> agreeUsers;
    /**
     * A count kept apart from the replys list below; nothing here keeps the two in step.
     */
    private int replies;
    private String parentCommentId;
    /**
     * Raw flag; isBeUsed treats only the value 1 as set.
     */
    private int beUsed;
    private List<CommentBvo> replys;

    Reward reward;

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

    /**
     * Leaves every field at its Java default: null references and zero numbers, so text is null
     * here, unlike in the long constructors.
     */
    public ArticleComment() {

    }

    public void setId(String id) {
        this.id = id;
    }

    public ArticleComment(String id, String creater, String userName, String userImageId, String text, int source,
                          long createTime, int type, long second, int blocked, int pin, CommentQuoteBvo quote, String floor,
                          String imageIds, int userLevel, int likes, int liked, int hot) {
        this.id = id;
        this.creater = creater;
        this.userName = userName;
        this.userImageId = userImageId;
        this.text = text;
        // A null text becomes "", so text read after this constructor is never null.
        if (this.text == null)
            this.text = "";
        this.createTime = createTime;
        this.type = type;
        this.second = second;
        this.source = source;
        this.blocked = blocked;
        this.pin = pin;
        this.quote = quote;
        this.floor = floor;
        // Splits the image id string on ";" into the images array.
        this.images = StringUtils.split(imageIds, ";");

        this.userLevel = userLevel;
        this.likes = likes;
        this.liked = liked;
        this.hot = hot;
    }

    /**
     * Thread form: it first delegates to the shorter constructor, so the text and image
     * conversions apply here too, then stores agreeing users, reply count, parent id, the beUsed
     * flag, nested replies and reward as given.
     */
    public ArticleComment(String id, String creater, String userName, String userImageId, String text, int source,
                          long createTime, int type, long second, int blocked, int pin, CommentQuoteBvo quote, String floor,
                          String imageIds, int userLevel, int likes, int liked, int hot, List<AgreeUser> agreeUsers, int replies,
                          String parentCommentId, int beUsed, List<CommentBvo> replys, Reward reward) {
        this(id, creater, userName, userImageId, text, source, createTime, type, second, blocked, pin, quote, floor,
                imageIds, userLevel, likes, liked, hot);
        this.agreeUsers = agreeUsers;
        this.replies = replies;
        this.parentCommentId = parentCommentId;
        this.beUsed = beUsed;
        this.replys = replys;
        this.reward = reward;
    }


    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getPin() {
        return pin;
    }

    public void setPin(int pin) {
        this.pin = pin;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public int getBlocked() {
        return blocked;
    }

    public void setBlocked(int blocked) {
        this.blocked = blocked;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserImageId(String userImageId) {
        this.userImageId = userImageId;
    }

    /**
     * Unlike the constructor, this stores null as given, so getText can return null after it.
     */
    public void setText(String text) {
        this.text = text;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSecond(long second) {
        this.second = second;
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImageId() {
        return userImageId;
    }

    public String getText() {
        return text;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public long getSecond() {
        return second;
    }

    public String[] getImages() {
        return images;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public CommentQuoteBvo getQuote() {
        return quote;
    }

    public void setQuote(CommentQuoteBvo quote) {
        this.quote = quote;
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

    public boolean isBeUsed() {
        // Only 1 counts as set; e.g. 0, 2 or -1 all give false. getBeUsed returns the raw value.
        return beUsed == 1;
    }

    /**
     * The nested reply comments themselves, while getReplies returns the separate count.
     */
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
}
