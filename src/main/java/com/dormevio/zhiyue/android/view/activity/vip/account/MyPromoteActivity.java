/*
 * Shows two promotion entries, follow and agree, and loads the user's red packet status so their
 * text can be filled in. The layout views are bound first, each entry and header button gets its
 * own listener class, and then the status request is sent with MyPromoteStatsCallback. When a
 * sub-screen started under request code 1 or 2 returns RESULT_OK, the matching red packet list
 * opens and the status is fetched again.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.MyRedPackageListActivity;
import com.gyf.barlibrary.ImmersionBar;

public class MyPromoteActivity extends FrameActivity {
    RelativeLayout followLayout, agreeLayout;
    TextView followText, agreeText;
    /**
     * Request codes matched in onActivityResult: 1 belongs to the follow entry and 2 to the agree
     * entry.
     */
    int requestFollow = 1, requestAgree = 2;
    /**
     * Holds red packet status data for this screen; it is not assigned in this class.
     */
    MyRedPacketMeta redPacketMeta;

    @Override
    protected void onCreateFrame(Bundle savedInstanceState) {
        super.onCreateFrame(savedInstanceState);
        setContentView(R.layout.activity_my_promote);
        super.setSlidingMenuEnabled(true);
        // initView must run before loadRedPacketStatus so the text views exist when the status
        // callback updates them.
        initView();
        setTitleText("推广新玩法");
        loadRedPacketStatus();
    }

    private void loadRedPacketStatus() {
        ZhiyueApplication.instance.getModel().toCheckRedPacketMine(this, new MyPromoteStatsCallback(this));
    }

    private void initView() {
        followLayout = (RelativeLayout) findViewById(R.id.fl_my_promote_follow);
        agreeLayout = (RelativeLayout) findViewById(R.id.fl_my_promote_agree);
        followText = (TextView) findViewById(R.id.tv_my_promote_follow);
        agreeText = (TextView) findViewById(R.id.tv_my_promote_agree);
        followLayout.setOnClickListener(new MyPromoteFollowClickListener(this));
        agreeLayout.setOnClickListener(new MyPromoteLikeClickListener(this));
        findViewById(R.id.btn_header_finish).setOnClickListener(new MyPromoteFinishListener(this));
        findViewById(R.id.btn_header_left).setOnClickListener(new MyPromoteCloseListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Type 1 opens the follow list and type 2 the agree list, and
        // the status is reloaded so both entries reflect the change.
        if (requestCode == requestFollow && resultCode == Activity.RESULT_OK) {
            MyRedPackageListActivity.start(getActivity(), 1);
            loadRedPacketStatus();
        } else if (requestCode == requestAgree && resultCode == Activity.RESULT_OK) {
            MyRedPackageListActivity.start(getActivity(), 2);
            loadRedPacketStatus();
        }
    }

    @Override
    public void initImmersionBar() {
        // On devices without dark status-bar font support, the immersion bar is never configured
        // and immersionBar keeps whatever value it had.
        if (ImmersionBar.isSupportStatusBarDarkFont()){
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.iOS7_h__district)
                    .statusBarDarkFont(true)//黑色字体
                    .init();
        }
    }
}
