/*
 * Holds the push records collected for one group type and turns them into one line of notification
 * text. showType decides the text. Groups 0 and 5 show the first record's message. Group 1 shows
 * that message, or a count when there are several. Groups 2 and 3 show fixed summaries that
 * include the count when there is more than one item. Group 4 and any other type give null.
 */
package com.dormevio.zhiyue.android.service;

import java.util.ArrayList;
import java.util.List;

public class PushMessageGroup {

    final List<PushRecord> items = new ArrayList<PushRecord>();
    final int showType;

    public PushMessageGroup(int showType) {
        this.showType = showType;
    }


    public void addItem(PushRecord record) {
        items.add(record);
    }

    public void clear() {
        items.clear();
    }


    /**
     * Returns the result code of the most recent record, or -1 when the group is empty.
     */
    public int getLastItemType() {
        return items.size() >= 1 ? items.get(items.size() - 1).getResultCode() : -1;
    }


    public String getDisplayText() {
        if (items == null) {
            return null;
        }
        // showType 为 PushGroupRegistry.toGroupType 的分组类型
        switch (showType) {
            case 0:
                return singleMessageText();
            case 5:
                return singleSystemMessageText();
            case 1:
                return messageText();
            case 2:
                return commentReplyText();
            case 3:
                return systemNoticeText();
        }
        return null;
    }

    private String systemNoticeText() {
        // With 4 items this gives "你有4条新的系统通知". A single item gets the text without a count.
        if (items.size() > 1) {
            return "你有" + items.size() + "条新的系统通知";
        } else {
            return "你有新的系统通知";
        }
    }

    private String commentReplyText() {
        if (items.size() > 1) {
            return "你有" + items.size() + "条新的评论回复";
        } else {
            return "你有新的评论回复";
        }
    }

    /**
     * Reads only the first record. The assert is checked only when assertions are enabled, and
     * with no items get(0) throws IndexOutOfBoundsException.
     */
    private String singleMessageText() {
        assert items.size() == 1;
        return items.get(0).getPushData().getMsg();
    }

    private String singleSystemMessageText() {
        assert (items.size() == 1);
        return items.get(0).getPushData().getMsg();
    }

    private String messageText() {
        // With 3 items this gives "你有3条新消息". With exactly one item, the push's own message is
        // shown.
        if (items.size() > 1) {
            return "你有" + items.size() + "条新消息";
        } else {
            return items.get(0).getPushData().getMsg();
        }
    }

    public int getCount() {
        return items != null ? items.size() : 0;
    }
}
