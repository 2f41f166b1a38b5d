/*
 * Holds one link entry of a customize3 extra and serves it to LinkActionHandler through the
 * LinkInfo methods. The link type, id, clip id and data map are returned as stored, and
 * needLoginIn decides from the type alone whether opening the link first needs a signed-in user.
 * wanType, the text and the image only shape how the row looks.
 */
package com.dormevio.zhiyue.android.utils.im;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;

import java.io.Serializable;
import java.util.Map;

/**
 * One link of a customize3 message, read from its extra JSON: wanType picks the row layout that
 * shows its text and image; a tap opens the link.
 */
public class Customize3ItemMeta implements LinkActionHandler.LinkInfo, Serializable {

    /**
     * Unlike the other fields, wanType is public, so code outside this package can read or set it
     * directly.
     */
    public int wanType;
    String text;
    String image;
    String linkType;
    String linkId;
    String clipId;
    Map<String, String> linkData;

    public int getWanType() {
        return wanType;
    }

    public void setWanType(int wanType) {
        this.wanType = wanType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    @Override
    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    @Override
    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    @Override
    public Map<String, String> getLinkData() {
        // Returns the stored map itself, not a copy, so changes made by the caller show in this
        // item.
        return linkData;
    }

    public void setLinkData(Map<String, String> linkData) {
        this.linkData = linkData;
    }

    /** The same link types as LinkBvo's need a login. */
    @Override
    public boolean needLoginIn() {
        // An exact match against eleven fixed type strings; any type outside them returns false.
        return StringUtils.equals(linkType, "nick") || StringUtils.equals(linkType, "passwd")
                || StringUtils.equals(linkType, "phone") || StringUtils.equals(linkType, "avatar")
                || StringUtils.equals(linkType, "region") || StringUtils.equals(linkType, "birth")
                || StringUtils.equals(linkType, "score") || StringUtils.equals(linkType, "scoreMall")
                || StringUtils.equals(linkType, "wallet") || StringUtils.equals(linkType, "whoviewme")
                || StringUtils.equals(linkType, "invite");
    }
}
