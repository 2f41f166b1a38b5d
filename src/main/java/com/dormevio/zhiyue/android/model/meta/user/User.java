/*
 * Holds a user's profile, either built empty and filled through setters or copied from a VoUserMe
 * server response. On the way in, int flags become booleans and the placeholder description
 * becomes empty text. The vendors list is wrapped in a Vendors collection that points back to this
 * user. An expiry window, createTime plus expireSeconds, is checked by the private expired helper,
 * and both isVip and isAnonymous depend on it, so a user whose window has run out reads as
 * anonymous and loses VIP. Most other members store or return one field, and a few turn int or
 * string codes into booleans.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.model.meta.UserAd;
import com.dormevio.zhiyue.android.api.model.meta.UserExtInfo;
import com.dormevio.zhiyue.android.api.model.meta.UserMeAdminUrls;
import com.dormevio.zhiyue.android.api.model.meta.UserMeTaskCenter;
import com.dormevio.zhiyue.android.api.model.meta.UserShareMeta;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.api.model.meta.VoUserStat;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {

    public static final String VALUE_GENDER_BOY = "1"; // 男孩
    public static final String VALUE_GENDER_GIRL = "2"; // 女孩
    public static final int VALUE_NICKSTATUS_NORMAL = 0; // 昵称正常
    public static final int VALUE_NICKSTATUS_ILLEGAL = 1; // 昵称非法
    public static final int VALUE_NICKSTATUS_SPECIAL = 2; // 昵称特殊

    /**
     * getCodeBlackList compares code with this value, so a code of 403 makes that method return
     * true.
     */
    private static int CODE_IN_BLACK_LIST = 403;
    public static int USER_NOT_CREATED_SHOP = 0;
    public static int USER_HAVE_CREATED_SHOP = 1;

    public static int USER_NOT_VERIFY_COUPON = 0;
    public static int USER_HAVE_VERIFY_COUPON = 1;

    /**
     * 用户id
     */
    String id;
    String name;
    String avatar;
    /**
     * Must be in seconds since the epoch, because expired() subtracts it from the current time in
     * seconds.
     */
    long createTime;
    boolean anonymous;
    int blockComment;
    /**
     * isAdmin treats only role 1 as admin.
     */
    int role;
    String roleTitle;
    /**
     * -1 means the user never expires; any other value is how many seconds after createTime
     * expired() starts returning true.
     */
    long expireSeconds;
    /**
     * Raw VIP flag; isVip accepts only 1, and only while not expired.
     */
    int vip;
    /**
     * Null when the response had no vendors; otherwise each entry is a Vender and the collection
     * keeps a back-reference to this user.
     */
    Vendors vendors;
    String desc;
    private String skillDesc;
    boolean blocked;
    boolean block;
    String phone;
    boolean following;
    PortalRegion region;
    String addr; // 地址
    int shop; // 用户是否创建过店铺 0.否 1.是
    int coupon; // 用户是否有核销券 0.否 1.是

    String weiboId;

    String provider;
    VoScore score;
    int level;
    List<OrderProductMeta> product;
    /**
     * A positive value means more products exist, as read by getHaveNextProduct.
     */
    int nextProduct;
    String imToken;

    /**
     * Not copied by the VoUserMe constructor; only setUserSign fills it.
     */
    VoUserSign userSign;

    // 用户管理页面中的链接地址
    UserMeAdminUrls adminUrls;
    /**
     * Compare against the VALUE_NICKSTATUS constants above.
     */
    int nickStatus;
    /**
     * Kept as a string code; VALUE_GENDER_BOY and VALUE_GENDER_GIRL give the two named values.
     */
    String gender;
    String birth;
    List<ClipMeta> functions;
    String userLevelName;
    UserShareMeta shareUser;
    SocialShare socialShare;
    String userLevelImage;
    /**
     * isTalent() reads only 1 as true; any other value is false.
     */
    int isTalent;
    VoUserStat stat;
    UserExtInfo extInfo;
    UserAd userAd;

    private int shareTalent; // 是否是分享达人 0-无 1-有
    private int breakNewsTalent; // 是否是爆料达人 0-无 1-有
    /**
     * Status code copied from the response; getCodeBlackList compares it with CODE_IN_BLACK_LIST.
     */
    private int code;

    private String sortId;
    private String sortName;

    /**
     * Kept as a string; getBooleanIsWarmUser is true only for exactly "1".
     */
    private String isWarmUser;
    private HelpUser helpUser;

    private String bigcityAreaName;
    private UserMeTaskCenter taskCenter;

    private int isDatingUser;//是否是相亲用户

    public User() {
    }

    /**
     * Copies the response field by field. Int flags become booleans in two ways: anonymous needs
     * exactly 1, while blocked, block and following take any non-zero value, so a 2 gives
     * anonymous false but blocked true. A null voUserMe throws NullPointerException on the first
     * line.
     */
    public User(VoUserMe voUserMe) {
        this.id = voUserMe.getUserId();
        this.name = voUserMe.getName();
        this.avatar = voUserMe.getAvatar();
        this.createTime = voUserMe.getCreateTime();
        this.anonymous = voUserMe.getAnonymous()==1;
        this.blockComment = voUserMe.getBlockComment();
        this.role = voUserMe.getRole();
        this.roleTitle = voUserMe.getRoleTitle();
        this.expireSeconds = voUserMe.getExpireSeconds();
        this.vip = voUserMe.getVip();
        // Passes this user while it is still being built; Vendors only stores the reference.
        this.vendors = voUserMe.getVendors()==null ? null : new Vendors(voUserMe.getVendors(), this);
        // The placeholder description is stored as empty text, and setDesc applies the same rule,
        // so neither path keeps the placeholder.
        if(StringUtils.equals(voUserMe.getDesc(),"暂无简介")){
            this.desc="";
        }else{
            this.desc = voUserMe.getDesc();
        }
        this.skillDesc = voUserMe.getSkillDesc();
        this.blocked = voUserMe.getBlocked()==0 ? false : true;
        this.block = voUserMe.getBlock()==0 ? false : true;
        this.phone = voUserMe.getPhone();
        this.following = voUserMe.getFollowing()==0 ? false : true;
        // in portal mode 5 only a region of this app is kept
        if(voUserMe.getRegion() != null && ZhiyueApplication.getInstance().getActiveSettings().getAppType() == 5){
            if(StringUtils.equals(ZhiyueApplication.getInstance().getAppId(),voUserMe.getRegion().getAppId())){
                this.region = voUserMe.getRegion();
            }
        }else{
            this.region = voUserMe.getRegion();
        }
        this.addr = voUserMe.getAddr();
        this.shop = voUserMe.getShop();
        this.coupon = voUserMe.getCoupon();
        this.weiboId = voUserMe.getWeiboId();
        this.provider = voUserMe.getProvider();
        this.score = voUserMe.getScore();
        this.level = voUserMe.getLevel();
        this.product = voUserMe.getProduct();
        this.nextProduct = voUserMe.getNextProduct();
        this.imToken = voUserMe.getImToken();
        this.adminUrls = voUserMe.getAdminUrls();
        this.nickStatus = voUserMe.getNickStatus();
        this.gender = voUserMe.getGender();
        this.birth = voUserMe.getBirth();
        this.functions = voUserMe.getFunctions();
        this.userLevelName = voUserMe.getUserLevelName();
        this.shareUser = voUserMe.getShareUser();
        this.socialShare = voUserMe.getSocialShare();
        this.userLevelImage = voUserMe.getUserLevelImage();
        this.extInfo = voUserMe.getExtInfo();
        this.userAd = voUserMe.getUserAd();
        this.stat = voUserMe.getStat();
        this.isTalent = voUserMe.getIsTalent();
        this.shareTalent = voUserMe.getShareTalent();
        this.breakNewsTalent = voUserMe.getBreakNewsTalent();
        this.code = voUserMe.getCode();
        this.sortId = voUserMe.getSortId();
        this.sortName = voUserMe.getSortName();
        this.isWarmUser = voUserMe.getIsWarmUser();
        this.helpUser = voUserMe.getHelpUser();
        this.bigcityAreaName = voUserMe.getBigcityAreaName();
        this.taskCenter = voUserMe.getTaskCenter();
        this.isDatingUser = voUserMe.getIsDatingUser();
    }

    public UserMeAdminUrls getAdminUrls() {
        return adminUrls;
    }

    public void setAdminUrls(UserMeAdminUrls adminUrls) {
        this.adminUrls = adminUrls;
    }

    public PortalRegion getRegion() {
        return region;
    }

    public String getRegionName() {
        // Returns empty text rather than null when no region is set.
        return region == null ? "" : region.getName();
    }

    public void setRegion(PortalRegion region) {
        this.region = region;
    }

    public int getShop() {
        return shop;
    }

    public void setShop(int shopStatus) {
        this.shop = shopStatus;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int couponStatus) {
        this.coupon = couponStatus;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void setBlockComment(int blockComment) {
        this.blockComment = blockComment;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getRoleTitle() {
        return roleTitle;
    }

    public void setRoleTitle(String roleTitle) {
        this.roleTitle = roleTitle;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isFollowing() {
        return following;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isBlock() {
        return block;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        // Same placeholder-to-empty rule as the VoUserMe constructor.
        if(StringUtils.equals(desc,"暂无简介")){
            this.desc = "";
        }else{
            this.desc = desc;
        }
    }

    public Vendors getVendors() {
        return vendors;
    }

    public void setVendors(Vendors vendors) {
        this.vendors = vendors;
    }

    public long getExpireSeconds() {
        return expireSeconds;
    }

    public void setExpireSeconds(long expireSeconds) {
        this.expireSeconds = expireSeconds;
    }

    public int getVip() {
        return vip;
    }

    /**
     * Jackson ignores this derived property, which depends on the clock; the raw flag still goes
     * through getVip.
     */
    @JsonIgnore
    public boolean isVip() {
        // A user with vip 1 whose expiry window has passed reads as non-VIP.
        return vip == 1 && !expired();
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * Same value as getId; both return id.
     */
    public String getUserId() {
        return id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isDefaultAvatar() {
        // True only when avatar equals the literal marker defaultavatar.
        return StringUtils.isNotBlank(avatar) && StringUtils.equals(avatar,"defaultavatar");
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isAnonymous() {
        // Also true for any user whose expiry window has passed, so an expired login is treated
        // like an anonymous one.
        return anonymous || expired();
    }

    public boolean isBinded() {
        // Bound means a non-blank phone number is stored.
        return StringUtils.isNotBlank(phone);
    }

    public int getBlockComment() {
        return blockComment;
    }

    public int getRole() {
        return role;
    }

    public boolean isAdmin() {
        return role == 1;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns false when expireSeconds is -1. Otherwise it compares seconds elapsed since
     * createTime with expireSeconds. Example: createTime 1000, expireSeconds 3600 and a current
     * time of 5000 gives 4000 > 3600, so expired. At exactly 4600 the difference equals 3600 and
     * it is not yet expired.
     */
    private boolean expired() {
        if (getExpireSeconds() == -1)
            return false;

        long cur = System.currentTimeMillis() / 1000;

        if (cur - createTime > getExpireSeconds())
            return true;

        return false;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getWeiboId() {
        return weiboId;
    }

    public void setWeiboId(String weiboId) {
        this.weiboId = weiboId;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public VoScore getScore() {
        return score;
    }

    public void setScore(VoScore score) {
        this.score = score;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<OrderProductMeta> getProduct() {
        return product;
    }

    public void setProduct(List<OrderProductMeta> product) {
        this.product = product;
    }

    public int getNextProduct() {
        return nextProduct;
    }

    public void setNextProduct(int nextProduct) {
        this.nextProduct = nextProduct;
    }

    public boolean getHaveNextProduct() {
        // Zero or a negative value means there is nothing more to load.
        return nextProduct > 0;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public VoUserSign getUserSign() {
        return userSign;
    }

    public void setUserSign(VoUserSign userSign) {
        this.userSign = userSign;
    }

    public int getNickStatus() {
        return nickStatus;
    }

    public void setNickStatus(int nickStatus) {
        this.nickStatus = nickStatus;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public List<ClipMeta> getFunctions() {
        return functions;
    }

    public void setFunctions(List<ClipMeta> functions) {
        this.functions = functions;
    }

    public String getUserLevelName() {
        return userLevelName;
    }

    public void setUserLevelName(String userLevelName) {
        this.userLevelName = userLevelName;
    }

    public String getUserLevelImage() {
        return userLevelImage;
    }

    public void setUserLevelImage(String userLevelImage) {
        this.userLevelImage = userLevelImage;
    }

    public UserShareMeta getShareUser() {
        return shareUser;
    }

    public void setShareUser(UserShareMeta shareUser) {
        this.shareUser = shareUser;
    }

    public UserExtInfo getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(UserExtInfo extInfo) {
        this.extInfo = extInfo;
    }

    public UserAd getUserAd() {
        return userAd;
    }

    public void setUserAd(UserAd userAd) {
        this.userAd = userAd;
    }

    public SocialShare getSocialShare() {
        return socialShare;
    }

    public void setSocialShare(SocialShare socialShare) {
        this.socialShare = socialShare;
    }

    public VoUserStat getStat() {
        return stat;
    }

    public void setStat(VoUserStat stat) {
        this.stat = stat;
    }

    public int getIsTalent() {
        return isTalent;
    }

    public void setIsTalent(int isTalent) {
        this.isTalent = isTalent;
    }

    public boolean isTalent() {
        return isTalent == 1;
    }

    public int getBreakNewsTalent() {
        return breakNewsTalent;
    }

    public void setBreakNewsTalent(int breakNewsTalent) {
        this.breakNewsTalent = breakNewsTalent;
    }

    public int getShareTalent() {
        return shareTalent;
    }

    public void setShareTalent(int shareTalent) {
        this.shareTalent = shareTalent;
    }

    /**
     * True only for 1, matching the 0/1 meaning in the field comment.
     */
    public boolean isBooleanShareTalent() {
        return shareTalent == 1;
    }

    /**
     * True only for 1, matching the 0/1 meaning in the field comment.
     */
    public boolean isBooleanBreakNewsTalent() {
        return breakNewsTalent == 1;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Boxed Boolean, but never null here, since it is built from an int comparison.
     */
    public Boolean getCodeBlackList() {
        return code == CODE_IN_BLACK_LIST;
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getIsWarmUser() {
        return isWarmUser;
    }

    public void setIsWarmUser(String isWarmUser) {
        this.isWarmUser = isWarmUser;
    }

    public boolean getBooleanIsWarmUser() {
        // Any value other than exactly "1", including "0" or null, gives false.
        return StringUtils.equals(isWarmUser, "1");
    }

    public HelpUser getHelpUser() {
        return helpUser;
    }

    public void setHelpUser(HelpUser helpUser) {
        this.helpUser = helpUser;
    }

    public String getBigcityAreaName() {
        return bigcityAreaName;
    }

    public void setBigcityAreaName(String bigcityAreaName) {
        this.bigcityAreaName = bigcityAreaName;
    }

    public UserMeTaskCenter getTaskCenter() {
        return taskCenter;
    }

    public void setTaskCenter(UserMeTaskCenter taskCenter) {
        this.taskCenter = taskCenter;
    }

    public int getIsDatingUser() {
        return isDatingUser;
    }

    public void setIsDatingUser(int isDatingUser) {
        this.isDatingUser = isDatingUser;
    }

    public String getSkillDesc() {
        return skillDesc;
    }

    public void setSkillDesc(String skillDesc) {
        this.skillDesc = skillDesc;
    }
}
