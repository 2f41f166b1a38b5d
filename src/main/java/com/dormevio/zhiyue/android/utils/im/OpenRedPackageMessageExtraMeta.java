/*
 * A plain holder for the packet id and the sending and receiving users' names and ids.
 * OpenRedPackageMessageItemProvider parses it from an OpenRedPackageMessage's extra JSON and reads
 * the two names to word its notice.
 */
package com.dormevio.zhiyue.android.utils.im;

public class OpenRedPackageMessageExtraMeta {
    String packetId;
    String sendUserName;
    String sendUserId;
    String recvUserName;
    String recvUserId;

    public String getPacketId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getRecvUserName() {
        return recvUserName;
    }

    public void setRecvUserName(String recvUserName) {
        this.recvUserName = recvUserName;
    }

    public String getRecvUserId() {
        return recvUserId;
    }

    public void setRecvUserId(String recvUserId) {
        this.recvUserId = recvUserId;
    }

    /**
     * All five parameters are Strings, so swapped arguments still compile; keep the order packet
     * id, sender name, sender id, receiver name, receiver id.
     */
    public OpenRedPackageMessageExtraMeta(String packetId, String sendUserName, String sendUserId, String recvUserName, String recvUserId) {
        this.packetId = packetId;
        this.sendUserName = sendUserName;
        this.sendUserId = sendUserId;
        this.recvUserName = recvUserName;
        this.recvUserId = recvUserId;
    }

    /**
     * Leaves every field null until a setter or parsing fills it.
     */
    public OpenRedPackageMessageExtraMeta() {
    }
}
