/*
 * Entry screen of the jiaoyou feature, wrapping a JiaoyouManager built on the layout's root view.
 * Callers pass either a ClipMeta under "CLIP_ID" or a GUIDE flag. onCreateContent reads both,
 * gives the manager the clip and the flag, and initialises it. Resume, destroy and activity
 * results are forwarded to the manager, each behind a null check.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.feed.JiaoyouManager;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.gyf.barlibrary.ImmersionBar;

/**
 * Describe: 交友主界面
 */
public class JiaoYouMainActivity extends ZhiyueSlideActivity {

    private ClipMeta clipMeta;
    JiaoyouManager mainModule;
    private boolean guide;

    /**
     * Stores the whole ClipMeta under the key "CLIP_ID", from which onCreateContent reads it back
     * with getSerializableExtra.
     */
    public static final void startWithClip(Context context, ClipMeta clipMeta) {
        Intent intent = new Intent(context, JiaoYouMainActivity.class);
        intent.putExtra("CLIP_ID", clipMeta);
        context.startActivity(intent);
    }

    /**
     * Launches without a clip, so the manager receives a null clipMeta, with the guide flag true.
     */
    public static final void start(Context context) {
        Intent intent = new Intent(context, JiaoYouMainActivity.class);
        intent.putExtra("GUIDE", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        // Unlike the other screens in this package, it sets up no sliding menu and no header back
        // listener.
        setContentView(R.layout.layout_jiaoyou_main);
        clipMeta = (ClipMeta) getIntent().getSerializableExtra("CLIP_ID");
        // Defaults to false when the screen is launched by startWithClip.
        guide = getIntent().getBooleanExtra("GUIDE", false);
        mainModule = new JiaoyouManager(this, findViewById(R.id.ll_ljm_root), clipMeta, true);
        // The flag is set before init runs, so init sees it.
        mainModule.setGuide(guide);
        mainModule.init(savedInstanceState, null);
    }

    @Override
    public void setupImmersionBar() {
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.fitsSystemWindows(true).statusBarColor(R.color.bg_white).statusBarDarkFont(true).keyboardMode(512).init();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mainModule != null) {
            mainModule.refresh(null, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mainModule != null) {
            mainModule.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mainModule != null) {
            mainModule.onActivityResult(requestCode, resultCode, data);
        }
    }
}
