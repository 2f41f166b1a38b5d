/*
 * Reports the server's answer to the block request that BlockUserCallback starts. Success needs no
 * exception, a non-null action message and code 0. It then toasts, flips the fragment's
 * blacklisted flag, refreshes its blacklist state and relabels the blacklist text. On failure it
 * shows the server message if that is non-blank, and otherwise a fixed retry message.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.BlacklistManager;

class BlockResultCallback implements BlacklistManager.BlacklistCallback {
    final BlockUserCallback owner;
    BlockResultCallback(BlockUserCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BlacklistManager.BlacklistResult blacklistResult) {
        if (blacklistResult.e == null
                && blacklistResult.actionMessage != null
                && blacklistResult.actionMessage.getCode() == 0) {
            ToastUtils.show(
                    owner.owner.owner.activity,
                    "屏蔽成功。你不会再看到该作者的帖子和消息。");
            // The chain owner.owner.owner is the fragment: BlockUserCallback, then
            // BlacklistClickListener, then UserProfileFragment.
            owner.owner.owner.blacklisted = owner.owner.owner.blacklisted ? false
                    : true;
            owner.owner.owner.updateBlacklistState();
            // The label follows the flag as just flipped, so true shows the remove text and false
            // shows the add text.
            owner.owner.owner.blacklistText
                    .setText(owner.owner.owner.blacklisted ? "取消黑名单"
                            : "加入黑名单");
        } else {
            if (blacklistResult.actionMessage != null
                    && StringUtils.isNotBlank(blacklistResult.actionMessage
                    .getMessage()))
                ToastUtils.show(owner.owner.owner.activity,
                        blacklistResult.actionMessage.getMessage());
            else
                ToastUtils.show(owner.owner.owner.activity,
                        "屏蔽失败。请稍后重试。");
        }
    }
};
