/*
 * Reports the server's answer to the unblock request that AddBlacklistCallback starts. Success is
 * a non-null action message with code 0. It then toasts, flips the fragment's blacklisted flag,
 * refreshes its state and relabels the blacklist text. Otherwise it toasts the result's message,
 * or a fixed fallback when that message is blank.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.BlacklistManager;

class RemoveBlacklistResultCallback implements BlacklistManager.BlacklistCallback {
    final AddBlacklistCallback owner;
    RemoveBlacklistResultCallback(AddBlacklistCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BlacklistManager.BlacklistResult blacklistResult) {
        // Unlike BlockResultCallback, this check does not look at the exception field; a code-0
        // message alone counts as success.
        if (blacklistResult.actionMessage != null
                && blacklistResult.actionMessage.getCode() == 0) {
            ToastUtils.show(owner.owner.owner.activity,
                    "取消屏蔽成功");
            owner.owner.owner.blacklisted = owner.owner.owner.blacklisted ? false
                    : true;
            owner.owner.owner.updateBlacklistState();
            owner.owner.owner.blacklistText
                    .setText(owner.owner.owner.blacklisted ? "取消黑名单"
                            : "加入黑名单");
        } else {
            // The error text comes from the result's own getMessage, not from its action message.
            String err = blacklistResult.getMessage();
            if (StringUtils.isNotBlank(err))
                ToastUtils.show(owner.owner.owner.activity, err);
            else
                ToastUtils.show(owner.owner.owner.activity,
                        "未知错误");
        }
    }
}
