/*
 * Represents one message entry as a serializable bean. It holds a long id, message text, an int
 * type, a post time, dir and second ints, a task id, avatar, name and user id strings, an optional
 * Sticker, an int result and a nested MpMessageListBvo. Accessors read and write each field
 * directly with no checks, so unset numbers read 0 and unset objects read null.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.chatting.Sticker;

import java.io.Serializable;

public class MpMessageBvo implements Serializable {

    long id;
    String message;
    /**
     * Type, dir and result take any int. This class gives their values no meaning and checks no
     * range.
     */
    int type;
    long postTime;
    int dir;
    int second;
    String taskId;
    String avatar;
    String name;
    String userId;
    /**
     * Stays null unless setSticker is called. The class does not tie it to type.
     */
    Sticker sticker;
    int result;
    /**
     * A whole MpMessageListBvo nests inside one message, so serializing this object also
     * serializes that list and everything it holds.
     */
    MpMessageListBvo messages;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public int getDir() {
        return dir;
    }

    public void setDir(int dir) {
        this.dir = dir;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Sticker getSticker() {
        return sticker;
    }

    public void setSticker(Sticker sticker) {
        this.sticker = sticker;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public MpMessageListBvo getMessages() {
        return messages;
    }

    public void setMessages(MpMessageListBvo messages) {
        this.messages = messages;
    }
}
