/*
 * Wraps a vendor record for a third-party account by copying its fields and stamping its own
 * creation time in seconds, so a binding's lifetime is measured from when this object was made.
 * isBinded narrows the base bound flag: only the SINA_WEIBO_TAG id is also checked against that
 * lifetime. Static helpers classify vendor ids by the tag constants, deciding which count as
 * supported and which need a cookie.
 */
package com.dormevio.zhiyue.android.model.meta.user;

import com.dormevio.zhiyue.android.api.model.meta.VoVendor;

public class Vender extends VoVendor {

    public static String SINA_WEIBO_TAG = "11";
    public static String TENGXUN_WEIBO_TAG = "12";
    public static String QQ_TAG = "15";
    public static String RENREN_TAG = "14";
    public static String WEIXIN_TAG = "16";// 微信

    boolean isSnsSpaceForbade = false;

    /**
     * Set when the object is built, before the constructor body runs; expired() measures elapsed
     * time from here.
     */
    private final long createTime = System.currentTimeMillis() / 1000;

    public Vender(VoVendor vendor) {
        this.setId(vendor.getId());
        this.setName(vendor.getName());
        this.setIcon(vendor.getIcon());
        this.setUrl(vendor.getUrl());
        this.setBindName(vendor.getBindName());
        this.setBinded(vendor.isBinded());
        this.setWeiboUrl(vendor.getWeiboUrl());
        this.setExpiredInSeconds(vendor.getExpiredInSeconds());
        this.setKey(vendor.getKey());
    }

    /**
     * Only SINA_WEIBO_TAG, TENGXUN_WEIBO_TAG and RENREN_TAG ids count; QQ_TAG, WEIXIN_TAG and null
     * give false.
     */
    public static boolean supportedVender(String id) {
        return id != null
                && (SINA_WEIBO_TAG.equals(id) || TENGXUN_WEIBO_TAG.equals(id) || RENREN_TAG
                .equals(id));
    }

    public boolean needCookie() {
        return needCookie(getId());
    }

    /**
     * 是否依赖cookie实现第三方账户绑定
     */
    public static boolean needCookie(String id) {
        // Every other id, null included, returns true.
        if (SINA_WEIBO_TAG.equals(id)) {
            return false;
        } else {
            return true;
        }
    }

    public long getCreateTime() {
        return createTime;
    }

    @Override
    public boolean isBinded() {
        // Example: a bound SINA_WEIBO_TAG vendor with 7200 expiry seconds reads as unbound once
        // more than 7200 s have passed since this object was built, while a bound QQ_TAG vendor
        // stays bound. getId() must not be null here.
        if (!super.isBinded())
            return false;

        if (!getId().equals(SINA_WEIBO_TAG)) {
            return true;
        }

        if (expired()) {
            return false;
        }

        return true;
    }

    public boolean isOriginalBinded() {
        return super.isBinded();
    }

    public boolean expired() {
        if (getExpiredInSeconds() == -1)
            return false;

        long cur = System.currentTimeMillis() / 1000;

        if (cur - createTime > getExpiredInSeconds())
            return true;

        return false;
    }

    public boolean isSnsSpaceForbade() {
        return isSnsSpaceForbade;
    }

    public void setSnsSpaceForbade(boolean isSnsSpaceForbade) {
        this.isSnsSpaceForbade = isSnsSpaceForbade;
    }

}
