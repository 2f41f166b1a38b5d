/*
 * Updates the profile UI around an unfollow request that was confirmed in the dialog. onBegin
 * starts the loading indicator if there is one and makes the follow button unclickable. handle
 * makes the button clickable again and stops the indicator. It then either toasts an error or
 * flips the fragment's followed flag and refreshes the follow state.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.FollowManager;

class UnfollowCallback extends FollowManager.FollowActionCallback {
    final UnfollowConfirmListener owner;
    UnfollowCallback(UnfollowConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin() {
        // The chain owner.owner.owner is the fragment: UnfollowConfirmListener, then
        // UnfollowClickListener, then UserProfileFragment.
        if (owner.owner.owner.loadingIndicator != null)
            owner.owner.owner.loadingIndicator.startLoading();
        owner.owner.owner.followButton.setClickable(false);
    }

    @Override
    public void handle(Exception e, ActionMessage actionMessage) {
        owner.owner.owner.followButton.setClickable(true);
        if (owner.owner.owner.loadingIndicator != null)
            owner.owner.owner.loadingIndicator.stopLoading();
        // A null actionMessage with no exception also counts as failure and shows the
        // error_unknown text. Any non-blank server message still takes priority over the
        // exception's message.
        if (e != null || actionMessage == null || actionMessage.getCode() != 0) {
            String msg = owner.owner.owner.activity.getString(R.string.error_unknown);
            msg = (e != null) ? e.getMessage() : msg;
            msg = actionMessage != null
                    && StringUtils.isNotBlank(actionMessage.getMessage()) ? actionMessage
                    .getMessage() : msg;
            ToastUtils.show(owner.owner.owner.activity, msg);
        } else {
            owner.owner.owner.followed = owner.owner.owner.followed ? false
                    : true;
            owner.owner.owner.updateFollowState();
        }
    }
}
