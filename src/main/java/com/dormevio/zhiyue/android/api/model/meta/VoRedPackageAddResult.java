/*
 * Adds a VoRedPackageAddData payload to ResultMessage's inherited fields, with a plain getter and
 * setter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class VoRedPackageAddResult extends ResultMessage {

    VoRedPackageAddData data;

    public VoRedPackageAddData getData() {
        return data;
    }

    public void setData(VoRedPackageAddData data) {
        this.data = data;
    }
}
