/*
 * Carries the fields of one push notification as a serializable value, and offers two static
 * routes that open dating-related screens. Both routes read the application's shared model through
 * ZhiyueApplication.getInstance().getModel(). An anonymous or missing user is sent to
 * VipLoginActivity. A user whose dating flag is not 1 goes to FixNavActivity. A dating user
 * reaches JiaoYouLikeListActivity with a list type, 2 for likes and 5 for super likes. The like
 * route clears the stored like-me count before opening the list. The super-like route runs only
 * for a non-zero aid, and afterwards clears the unread status of the RongIM private conversation
 * keyed by that aid.
 */
package com.dormevio.zhiyue.android.model.meta.push;

import android.app.Activity;
import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouLikeListActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.Serializable;

/**
 * Serializable, and every field is a primitive, a boolean or a String, so the whole object can go
 * through Java serialization.
 */
public class PushVO implements Serializable {

    int pid;
    long aid;
    String msg;

    int type;

    String ct;
    String articleContent;

    long qmid;
    String floor;
    int sub;

    // 用来区分 是否是系统推送
    boolean isSystemPush;
    boolean isFromRongyun;
    String pushType;
    String tiid;
    long tid;
    long cid;
    long f;
    long t;
    String snd;
    String title;
    String media;

    public String getArticleContent() {
        return articleContent;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    /**
     * Reads the taskid field that is declared further down; field position in the class has no
     * effect on access.
     */
    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    String taskid;

    /**
     * All fields start at Java defaults: 0, false or null.
     */
    public PushVO() {
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public long getAid() {
        return aid;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCt() {
        return ct;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getQmid() {
        return qmid;
    }

    public void setQmid(long qmid) {
        this.qmid = qmid;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public int getSub() {
        return sub;
    }

    public void setSub(int sub) {
        this.sub = sub;
    }

    public boolean isSystemPush() {
        return isSystemPush;
    }

    public void setSystemPush(boolean systemPush) {
        isSystemPush = systemPush;
    }

    public boolean isFromRongyun() {
        return isFromRongyun;
    }

    public void setFromRongyun(boolean fromRongyun) {
        isFromRongyun = fromRongyun;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getTiid() {
        return tiid;
    }

    public void setTiid(String tiid) {
        this.tiid = tiid;
    }

    public long getTid() {
        return tid;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public long getF() {
        return f;
    }

    public void setF(long f) {
        this.f = f;
    }

    public long getT() {
        return t;
    }

    public void setT(long t) {
        this.t = t;
    }

    public String getSnd() {
        return snd;
    }

    public void setSnd(String snd) {
        this.snd = snd;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }
    /**
     * The pushVO argument is read, but its aid does not change which screen opens. Only the user's
     * state in the shared model decides it.
     */
    public static void toJiaoYouLike(Context context,PushVO pushVO){
        pushVO.getAid();
        boolean isAnonymous = ZhiyueApplication.getInstance().getModel().isUserAnonymous();
        // Anonymous users and users the model cannot supply are both treated as logged out and
        // sent to login.
        if (isAnonymous || ZhiyueApplication.getInstance().getModel().getUser() == null) {
            // 进入游客登录页面
            VipLoginActivity.start(context);
        } else {
            // Only users whose dating flag is 1 reach the like list; everyone else is sent through
            // FixNavActivity.launch, which needs the context to be an Activity or the cast throws.
            if (ZhiyueApplication.getInstance().getModel().getUser().getIsDatingUser() != 1) {
                FixNavActivity.launch((Activity) context);
            } else {
                // Resets the like-me count for the current user id before the list opens with type
                // 2.
                ZhiyueApplication.getInstance().getModel().getAppCountsManager()
                        .clearUserExtLikeMe(ZhiyueApplication.getInstance().getModel().getUserId());
                JiaoYouLikeListActivity.startWithType(context, 2);
            }
        }
    }

    /**
     * Does nothing at all when the push has an aid of 0.
     */
    public static void toJiaoYouSuperLike(Context context,PushVO pushVO){
        long aid = pushVO.getAid();
        if (aid != 0l) {
            boolean isAnonymous = ZhiyueApplication.getInstance().getModel().isUserAnonymous();
            if (isAnonymous || ZhiyueApplication.getInstance().getModel().getUser() == null) {
                // 进入游客登录页面
                VipLoginActivity.start(context);
            } else {
                if (ZhiyueApplication.getInstance().getModel().getUser().getIsDatingUser() != 1) {
                    // As with the like route, the context is cast to Activity here, so a
                    // non-Activity context throws ClassCastException.
                    FixNavActivity.launch((Activity) context);
                } else {
                    // Opens the list with type 5 first. It then asks RongIM to clear the unread
                    // status of the private conversation whose target id is the aid as a string,
                    // for example 1001 becomes "1001".
                    JiaoYouLikeListActivity.startWithType(context, 5);
                    RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, aid + "", new RongIMClient.ResultCallback<Boolean>() {
                        // Both callbacks are empty, so the outcome of clearing unread status is
                        // ignored and does not affect navigation.
                        @Override
                        public void onSuccess(Boolean aBoolean) {

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
                }
            }
        }

    }
}
