/*
 * Click handler for the message entry. It hides the new-message tip, opens
 * VipMessageCenterActivity for a result with REQUEST_HOME_NAV, and clears the stored new-message
 * flag for the current user and the owner's clip.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipMessageCenterActivity;

class VipMessageClickListener implements View.OnClickListener {
    final TopicPageController owner;

    VipMessageClickListener(TopicPageController topicPageController) {
        this.owner = topicPageController;
    }

    @Override
    public void onClick(View v) {
        owner.newMsgTip.setVisibility(View.GONE);
        VipMessageCenterActivity.startForResult(
                owner.getActivity(), FixNavActivity.REQUEST_HOME_NAV);
        owner.zhiyueModel.getAppCountsManager()
                .clearNewMsgFlag(
                        owner.zhiyueModel.getUserId(), owner.clipId);
    }
}
