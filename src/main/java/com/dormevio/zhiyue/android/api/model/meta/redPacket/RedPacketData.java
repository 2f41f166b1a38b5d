/*
 * Serializable entry of an int sourceType and a redPacketId string; VoRedPackageData extends it.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

import java.io.Serializable;

public class RedPacketData implements Serializable {

    /**
     * A raw int with no enum or range check behind it here.
     */
    int sourceType;
    String redPacketId;

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }
}
