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

    public static abstract class GroupMetaCallback extends TaskCallback {
    }

    public static abstract class UsersCallback {
        public void onBegin() {
        }

        public abstract void onUsersResult(Exception e, DiscoverUsers users);
    }
}
