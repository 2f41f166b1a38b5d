/*
 * Reacts to the outcome of a follow request started from the user-info header. onBegin puts the
 * follow button into a loading state. handle then decides between success and failure, swaps which
 * of the owner's contact and call-creator layouts is visible, and shows a toast. All view access
 * goes through the click listener's owner, so this callback must be built with the listener whose
 * owner holds those views.
 */
package com.dormevio.zhiyue.android.view.activity.header;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.FollowManager;

/**
 * Drives the header during a follow request. On success the call-creator layout replaces the
 * contact layout; on any failure the contact layout comes back.
 */
class UserInfoBinderFollowCallback extends FollowManager.FollowActionCallback {
    /**
     * This gives access both to the owner's views and to the activity that serves as the toast
     * context.
     */
    final UserInfoBinderFollowClickListener clickListener;

    UserInfoBinderFollowCallback(UserInfoBinderFollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBegin() {
        // Every path in handle clears this loading state again.
        clickListener.owner.followButton.setLoading(true);
    }

    @Override
    public void handle(Exception e, ActionMessage msg) {
        // An exception, a null message and a non-zero code are all failures. Each gets the same
        // toast and the same layout reset.
        if (e != null) {
            // The toast uses the listener's activity as its context, not the owner.
            ToastUtils.show(clickListener.activity, "关注失败，请重新关注");
            clickListener.owner.contactLayout.setVisibility(View.VISIBLE);
            clickListener.owner.callCreatorLayout.setVisibility(View.GONE);
            clickListener.owner.followButton.setLoading(false);
            return;
        }
        if (msg == null) {
            ToastUtils.show(clickListener.activity, "关注失败，请重新关注");
            clickListener.owner.contactLayout.setVisibility(View.VISIBLE);
            clickListener.owner.callCreatorLayout.setVisibility(View.GONE);
            clickListener.owner.followButton.setLoading(false);
            return;
        }
        // Code 0 is the only success value.
        if (msg.getCode() == 0) {
            ToastUtils.show(clickListener.activity, "关注成功");
            clickListener.owner.callCreatorLayout.setVisibility(View.VISIBLE);
            clickListener.owner.contactLayout.setVisibility(View.GONE);
            clickListener.owner.followButton.setLoading(false);

            // Records the follow on the card's creator. The check is needed because card, article
            // or creator may be null.
            if (clickListener.owner.card != null && clickListener.owner.card.getArticle() != null
                    && clickListener.owner.card.getArticle().getCreator() != null) {
                // The follow is written as 1 into the card's in-memory creator model.
                clickListener.owner.card.getArticle().getCreator().setFollowing(1);
            }

            return;
        }
        // This is reached when the message exists but its code is not 0; for example, code 1 takes
        // this failure path.
        ToastUtils.show(clickListener.activity, "关注失败，请重新关注");
        clickListener.owner.contactLayout.setVisibility(View.VISIBLE);
        clickListener.owner.callCreatorLayout.setVisibility(View.GONE);
        clickListener.owner.followButton.setLoading(false);
    }

}
