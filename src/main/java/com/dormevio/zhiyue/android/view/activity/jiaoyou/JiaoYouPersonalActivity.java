/*
 * Personal page for one user. startForUser stores the user id under "clipId", and the activity
 * hands the intent to JiaoYouPersonalModule. That module does the loading, refreshes on every
 * resume, receives activity results and is released on destroy. The header back button uses
 * PersonalBackClickListener.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 个人中心主界面
 */
public class JiaoYouPersonalActivity extends ZhiyueSlideActivity {

    private JiaoYouPersonalModule personalModule;

    /**
     * The uid is stored under the key "clipId"; there is no separate user key.
     */
    public static void startForUser(Context from, String uid) {
        Intent intent = new Intent(from, JiaoYouPersonalActivity.class);
        intent.putExtra("clipId", uid);
        from.startActivity(intent);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);

        setContentView(R.layout.activity_jiao_you_personal);
        super.initSlidingMenu();
        slidingMenu.setTouchModeAbove(0);

        personalModule = new JiaoYouPersonalModule(this);
        // init receives the launch intent, so the module gets the uid extra.
        personalModule.init(savedInstanceState, getIntent());

        findViewById(R.id.header_finish).setOnClickListener(new PersonalBackClickListener(this));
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
        // The module is null-checked here and in the other lifecycle forwards in case it was never
        // created.
        if (personalModule != null) {
            personalModule.refresh(null, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (personalModule != null) {
            personalModule.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (personalModule != null) {
            personalModule.onActivityResult(requestCode, resultCode, data);
        }
    }
}
