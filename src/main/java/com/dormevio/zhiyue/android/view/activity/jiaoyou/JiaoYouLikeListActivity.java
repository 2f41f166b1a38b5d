/*
 * Shows one list of like relationships, chosen by the integer "type" extra (1 to 6, default 1).
 * onCreateContent sets the header and empty-state text for that type, then hands the intent to
 * JiaoYouLikeListModule. The module loads the list, refreshes it on each resume and is released in
 * onDestroy.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 点赞列表界面
 */
public class JiaoYouLikeListActivity extends ZhiyueSlideActivity {

    private JiaoYouLikeListModule likeModule;

    /**
     * Starts without expecting a result; type selects the list and labels as handled in
     * onCreateContent.
     */
    public static void startWithType(Context from, int type) {
        Intent intent = new Intent(from, JiaoYouLikeListActivity.class);
        intent.putExtra("type", type);
        from.startActivity(intent);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);

        setContentView(R.layout.activity_jiao_you_like_list);
        super.initSlidingMenu();
        slidingMenu.setTouchModeAbove(0);

        likeModule = new JiaoYouLikeListModule(this);

        findViewById(R.id.header_finish).setOnClickListener(new LikeListBackClickListener(this));
        TextView tvTitle = findViewById(R.id.header_title);
        TextView tvEmpty = findViewById(R.id.ajyll_tv_empty);

        switch (getIntent().getIntExtra("type", 1)) {
            case 1:
                tvTitle.setText("我喜欢的人");
                tvEmpty.setText("暂时没有喜欢的人");
                break;
            case 2:
                tvTitle.setText("喜欢我的人");
                tvEmpty.setText("暂时没有喜欢我的人");
                break;
            case 3:
                tvTitle.setText("我超级喜欢的人");
                tvEmpty.setText("暂时没有超级喜欢的人");
                break;
            case 4:
                tvTitle.setText("互相喜欢的人");
                tvEmpty.setText("暂时没有互相喜欢的人");
                break;
            case 5:
                tvTitle.setText("超级喜欢我的人");
                tvEmpty.setText("暂时没有超级喜欢我的人");
                break;
            case 6:
                tvTitle.setText("打招呼");
                tvEmpty.setText("暂时没有喜欢我的人");
                // Type 6 only changes the labels. The extra is rewritten to 2 before init, so the
                // module loads the same list as type 2. For example, type 6 shows the title "打招呼",
                // but the module sees 2.
                getIntent().putExtra("type", 2);
                break;
        }
        likeModule.init(savedInstanceState, getIntent());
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
        if (likeModule != null) {
            likeModule.refresh(null, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (likeModule != null) {
            likeModule.onDestroy();
        }
    }
}
