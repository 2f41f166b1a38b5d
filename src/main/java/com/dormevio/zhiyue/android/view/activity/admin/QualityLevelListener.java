/*
 * When a quality level is picked in the wheel popup, shows its name on the sale screen and stores
 * both its id and name on draft2. The displayed text and the draft values change together.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.widget.RadiusWheelPopup;

/**
 * 选中成色时
 * 
 */
class QualityLevelListener implements RadiusWheelPopup.IdNameSelectListener {
    private final SecondHandSaleTougaoActivity activity;

    QualityLevelListener(SecondHandSaleTougaoActivity jyTougaoActivity) {
        this.activity = jyTougaoActivity;
    }

    @Override
    public void onItemSelected(IdNameMeta meta) {
        activity.qualityLevelText.setText(meta.getName());
        activity.draft2.setQualityLevel(meta.getId());
        activity.draft2.setQualityLevelDesc(meta.getName());
    }
}
