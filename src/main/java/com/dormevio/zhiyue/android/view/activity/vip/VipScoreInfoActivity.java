/*
 * Shows the user's score details, with the body hidden while ActionRequest.loadScore runs and a
 * ScoreLoadCallback taking the result.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.order.ActionRequest;

public class VipScoreInfoActivity extends FrameActivityBase {

    public static void start(Activity from) {
        Intent intent = new Intent(from, VipScoreInfoActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_score_info);

        initHeader(true);

        ZhiyueApplication app = (ZhiyueApplication) getApplication();

        // Hidden before the request starts.
        findViewById(R.id.lay_body).setVisibility(View.GONE);

        new ActionRequest(app.getModel()).loadScore(app.isHnavEnabled(), app.isNaviStyleOne(),
                new ScoreLoadCallback(this, app));
    }
}
