/*
 * Process-wide holder for IM state: init creates the single instance once, and getInstance returns
 * null before that. It keeps known users by user id and unread counts keyed by conversation type
 * and target id, both in concurrent maps, plus a connected flag set on connection.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's side of the IM connection: the users it knows and the unread counts of its chats.
 */
public class RongCloudEvent {

    /**
     * Receives a count synchronously from getChattingClipCount, on the caller's thread.
     */
    public interface IChattingMessageCountHandle {
        void handle(int currentUnread);
    }

    private static RongCloudEvent mRongCloudInstance;

    final Context mContext;
    final Map<String, UserInfo> userInfos = new ConcurrentHashMap<String, UserInfo>();
    final Map<String, Integer> unreadCounts = new ConcurrentHashMap<String, Integer>();
    boolean connected;

    private RongCloudEvent(Context context) {
        mContext = context;
    }

    /**
     * Later calls are ignored, so the first context passed is the one kept;
     * KickedOffStartupCallback casts it to the application class.
     */
    public static synchronized void init(Context context) {
        if (mRongCloudInstance == null) {
            mRongCloudInstance = new RongCloudEvent(context);
        }
    }

    public static RongCloudEvent getInstance() {
        return mRongCloudInstance;
    }

    /** Called once the connection is made. */
    public void setConnectedListener() {
        connected = true;
    }

    public void putUserInfo(UserInfo userInfo) {
        // ConcurrentHashMap rejects null keys and values, so entries without a user id are
        // skipped.
        if (userInfo != null && userInfo.getUserId() != null) {
            userInfos.put(userInfo.getUserId(), userInfo);
        }
    }

    /** The user as last seen, or null when unknown. */
    public UserInfo getUserInfo(String userId) {
        return userId == null ? null : userInfos.get(userId);
    }

    /** Hands the unread count of the conversation to handle. */
    public void getChattingClipCount(Conversation.ConversationType type, String targetId,
            IChattingMessageCountHandle handle) {
        // The key is the type's string form, a colon and the target id, e.g. type T and id "42"
        // give "T:42"; a missing entry is reported as 0.
        Integer count = unreadCounts.get(type + ":" + targetId);
        if (handle != null) {
            handle.handle(count == null ? 0 : count);
        }
    }

    /** Forgets the unread counts; clearAll also forgets the known users. */
    public void resetChattingMessageCount(boolean clearAll) {
        unreadCounts.clear();
        if (clearAll) {
            userInfos.clear();
        }
    }
}
