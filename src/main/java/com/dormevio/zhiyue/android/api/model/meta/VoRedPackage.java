/*
 * Adds a VoRedPackageData payload to the fields inherited from ResultMessage; data stays null
 * until set.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class VoRedPackage extends ResultMessage {

    VoRedPackageData data;

    public VoRedPackageData getData() {
        return data;
    }

    public void setData(VoRedPackageData data) {
        this.data = data;
    }
}
