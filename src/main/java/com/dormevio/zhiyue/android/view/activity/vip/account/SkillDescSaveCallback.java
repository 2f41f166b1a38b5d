/*
 * Records a new skill description once the server call passes resp.alW(). The user object in
 * zhiyueModel gets the text, then the activity is told through onSkillDescSaved.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import java.io.IOException;

class SkillDescSaveCallback extends com.okhttplib.a.e {
    final WhatICanDoActivity activity;
    final String skillDesc;

    SkillDescSaveCallback(WhatICanDoActivity whatICanDoActivity, String skillDesc) {
        this.activity = whatICanDoActivity;
        this.skillDesc = skillDesc;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 resp) throws IOException {
        super.onResponse(resp);
        if (resp.alW()) {
            // skillDesc is the text captured when the request was built, not whatever the input
            // holds when the response arrives.
            this.activity.zhiyueModel.getUser().setSkillDesc(this.skillDesc);
            this.activity.onSkillDescSaved(this.skillDesc);
        }
    }

    @Override
    public Class parserResultBean() {
        return super.parserResultBean();
    }
}
