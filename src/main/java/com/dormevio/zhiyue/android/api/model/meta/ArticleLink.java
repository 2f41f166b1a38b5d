/*
 * Holds a link description, an int type and a target string. ImageInfo keeps a list of these in
 * its links field.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ArticleLink implements Serializable {

    String desc;
    /**
     * Any int is accepted. This class gives its values no meaning.
     */
    int type;
    String target;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
