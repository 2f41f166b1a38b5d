/*
 * Serializable wrapper around one UserCount in data, read and replaced only through its getter and
 * setter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.api.model.UserCount;

import java.io.Serializable;

public class NormalActionMessage implements Serializable {

    UserCount data;

    public UserCount getData() {
        return data;
    }

    public void setData(UserCount data) {
        this.data = data;
    }
}
