/*
 * Describes a link action as a type, an id and an optional string map. It exposes these to
 * LinkActionHandler through the LinkInfo methods, which return the same fields under other names.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;

import java.io.Serializable;
import java.util.Map;

/**
 * 消息弹出控制消息
 */
public class LinkBvo implements LinkActionHandler.LinkInfo, Serializable {
    public LinkBvo() {
    }

    /**
     * Leaves data null, so getLinkData returns null until setData is called.
     */
    public LinkBvo(String type, String id) {
        this.type = type;
        this.id = id;
    }

    String type;
    String id;

    Map<String, String> data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Map<String, String> getData() {
        return data;
    }

    public void setData(Map<String, String> data) {
        this.data = data;
    }

    @Override
    public String getLinkType() {
        return type;
    }

    @Override
    public String getLinkId() {
        return id;
    }

    /**
     * Always null, since a LinkBvo holds no channel id.
     */
    @Override
    public String getClipId() {
        return null;
    }

    /**
     * True only when type equals one of the eleven listed values, such as "nick", "wallet" or
     * "invite"; any other type returns false.
     */
    @Override
    public boolean needLoginIn() {
        return StringUtils.equals(type, "nick") || StringUtils.equals(type, "passwd")
                || StringUtils.equals(type, "phone") || StringUtils.equals(type, "avatar")
                || StringUtils.equals(type, "region") || StringUtils.equals(type, "birth")
                || StringUtils.equals(type, "score") || StringUtils.equals(type, "scoreMall")
                || StringUtils.equals(type, "wallet") || StringUtils.equals(type, "whoviewme")
                || StringUtils.equals(type, "invite");
    }

    @Override
    public Map<String, String> getLinkData() {
        return data;
    }
}
