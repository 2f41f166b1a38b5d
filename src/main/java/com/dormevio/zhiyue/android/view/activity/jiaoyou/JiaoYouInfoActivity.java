/*
 * Profile form screen for the jiaoyou feature, opened for a result. Callers pass either only a
 * clipId, for a new profile, or existing profile data plus clipId, for an edit. Whether "data" is
 * present sets the title and isNewProfile, which SaveClickListener reads to decide whether to
 * confirm a gender choice. Form handling, refresh on resume, cleanup and activity results are
 * delegated to JiaoYouInfoModule, which receives the launch intent.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.gyf.barlibrary.ImmersionBar;

import java.io.Serializable;

/**
 * 更新资料界面
 */
public class JiaoYouInfoActivity extends ZhiyueSlideActivity {

    private TextView tvTitle;
    /**
     * True when launched without "data". It is set before the save button is wired, so
     * SaveClickListener always sees the final value.
     */
    boolean isNewProfile = false;
    JiaoYouInfoModule infoModule;

    /**
     * Opens the screen without "data", which makes it a new-profile form.
     */
    public static void startWithClipId(Activity from, String clipId, int requestCode) {
        Intent intent = new Intent(from, JiaoYouInfoActivity.class);
        intent.putExtra("clipId", clipId);
        from.startActivityForResult(intent, requestCode);
    }

    /**
     * The bean travels as an extra and is read back with getSerializableExtra, so its presence
     * marks the screen as an edit.
     */
    public static void startForEdit(Activity from, JiaoyouItemsBean data, String clipId, int requestCode) {
        Intent intent = new Intent(from, JiaoYouInfoActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("clipId", clipId);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);

        setContentView(R.layout.activity_jiao_you_info);
        super.initSlidingMenu();
        slidingMenu.setTouchModeAbove(0);

        Serializable data = getIntent().getSerializableExtra("data");
        tvTitle = findViewById(R.id.header_title);
        if (data == null) {
            tvTitle.setText("完善我的交友资料");
            isNewProfile = true;
        } else {
            tvTitle.setText("修改资料");
            isNewProfile = false;
        }
        // The module is created after the title and flag are set, and it receives the intent so it
        // can read "data" and "clipId".
        infoModule = new JiaoYouInfoModule(this);
        infoModule.init(savedInstanceState, getIntent());

        findViewById(R.id.ajui_tv_ok).setOnClickListener(new SaveClickListener(this));
        findViewById(R.id.header_finish).setOnClickListener(new InfoBackClickListener(this));
    }

    @Override
    public void setupImmersionBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(true).init();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null checks cover lifecycle calls that arrive when the module was never created.
        if (infoModule != null) {
            infoModule.refresh(null, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (infoModule != null) {
            infoModule.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike onResume and onDestroy, this forwards without a null check, so infoModule must
        // exist whenever a result arrives.
        infoModule.onActivityResult(requestCode, resultCode, data);
    }
}
