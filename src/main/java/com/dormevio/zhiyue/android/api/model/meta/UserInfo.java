/*
 * Describes a user profile and can be built either empty or from a User model. The User
 * constructor copies a fixed subset of fields through User's getters, and every other field keeps
 * its default until a setter runs. The four boolean helpers each read one int flag and treat only
 * the value 1 as true. Nothing here checks that ids, names or links are non-null or well formed.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.user.HelpUser;
import com.dormevio.zhiyue.android.model.meta.user.User;

import java.io.Serializable;
import java.util.List;

/**
 * 用户基本信息
 */
public class UserInfo implements Serializable {

    /**
     * Leaves every field at its declared default: role, isTalent, breakNewsTalent and shareTalent
     * at 0, the other ints and longs at 0, and all object fields null.
     */
    public UserInfo() {

    }

    /**
     * Assigns each value as User's getter returns it. blocked, stat, userLevelImage, gender and
     * following are not copied and stay 0 or null. A null user throws NullPointerException at the
     * first getter call.
     */
    public UserInfo(User user) {
        userId = user.getId();
        name = user.getName();
        avatar = user.getAvatar();
        addr = user.getAddr();
        region = user.getRegion();
        product = user.getProduct();
        level = user.getLevel();
        role = user.getRole();
        roleTitle = user.getRoleTitle();
        isTalent = user.getIsTalent();
        breakNewsTalent = user.getBreakNewsTalent();
        shareTalent = user.getShareTalent();
        sortId = user.getSortId();
        sortName = user.getSortName();
        extInfo = user.getExtInfo();
        isWarmUser = user.getIsWarmUser();
        helpUser = user.getHelpUser();
        bigcityAreaName = user.getBigcityAreaName();
        createTime = user.getCreateTime();
        isDatingUser = user.getIsDatingUser();
        skillDesc = user.getSkillDesc();
    }

    private long createTime;

    private String addr;
    /**
     * Raw int with no boolean helper; callers read the number through getBlocked.
     */
    private int blocked;

    private String userId;
    /**
     * 用户昵称
     */
    private String name;
    /**
     * 用户头像链接地址
     */
    private String avatar;
    /**
     * 用户的统计信息
     */
    private UserStatBvo stat;
    /**
     * 用户的等级信息
     */
    private int level;
    /**
     * 用户的区域
     */
    private PortalRegion region;

    private String userLevelImage;

    private String gender;

    /**
     * Field initialisers run before either constructor body, so this 0 is only a default, and the
     * value copied from User replaces it.
     */
    private int role = 0;
    private String roleTitle;

    private int isTalent = 0;

    private int breakNewsTalent = 0;

    /**
     * 分享达人
     */
    private int shareTalent = 0;


    private String sortId;

    private String sortName;

    private List<OrderProductMeta> product;

    /**
     * 用户关注状态
     */
    private int following;

    //用户扩展信息
    UserExtInfo extInfo;

    /**
     * Unlike the other flags this is a String, so it has no == 1 helper and callers compare text.
     */
    private String isWarmUser;

    //救助达人(助人为乐)信息
    HelpUser helpUser;

    //大城小事认证地区名
    private String bigcityAreaName;

    //1是约会达人，0不是
    private int isDatingUser;
    //达人说，约会达人标签内容
    private String skillDesc;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public PortalRegion getRegion() {
        return region;
    }

    public void setRegion(PortalRegion region) {
        this.region = region;
    }

    public int getBlocked() {
        return blocked;
    }

    public void setBlocked(int blocked) {
        this.blocked = blocked;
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

    public UserStatBvo getStat() {
        return stat;
    }

    public void setStat(UserStatBvo stat) {
        this.stat = stat;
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

    public String getUserLevelImage() {
        return userLevelImage;
    }

    public void setUserLevelImage(String userLevelImage) {
        this.userLevelImage = userLevelImage;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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
     * Only role 1 counts as admin; for example the default role 0, or role 2, both return false.
     */
    public boolean isAdmin() {
        return role == 1;
    }

    public int getIsTalent() {
        return isTalent;
    }

    public void setIsTalent(int isTalent) {
        this.isTalent = isTalent;
    }

    /**
     * Same rule for the isTalent flag; the int value itself is read through getIsTalent, so this
     * method and the field can share a name.
     */
    public boolean isTalent() {
        return isTalent == 1;
    }

    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

    public int getBreakNewsTalent() {
        return breakNewsTalent;
    }

    public void setBreakNewsTalent(int breakNewsTalent) {
        this.breakNewsTalent = breakNewsTalent;
    }

    /**
     * True only when breakNewsTalent is exactly 1; any other number, including the default 0,
     * gives false.
     */
    public boolean isBooleanBreakNewsTalent() {
        return breakNewsTalent == 1;
    }

    public int getShareTalent() {
        return shareTalent;
    }

    public void setShareTalent(int shareTalent) {
        this.shareTalent = shareTalent;
    }

    /**
     * True only when shareTalent is exactly 1.
     */
    public boolean isBooleanShareTalent() {
        return shareTalent == 1;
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

    public UserExtInfo getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(UserExtInfo extInfo) {
        this.extInfo = extInfo;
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
