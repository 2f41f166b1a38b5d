/*
 * Wraps the chat group calls of ZhiyueModel in background tasks. Each public method builds a
 * one-shot AsyncQueryTask or ActionTask whose background step makes one model call for the given
 * group, and starts that task at once. Query results pass through small adapters that drop the
 * count argument and forward begin and result to the caller's callback. Action tasks hand the
 * caller's ActionCallback over unchanged. Every method needs a non-null callback, and each call
 * starts a new task of its own.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUsers;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;

/**
 * Chat group requests and their callbacks.
 */
public class TaskCallbacks {
    final ZhiyueModel zhiyueModel;

    public TaskCallbacks(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * The group's details.
     */
    public void loadGroupInfo(final String groupId, final TaskCallback callback) {
        // The anonymous task captures groupId and callback, which is why both parameters are
        // final.
        new AsyncQueryTask<GroupMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.mpGroup(groupId);
            }
        }.setCallback(new AsyncQueryTask.QueryCallback<GroupMeta>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, GroupMeta result, int count) {
                // The count argument is not passed on, so TaskCallback sees only the exception and
                // the group.
                callback.handle(e, result);
            }
        }).execute();
    }

    /**
     * Asks to join the group.
     */
    public void join(final String groupId, ActionTask.ActionCallback callback) {
        // The ActionMessage returned by the model, or any exception, goes straight to the given
        // ActionCallback.
        new ActionTask() {
            @Override
            protected ActionMessage doAction() throws Exception {
                return zhiyueModel.mpApply(groupId);
            }
        }.setCallback(callback).execute();
    }

    /**
     * Leaves the group.
     */
    public void exitGroup(final String groupId, final String type, ActionTask.ActionCallback callback) {
        new ActionTask() {
            @Override
            protected ActionMessage doAction() throws Exception {
                return zhiyueModel.mpDelete(groupId, type);
            }
        }.setCallback(callback).execute();
    }

    /**
     * Turns the group's pushes on ("1") or off ("0").
     */
    public void setPushEnabled(final String groupId, final String enabled, ActionTask.ActionCallback callback) {
        new ActionTask() {
            @Override
            protected ActionMessage doAction() throws Exception {
                return zhiyueModel.mpSetPushUrl(groupId, enabled);
            }
        }.setCallback(callback).execute();
    }

    /**
     * The group's members; with members already shown, the next page is added to them.
     */
    public void loadMembers(final String groupId, final DiscoverUsers users, final UsersCallback callback) {
        new AsyncQueryTask<DiscoverUsers>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // users is the list the caller already holds, and the manager uses it to fetch the
                // next page. The third argument is always null here. The callback receives
                // whatever the manager returns.
                result.result = zhiyueModel.getMpMembersManager().load(groupId, users, null);
            }
        }.setCallback(new AsyncQueryTask.QueryCallback<DiscoverUsers>() {
            @Override
            public void onBegin() {
                callback.onBegin();
            }

            @Override
            public void handle(Exception e, DiscoverUsers result, int count) {
                callback.onUsersResult(e, result);
            }
        }).execute();
    }

    public interface SuccessCallback {
        void success();
    }

    /**
     * A group request answered with the group, or with an action message.
     */
    public static abstract class TaskCallback implements ActionTask.ActionCallback {
        @Override
        public void onBegin() {
        }

        @Override
        public void handle(Exception e, ActionMessage message) {
        }

        public abstract void handle(Exception e, GroupMeta group);
    }

    /**
     * Adds no members to TaskCallback.
     */
    public static abstract class GroupMetaCallback extends TaskCallback {
    }

    /**
     * onBegin is optional, and only onUsersResult must be implemented.
     */
    public static abstract class UsersCallback {
        public void onBegin() {
        }

        public abstract void onUsersResult(Exception e, DiscoverUsers users);
    }
}
