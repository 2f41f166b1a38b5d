/*
 * Carries an app's build and display settings as a plain bean: a long id, text fields for names,
 * icons, covers, ad slots, splash, version and theme, int fields for list and feature settings,
 * and a string-to-string runtime map. Each field has only a getter and a setter, and these store
 * or return the value unchanged with no checks, defaults or derived values. So an unset String
 * reads null and an unset int reads 0. There is no constructor besides Java's default one, and the
 * class does not implement Serializable, unlike ClipItemPage or CommentBvos in the same package.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.Map;

public class BuildParam {
    /**
     * id is the only long field; every other numeric setting is an int.
     */
    private long id;
    private String ename;
    private String name;
    /**
     * icon, icon2x and largeIcon are separate strings with separate accessors; nothing in this
     * class picks one of them or falls back to another when one is null.
     */
    private String icon;
    private String icon2x;
    private String largeIcon;
    /**
     * cover, coverSmall and cover5 follow the same rule: each is stored and returned on its own.
     */
    private String cover;
    private String coverSmall;
    private String cover5;
    /**
     * umeng and umengAndroid are likewise independent, so setting one leaves the other untouched.
     */
    private String umeng;
    private String umengAndroid;
    /**
     * listStyle, hideCover, full, ad, push and the other int fields hold whatever number was set.
     * None is a boolean, so callers compare them against a value, and an unset one reads 0.
     */
    private int listStyle;
    private int hideCover;
    private int full;
    private String intro;
    private int ad;
    private int push;
    /**
     * adSlot and androidAdSlot are independent strings; no platform choice is made here.
     */
    private String adSlot;
    private String androidAdSlot;
    private String splash;
    /**
     * androidHi, androidLow, androidMed and androidHi2 are four separate fields; this class holds
     * no logic that chooses among them.
     */
    private String androidHi;
    private String androidLow;
    private String androidMed;
    private String androidHi2;
    private String version;
    private String theme;
    private int appType;
    private int contrib;
    private int appStore;
    /**
     * runtime is the exact Map reference passed to setRuntime, so later changes the caller makes
     * to that map show through getRuntime, and null stays null.
     */
    private Map<String, String> runtime;
    private int userUpload;
    private String qr;
    private int listTemplate;
    private int defaultShare;

    public String getTingyunAndroid() {
        return tingyunAndroid;
    }

    public void setTingyunAndroid(String tingyunAndroid) {
        this.tingyunAndroid = tingyunAndroid;
    }

    /**
     * tingyunAndroid is declared after its getter and setter. Field position in the source has no
     * effect in Java, so it behaves like the other String fields.
     */
    private String tingyunAndroid;

    public String getQr() {
        return qr;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }

    public Map<String, String> getRuntime() {
        return runtime;
    }

    public void setRuntime(Map<String, String> runtime) {
        this.runtime = runtime;
    }

    public int getUserUpload() {
        return userUpload;
    }

    public void setUserUpload(int userUpload) {
        this.userUpload = userUpload;
    }

    public int getFull() {
        return full;
    }

    public void setFull(int full) {
        this.full = full;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon2x() {
        return icon2x;
    }

    public void setIcon2x(String icon2x) {
        this.icon2x = icon2x;
    }

    public String getLargeIcon() {
        return largeIcon;
    }

    public void setLargeIcon(String largeIcon) {
        this.largeIcon = largeIcon;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCoverSmall() {
        return coverSmall;
    }

    public void setCoverSmall(String coverSmall) {
        this.coverSmall = coverSmall;
    }

    public String getCover5() {
        return cover5;
    }

    public void setCover5(String cover5) {
        this.cover5 = cover5;
    }

    public String getUmeng() {
        return umeng;
    }

    public void setUmeng(String umeng) {
        this.umeng = umeng;
    }

    public String getUmengAndroid() {
        return umengAndroid;
    }

    public void setUmengAndroid(String umengAndroid) {
        this.umengAndroid = umengAndroid;
    }

    public int getListStyle() {
        return listStyle;
    }

    public void setListStyle(int listStyle) {
        this.listStyle = listStyle;
    }

    public int getHideCover() {
        return hideCover;
    }

    public void setHideCover(int hideCover) {
        this.hideCover = hideCover;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getAd() {
        return ad;
    }

    public void setAd(int ad) {
        this.ad = ad;
    }

    public String getAdSlot() {
        return adSlot;
    }

    public void setAdSlot(String adSlot) {
        this.adSlot = adSlot;
    }

    public String getAndroidAdSlot() {
        return androidAdSlot;
    }

    public void setAndroidAdSlot(String androidAdSlot) {
        this.androidAdSlot = androidAdSlot;
    }

    public int getPush() {
        return push;
    }

    public void setPush(int push) {
        this.push = push;
    }

    public String getSplash() {
        return splash;
    }

    public void setSplash(String splash) {
        this.splash = splash;
    }

    public String getAndroidHi() {
        return androidHi;
    }

    public void setAndroidHi(String androidHi) {
        this.androidHi = androidHi;
    }

    public String getAndroidMed() {
        return androidMed;
    }

    public void setAndroidMed(String androidMed) {
        this.androidMed = androidMed;
    }

    public String getAndroidLow() {
        return androidLow;
    }

    public void setAndroidLow(String androidLow) {
        this.androidLow = androidLow;
    }

    public String getAndroidHi2() {
        return androidHi2;
    }

    public void setAndroidHi2(String androidHi2) {
        this.androidHi2 = androidHi2;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public int getContrib() {
        return contrib;
    }

    public void setContrib(int contrib) {
        this.contrib = contrib;
    }

    public int getAppStore() {
        return appStore;
    }

    public void setAppStore(int appStore) {
        this.appStore = appStore;
    }

    public int getListTemplate() {
        return listTemplate;
    }

    public void setListTemplate(int listTemplate) {
        this.listTemplate = listTemplate;
    }

    public int getDefaultShare() {
        return defaultShare;
    }

    public void setDefaultShare(int defaultShare) {
        this.defaultShare = defaultShare;
    }
}
