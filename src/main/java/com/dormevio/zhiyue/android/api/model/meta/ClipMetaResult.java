/*
 * Wraps a list of ClipMetaResultData entries. setData keeps the passed list itself, and getData
 * returns null until it is set.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;
import java.util.List;

public class ClipMetaResult implements Serializable {

    List<ClipMetaResultData> data;

    public List<ClipMetaResultData> getData() {
        return data;
    }

    public void setData(List<ClipMetaResultData> data) {
        this.data = data;
    }
}
