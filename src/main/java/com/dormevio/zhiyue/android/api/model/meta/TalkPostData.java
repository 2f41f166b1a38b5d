/*
 * Serializable wrapper holding one TalkPostDataItem in data, with a plain getter and setter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class TalkPostData implements Serializable {

    TalkPostDataItem data;

    public TalkPostDataItem getData() {
        return data;
    }

    public void setData(TalkPostDataItem data) {
        this.data = data;
    }
}
