/*
 * Holds one user's account and profile data as a serializable object: identity strings, profile
 * text, counters and integer flags, plus nested objects for score, statistics, vendors, navigation
 * clips, products, region, task center and sharing. Nearly every member is a getter and setter
 * pair over a single field, with no checks and no link between fields. A few members derive a
 * value instead: setDesc replaces one fixed placeholder bio with an empty string, isAdmin and
 * isTalent turn integer codes into booleans, and the private expired compares the seconds elapsed
 * since createTime with expireSeconds.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance only succeeds if every non-null field is serializable too,
 * including VoScore, VoUserStat, the list elements and the other nested model types, because this
 * class adds no custom write logic.
 */
public class VoUserMe implements Serializable {

    /**
     * Fields with no modifier are package-private, so other classes in this package can read or
     * write them directly and bypass the setters, including the placeholder check in setDesc.
     */
    String userId;
    String name;
    String avatar;
    String provider;
    /**
     * expired subtracts this from System.currentTimeMillis() / 1000, so it is read as seconds
     * since the epoch, not milliseconds.
     */
    long createTime;
    int coupon;
    int block;
    int blocked;
    int anonymous;
    VoScore score;
    String addr;
    /**
     * Holds an empty string instead of the placeholder bio text when assigned through setDesc.
     */
    String desc;
    String phone;
    int vip;
    /**
     * In expired, -1 means the account never expires; any other value is the number of seconds
     * after createTime that the account stays valid.
     */
    long expireSeconds;
    int shop;
    int blockComment;
    VoUserStat stat;
    List<VoVendor> vendors;
    /**
     * isAdmin reads the value 1 as admin.
     */
    int role;
    int audio;
    int following;
    String roleTitle;
    List<ClipMeta> navi;
    String weiboId;
    int level;
    String appId;
    List<OrderProductMeta> product;
    int nextProduct;
    String imToken;
    UserMeAdminUrls adminUrls;
    int nickStatus;
    String gender;
    String birth;
    List<ClipMeta> functions;
    String userLevelName;
    String userLevelImage;
    private int shareTalent;
    private int breakNewsTalent;
    PortalRegion region;
    /**
     * Exposed both as the raw int through getIsTalent and as a boolean through isTalent().
     */
    int isTalent;
    int code;
    private String sortId;
    private String sortName;
    private String isWarmUser;//是否为暖心帮助者
    HelpUser helpUser;//暖心帮助者
    private String bigcityAreaName;//大城党标签
    private UserMeTaskCenter taskCenter;
    /**
     * This flag is an int, while isWarmUser above is a String, so each must be compared with a
     * value of its own type.
     */
    private int isDatingUser;//是否为相亲用户
    String skillDesc;//技能描述

    UserShareMeta shareUser;
    UserExtInfo extInfo;
    UserAd userAd;
    SocialShare socialShare;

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

    public PortalRegion getRegion() {
        return region;
    }

    public void setRegion(PortalRegion region) {
        this.region = region;
    }
    
    public int getShop() {
        return shop;
    }

    public void setShop(int shop) {
        this.shop = shop;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getBlock() {
        return block;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    public int getBlocked() {
        return blocked;
    }

    public void setBlocked(int blocked) {
        this.blocked = blocked;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        // Only this one fixed placeholder text is cleared to "", so callers can test the bio for
        // emptiness. Every other value is stored unchanged.
        if (StringUtils.equals(desc, "暂无简介")) {
            this.desc = "";
        } else {
            this.desc = desc;
        }
    }

    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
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

    public void setVip(int vip) {
        this.vip = vip;
    }

    public List<VoVendor> getVendors() {
        return vendors;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up through
     * getVendors. navi, product and functions behave the same way.
     */
    public void setVendors(List<VoVendor> vendors) {
        this.vendors = vendors;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public VoUserStat getStat() {
        return stat;
    }

    public void setStat(VoUserStat stat) {
        this.stat = stat;
    }

    public int getAudio() {
        return audio;
    }

    public void setAudio(int audio) {
        this.audio = audio;
    }

    public int getBlockComment() {
        return blockComment;
    }

    public void setBlockComment(int blockComment) {
        this.blockComment = blockComment;
    }

    public int getRole() {
        return role;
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

    /**
     * True only for role 1. A role of 0, a negative role or any other code returns false.
     */
    public boolean isAdmin() {
        return role == 1;
    }

    /**
     * Example: with createTime 1000, expireSeconds 3600 and the current time 5000 seconds, 4000
     * elapsed seconds is more than 3600, so the result is true. At 4500 seconds, 3500 elapsed
     * gives false.
     */
    private boolean expired() {
        // The -1 test runs first because elapsed time is normally 0 or more, and that is always
        // greater than -1. Without the test, every never-expiring account would read as expired.
        return getExpireSeconds() == -1 ? false : (System.currentTimeMillis() / 1000 - createTime) > getExpireSeconds();
    }

    public List<ClipMeta> getNavi() {
        return navi;
    }

    public void setNavi(List<ClipMeta> navi) {
        this.navi = navi;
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

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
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

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

	public UserMeAdminUrls getAdminUrls() {
		return adminUrls;
	}

	public void setAdminUrls(UserMeAdminUrls adminUrls) {
		this.adminUrls = adminUrls;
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

	public int getIsTalent() {
		return isTalent;
	}

	public void setIsTalent(int isTalent) {
		this.isTalent = isTalent;
	}

	/**
	 * The boolean form of the isTalent field. Only 1 gives true, and 0 or any other value gives
	 * false.
	 */
	public boolean isTalent(){
		return isTalent == 1;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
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
