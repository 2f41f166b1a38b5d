/*
 * Hosts the password login screen, with the actual UI and logic delegated to a VipLoginPage. The
 * activity forwards resume, activity results, finish and the header right button to that page, and
 * plays a bottom-to-top fade when it opens and closes. startForResult builds the intent with a
 * "HAS_SNS" flag and records a tracking event.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TrackingConstants.ActionSource;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.gyf.barlibrary.ImmersionBar;

public class VipPassWordLoginActivity extends FrameActivity {

    /**
     * Created in onCreate; every later lifecycle method here uses it.
     */
    VipLoginPage loginController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_login);

        loginController = new VipLoginPage(getActivity());

        // If the page cannot inflate its view, the activity closes at once; otherwise the enter
        // animation plays.
        if (!loginController.inflateViewStub(savedInstanceState, null))
            finish();
        else
            overridePendingTransition(R.anim.fade_in_bottom_to_top_300,
                    R.anim.fade_out_top_to_bottom_300);
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Clears any loading indicator when the screen returns to the foreground.
        loginController.setLoading(null, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results go only to the login page; super is not called here.
        loginController.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {


        // The page finishes first, then the activity, and then the exit animation is set.
        loginController.finish();
        super.finish();
        overridePendingTransition(R.anim.fade_in_bottom_to_top_300,
                R.anim.fade_out_top_to_bottom_300);

    }

    public static void startForResult(Activity activity, final boolean hasSnsLogin,
                                      final int requestCode) {

        activity.startActivityForResult(makeIntent(activity, hasSnsLogin), requestCode);
        // The tracking event is sent after the launch, with source type OTHER and an empty label.
        EventTracker.track(ActionSource.build(ActionSource.ActionSourceType.OTHER, ""));
    }

    private static Intent makeIntent(final Context context, final boolean hasSnsLogin) {

        return buildIntent(context, null, hasSnsLogin);
    }

    /**
     * Puts "PHONE" only for a non-blank number, but "HAS_SNS" always; makeIntent passes null, so
     * the start path here never sets "PHONE".
     */
    private static Intent buildIntent(final Context context, final String phoneNum,
                                      final boolean hasSnsLogin) {

        final Intent intent = new Intent(context, VipPassWordLoginActivity.class);
        if (StringUtils.isNotBlank(phoneNum)) {
            intent.putExtra("PHONE", phoneNum);
        }
        intent.putExtra("HAS_SNS", hasSnsLogin);
        return intent;
    }

    public void btnActionHeaderRight0(View v) {
        loginController.btnActionHeaderRight0();
    }

    @Override
    public void initImmersionBar() {
        // The immersion bar is set up only where a dark status-bar font is supported, giving a
        // light bar with dark icons.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.keyboardEnable(false, 32)
                    .statusBarColor(R.color.iOS7_l__district).statusBarDarkFont(true).init();
        }
    }
}
