/*
 * Hosts PersonCenterFragment in a container under the my_service title and colours the status bar
 * with ImmersionBar. The fragment is added only on a fresh start.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.fragment.subject.PersonCenterFragment;
import com.gyf.barlibrary.ImmersionBar;

/**
 * 内容: 我的收藏
 */
public class ServiceMyStorageActivity extends BaseServiceActivity {

    /**
     * 打开我的收藏页面
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ServiceMyStorageActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_service_storage);
        setTitleResource(R.string.my_service);
        // After recreation the fragment manager restores the fragment on its own, so adding it
        // again here would stack a duplicate.
        if (savedInstanceState == null) {
            addStorageFragment();
        }
    }

    /**
     * 添加fragment
     */
    private void addStorageFragment() {
        PersonCenterFragment fragment = PersonCenterFragment.newInstance();
        // commitAllowingStateLoss lets the add go through even if the state has already been
        // saved.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_lss_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // fitsSystemWindows keeps the layout below the coloured status bar.
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.iOS7_d__district)
                .init();
    }
}
