/*
 * Edits a short self-description of at most 15 characters, prefilled from the desc extra, on a
 * sliding page. initActivity wires the input and its SkillDescLengthWatcher with the length
 * counter. It also wires the submit button to SkillDescSaveClickListener and the back button to a
 * close listener, then reports an open action through the model. saveSkillDesc() sends the text to
 * the model with a SkillDescSaveCallback. onSkillDescSaved() returns the text under the job extra
 * with RESULT_OK and closes the page.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;
import com.dormevio.zhiyue.android.view.widget.AutoHideSoftInputEditView;

public class WhatICanDoActivity extends ZhiyueSlideActivity {

    /**
     * Extra key shared by start() and initActivity for the prefilled text.
     */
    private static String DESC = "desc";

    AutoHideSoftInputEditView skillDescInput;
    TextView lengthCounter;
    ZhiyueModel zhiyueModel;
    TextView saveButton;
    private String desc;

    /**
     * Starts the page for a result; desc prefills the input, and the saved text comes back to the
     * caller's onActivityResult.
     */
    public static void start(Activity context, int requestCode, String desc) {
        Intent intent = new Intent(context, WhatICanDoActivity.class);
        intent.putExtra(DESC,desc);

        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState);
        setContentView(R.layout.activity_i_can_do);
        super.initSlidingMenu();

        desc = getIntent().getStringExtra(DESC);
        skillDescInput = (AutoHideSoftInputEditView) findViewById(R.id.ev_aicd_title);
        skillDescInput.setText(desc);
        // Limits input to 15 characters; the counter view next to it is updated by
        // SkillDescLengthWatcher.
        ViewUtils.setMaxLength(skillDescInput, 15);
        lengthCounter = (TextView) findViewById(R.id.tv_aicd_title_num);
        saveButton = (TextView) findViewById(R.id.tv_hnw_title_right);
        saveButton.setTextColor(getResources().getColor(R.color.iOS7_b));
        saveButton.setText("提交");

        saveButton.setClickable(false);
        saveButton.setOnClickListener(new SkillDescSaveClickListener(this));

        findViewById(R.id.iv_amw_back).setOnClickListener(new WhatICanDoCloseClickListener(this));
        ((TextView) findViewById(R.id.tv_amw_title)).setText("告诉大家我是做什么的");
        skillDescInput.addTextChangedListener(new SkillDescLengthWatcher(this));

        zhiyueModel = ZhiyueApplication.getInstance().getModel();
        // Records a skillDesc_open click action for this page through the model.
        zhiyueModel.userClickAction(this, "skillDesc_open", new com.okhttplib.a.e<>());
    }

    /**
     * The intent names VipInfoActivityV2 but is used only as result data; the text travels as the
     * job extra.
     */
    final void onSkillDescSaved(final String job) {
        Intent intent = new Intent(this, VipInfoActivityV2.class);
        intent.putExtra("job", job);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    final void saveSkillDesc(final String job) {
        // The same job string goes both to the model request and to SkillDescSaveCallback.
        zhiyueModel.skillDesc(this, job, new SkillDescSaveCallback(this, job));
    }
}
