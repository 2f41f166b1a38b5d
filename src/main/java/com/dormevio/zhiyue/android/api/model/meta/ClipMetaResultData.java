/*
 * Describes one clip entry by int type, clip id, int template, name and icon string.
 * ClipMetaResult collects these in its data list.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ClipMetaResultData implements Serializable {

    /**
     * Both type and template take any int. This class defines and checks no allowed values.
     */
    int type;
    String clipId;
    int template;
    String name;
    String icon;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getClipId() {
        return clipId;
    }

    public void setClipId(String clipId) {
        this.clipId = clipId;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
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
}
