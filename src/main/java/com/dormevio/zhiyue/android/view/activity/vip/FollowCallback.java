/*
 * Updates the profile UI around FollowManager's async follow request. onBegin starts the loading
 * indicator if there is one and makes the follow button unclickable, so taps are ignored while the
 * request runs. handle makes the button clickable again and stops the indicator. On failure it
 * toasts the best available message. On success it flips the fragment's followed flag, refreshes
 * the follow state and opens each red packet whose source type is 1.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.utils.RedPacketOpener;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.FollowManager;

class FollowCallback extends FollowManager.FollowActionCallback {
    final FollowClickListener owner;
    FollowCallback(FollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onBegin() {
        if (owner.owner.loadingIndicator != null)
            owner.owner.loadingIndicator.startLoading();

        owner.owner.followButton.setClickable(false);
    }

    @Override
    public void handle(Exception e, ActionMessage actionMessage) {
        owner.owner.followButton.setClickable(true);
        if (owner.owner.loadingIndicator != null)
            owner.owner.loadingIndicator.stopLoading();
        if (e != null || actionMessage.getCode() != 0) {
            // Messages take this priority: a non-blank server message first, then the exception's
            // message, then error_unknown. For example, an exception with message "timeout" and a
            // null actionMessage gives "timeout".
            String msg = owner.owner.activity.getString(R.string.error_unknown);
            msg = (e != null) ? e.getMessage() : msg;
            msg = actionMessage != null
                    && StringUtils.isNotBlank(actionMessage.getMessage()) ? actionMessage
                    .getMessage() : msg;
            ToastUtils.show(owner.owner.activity, msg);
        } else {
            owner.owner.followed = owner.owner.followed ? false
                    : true;
            owner.owner.updateFollowState();
            // Each packet with source type 1 is opened. The red packet view is hidden once any
            // such packet has been opened.
            if (owner.owner.redPackets != null && owner.owner.redPackets.size() > 0)
                for (RedPacketData redPackage : owner.owner.redPackets) {
                    if (redPackage.getSourceType() == 1) {
                        new RedPacketOpener(owner.owner.activity)
                                .open(redPackage);
                        owner.owner.redPacketView.setVisibility(View.GONE);
                    }

                }

        }
    }

}
