/*
 * Serializable base shape of an int result plus a message string; WalletMeta, RedPacketGetMessage
 * and RedPacketReceiveMeta extend it without adding fields.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

public class ResultMessage implements Serializable {

    /**
     * Package-private, so subclasses in the redPacket package reach these fields only through the
     * accessors.
     */
    int result;
    String message;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
