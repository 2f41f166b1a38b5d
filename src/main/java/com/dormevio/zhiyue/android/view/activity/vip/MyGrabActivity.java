/*
 * Shows two tabs through the shared tab pager, each a MyGrabFragment. Type "0" is for grabs the
 * user started and "1" for grabs the user joined.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.Arrays;

/**
 * 我的抢楼: the grabs the user started and the grabs the user joined, one tab each.
 */
public class MyGrabActivity extends TabPagerActivity {
    /**
     * Same order as the two fragments passed to showTabs.
     */
    static final String[] TAB_TITLES = {"我发起的", "我参与的"};

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyGrabActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTabs(TAB_TITLES, Arrays.<Fragment>asList(MyGrabFragment.newInstance("0"), MyGrabFragment.newInstance("1")));
    }
}
