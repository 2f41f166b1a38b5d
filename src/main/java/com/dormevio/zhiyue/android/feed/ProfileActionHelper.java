/*
 * Drives the bottom bar of another user's profile page. When the viewer returns from login, it
 * finishes what they tapped: an agree, or the start of a private chat.
 */
package com.dormevio.zhiyue.android.feed;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;

/**
 * The actions at the bottom of another user's profile, whose header (UserProfileFragment) holds
 * the follow control and the chat button. A viewer sent to log in comes back with request 2 from
 * the header's agree, request 3 to chat.
 */
public class ProfileActionHelper {
    final Activity activity;
    final View rootView;
    final String userId;
    final String source;
    final User user;

    public ProfileActionHelper(Activity activity, View rootView, String userId, String source, User user) {
        this.activity = activity;
        this.rootView = rootView;
        this.userId = userId;
        this.source = source;
        this.user = user;
    }

    public void setEnabled(boolean enabled) {
        // GONE removes the bar from the layout entirely, rather than leaving empty space.
        rootView.findViewById(R.id.ll_ou_bottom).setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Agrees with the user, as the header's agree asked before the login.
     */
    public void handleRequest2Result() {
        // Simulating a tap runs the agree view's own click handler, so the agree follows the same
        // path as a direct tap.
        rootView.findViewById(R.id.tv_loph_agree).performClick();
    }

    /**
     * Opens the private chat with the user.
     */
    public void handleRequest3Result() {
        // Requires user to be non-null, because its name is the chat title.
        ChattingStarter.startPrivateChatting(activity, user.getName(), userId);
    }

    public void release() {
    }
}
