/*
 * Menu action keyed "skillDetail". It opens WhatICanDoActivity with the current user's skill
 * description, or VipLoginActivity when the user is anonymous.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;

public class SkillDetailEntry extends MenuAction {
    static int typeId = 0;
    Activity activity;
    private ZhiyueModel zhiyueModel;

    /**
     * Activity results are ignored by this action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public SkillDetailEntry(Activity activity) {
        super("skillDetail", typeId);
        this.activity = activity;
        // Only the model is captured here. execute asks it for the user each time it runs, so it
        // sees whichever user the model holds at that moment.
        this.zhiyueModel = ZhiyueApplication.getInstance().getModel();
    }

    @Override
    public void execute() {
        if (this.zhiyueModel.getUser().isAnonymous()) {
            VipLoginActivity.start(this.activity);
            return;
        }
        // 505 is passed through to WhatICanDoActivity.start together with the skill description.
        WhatICanDoActivity.start(this.activity, 505, this.zhiyueModel.getUser().getSkillDesc());
    }
}
