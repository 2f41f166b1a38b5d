/*
 * Mutable holder of one string. The package-private name field is read and written through its
 * getter and setter.
 */
package com.dormevio.zhiyue.android.model.meta.jiaoyou;

import java.io.Serializable;

/**
 * One tag of a dating profile, shown by its name.
 */
public class JiaoYouTagsBean implements Serializable {

    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
