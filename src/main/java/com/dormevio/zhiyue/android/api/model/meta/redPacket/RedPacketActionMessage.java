/*
 * Serializable reply pairing an int result with a list of RedPacketData entries; the list is
 * stored and returned by reference.
 */
package com.dormevio.zhiyue.android.api.model.meta.redPacket;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;

import java.io.Serializable;
import java.util.List;

public class RedPacketActionMessage implements Serializable {

    int result;
    List<RedPacketData> data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<RedPacketData> getData() {
        return data;
    }

    public void setData(List<RedPacketData> data) {
        this.data = data;
    }
}
