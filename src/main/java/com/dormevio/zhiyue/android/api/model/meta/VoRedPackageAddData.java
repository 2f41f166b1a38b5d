/*
 * Pairs a red packet id string with a PayInfo object. Both stay null until set, and nothing links
 * one to the other.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class VoRedPackageAddData {
    String redPacketId;


    PayInfo payInfo;

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }
}
