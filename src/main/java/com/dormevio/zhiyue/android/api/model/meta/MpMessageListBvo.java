/*
 * Holds a message list response: prev and next strings, the messages, lists of DiscoverType groups
 * and types, and a list of ChattingTask tasks. Every accessor stores or returns the reference as
 * it is, with no copying and no null defaults.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.model.meta.chatting.ChattingTask;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverType;

import java.util.List;

public class MpMessageListBvo {

    String prev;
    String next;

    public List<MpMessageBvo> getMessages() {
        return messages;
    }

    List<MpMessageBvo> messages;


    public List<DiscoverType> getGroups() {
        return groups;
    }

    public void setGroups(List<DiscoverType> groups) {
        this.groups = groups;
    }

    /**
     * Groups and types share the DiscoverType element type but are separate lists, each with its
     * own accessors.
     */
    List<DiscoverType> groups;

    public List<DiscoverType> getTypes() {
        return types;
    }

    public void setTypes(List<DiscoverType> types) {
        this.types = types;
    }

    List<DiscoverType> types;

    public List<ChattingTask> getTasks() {
        return tasks;
    }

    public void setTasks(List<ChattingTask> tasks) {
        this.tasks = tasks;
    }

    List<ChattingTask> tasks;



    public String getPrev() {
        return prev;
    }

    public void setPrev(String prev) {
        this.prev = prev;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }



    public void setMessages(List<MpMessageBvo> messages) {
        this.messages = messages;
    }
}
