/*
 * Settings screen of the feature. It opens without extras and delegates its work to
 * JiaoYouSettingModule, passing null as the module's second constructor argument and as init's
 * intent. The module is refreshed on every resume and released in onDestroy. Unlike the info, main
 * and personal screens, it forwards no activity results.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Describe: 设置
 */
public class JiaoYouSettingActivity extends ZhiyueSlideActivity {

    private JiaoYouSettingModule settingModule;

    /**
     * Takes no extras, because the module is given no intent.
     */
    public static void start(Context from) {
        Intent intent = new Intent(from, JiaoYouSettingActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.activity_jiao_you_setting);
        super.initSlidingMenu();
        slidingMenu.setTouchModeAbove(0);

        settingModule = new JiaoYouSettingModule(this, null);
        settingModule.init(savedInstanceState, null);

        findViewById(R.id.header_finish).setOnClickListener(new SettingBackClickListener(this));
    }

    @Override
    public void setupImmersionBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).keyboardMode(512).init();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes the same refresh(null, true) call on resume as the other screens in this package.
        if (settingModule != null) {
            settingModule.refresh(null, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (settingModule != null) {
            settingModule.onDestroy();
        }
    }
}
