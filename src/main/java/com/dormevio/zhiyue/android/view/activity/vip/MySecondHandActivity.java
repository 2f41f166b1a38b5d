/*
 * Opens the 我的二手 screen. start launches the activity, and onCreate inflates the shared
 * profile-follow layout, sets up the sliding menu and header title, then places a
 * MySecondHandFragment with an empty trade type into the content frame.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;

/**
 * Hosts MySecondHandFragment with all of the user's second-hand posts.
 */
public class MySecondHandActivity extends FrameActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MySecondHandActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_follow);
        super.initSlidingMenu();
        ((TextView) findViewById(R.id.header_title)).setText("我的二手");
        // The fragment is added only if the activity is not already finishing, and
        // commitAllowingStateLoss keeps the commit from throwing if state was already saved.
        if (!isFinishing()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fl_pf_content, MySecondHandFragment.newInstance(""));
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
