/*
 * Sends the reminder setting to the server whenever the switch is toggled, passing "0" when turned
 * on and "1" when turned off. RemindOnCallback or RemindOffCallback then puts the switch back if
 * the request fails.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.view.order.ActionRequest;
import com.dormevio.zhiyue.android.view.widget.SwitchView;

class RemindSwitchListener implements SwitchView.SwitchListener {
    final VipSignInActivity activity;

    RemindSwitchListener(VipSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchOn() {
        new ActionRequest(activity.zhiyueModel).setSignRemind("0", new RemindOnCallback(this));
    }

    @Override
    public void onSwitchOff() {
        new ActionRequest(activity.zhiyueModel).setSignRemind("1", new RemindOffCallback(this));
    }
}
