/*
 * Runnable that calls dismiss on its RewardDialog; showReward posts one two seconds after showing
 * the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

class DismissTask implements Runnable {
    final RewardDialog owner;

    DismissTask(RewardDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dismiss();
    }
}
