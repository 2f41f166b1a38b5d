package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.UserFollowManager;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource.ActionSourceType;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

/**
 * The follow and chat buttons at the bottom of another user's profile. A viewer who is not
 * logged in is sent to log in first: request 2 comes back to follow, request 3 to chat.
 */
public class ProfileActionHelper {
    final Activity activity;
    final View rootView;
    final String userId;
    final String source;
    final User user;
    final ZhiyueModel zhiyueModel;
    final TextView followButton;
    final TextView chatButton;
    FollowTask followTask;

    public ProfileActionHelper(Activity activity, View rootView, String userId, String source, User user) {
        this.activity = activity;
        this.rootView = rootView;
        this.userId = userId;
        this.source = source;
        this.user = user;
        this.zhiyueModel = ZhiyueApplication.getInstance().getModel();
        followButton = (TextView) rootView.findViewById(R.id.tv_ou_follow);
        chatButton = (TextView) rootView.findViewById(R.id.tv_ou_chat);
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zhiyueModel.isUserAnonymous()) {
                    VipLoginActivity.startForResult(ProfileActionHelper.this.activity, 2,
                            ActionSourceType.OTHER, ProfileActionHelper.this.userId);
                } else {
                    handleRequest2Result();
                }
            }
        });
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zhiyueModel.isUserAnonymous()) {
                    VipLoginActivity.startForResult(ProfileActionHelper.this.activity, 3,
                            ActionSourceType.OTHER, ProfileActionHelper.this.userId);
                } else {
                    handleRequest3Result();
                }
            }
        });
        showFollowing();
    }

    public void setEnabled(boolean enabled) {
        rootView.findViewById(R.id.ll_ou_bottom).setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Follows the user, or stops following when already following.
     */
    public void handleRequest2Result() {
        if (followTask == null) {
            followTask = new FollowTask(!user.isFollowing());
            followTask.execute();
        }
    }

    /**
     * Opens the private chat with the user.
     */
    public void handleRequest3Result() {
        ChattingStarter.startPrivateChatting(activity, user.getName(), userId);
    }

    public void release() {
        if (followTask != null) {
            followTask.cancel(true);
            followTask = null;
        }
    }

    void showFollowing() {
        followButton.setText(user.isFollowing() ? "已关注" : "关注");
    }

    class FollowTask extends AsyncTask<Void, Void, ActionMessage> {
        final boolean follow;

        FollowTask(boolean follow) {
            this.follow = follow;
        }

        @Override
        protected ActionMessage doInBackground(Void... params) {
            try {
                UserFollowManager manager = zhiyueModel.getUserFollowManager();
                return follow ? manager.follow(UserFollowManager.TYPE_USER, userId)
                        : manager.unFollow(UserFollowManager.TYPE_USER, userId);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(ActionMessage result) {
            followTask = null;
            if (result != null && result.getCode() == 0) {
                user.setFollowing(follow);
                showFollowing();
            } else {
                ToastUtils.show(activity, result != null ? result.getMessage() : "操作失败");
            }
        }
    }
}
