/*
 * Base activity that runs creation through a chain of overridable hooks, tints the status bar, can
 * send anonymous users to login, and offers header and message helpers. onCreate hands off to
 * onCreateContent, each hook calls the next, and the chain ends in the empty onActivityCreate.
 * onPostCreate then runs a second chain that ends in setStatusBarImmersive(true). The ImmersionBar
 * made there is the one piece of shared state, and onDestroy releases it. The many header and
 * message methods are aliases: the header forms all reach initFrame, and the message forms reach
 * ToastUtils.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.message.IUmengCallback;

/**
 * Base of every screen of the app: header actions, status bar and messages.
 */
public class ZhiyueActivity extends FragmentActivity {

    /**
     * Set only by setStatusBarImmersive. It stays null if a subclass's override skips that call,
     * which is why onDestroy checks it.
     */
    protected ImmersionBar immersionBar;

    /**
     * Off unless a subclass calls enableLoginIntercept(true); it is read again on every onResume.
     */
    private boolean loginIntercept;

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hook chain runs after super.onCreate has restored the activity's saved state.
        onCreateContent(savedInstanceState);
    }

    /**
     * The screen's own creation step; each hook below hands on to the next, so a subclass
     * overrides the one it names and calls super to run the steps of the classes above it.
     */
    protected void onCreateContent(Bundle savedInstanceState) {
        onCreateImpl(savedInstanceState);
    }

    protected void onCreateImpl(Bundle savedInstanceState) {
        onCreateActivity(savedInstanceState);
    }

    protected void onCreateActivity(Bundle savedInstanceState) {
        initActivity(savedInstanceState);
    }

    protected void initActivity(Bundle savedInstanceState) {
        doCreate(savedInstanceState);
    }

    protected void doCreate(Bundle savedInstanceState) {
        onCreateInternal(savedInstanceState);
    }

    protected void onCreateInternal(Bundle savedInstanceState) {
        onCreateFrame(savedInstanceState);
    }

    protected void onCreateFrame(Bundle savedInstanceState) {
        onActivityCreate(savedInstanceState);
    }

    /**
     * End of the creation chain and empty here. A screen that overrides only this gets every
     * earlier hook as a plain pass-through.
     */
    protected void onActivityCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate and onStart, so the hooks have already set the content view before
        // the bar is tinted.
        setupStatusBar();
    }

    /**
     * Status bar tint once the screen's views exist; a subclass overrides one of these.
     */
    public void setupStatusBar() {
        initStatusBar();
    }

    public void initStatusBar() {
        setupImmersionBar();
    }

    public void setupImmersionBar() {
        initImmersionBar();
    }

    public void initImmersionBar() {
        // The default is dark font on a white status bar. A subclass can override any link of the
        // chain to pass false or to skip the tint.
        setStatusBarImmersive(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (loginIntercept) {
            ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
            // The check runs on every resume, so a logout elsewhere is caught when the user
            // returns. Login is required when there is no model, no user, or an anonymous user.
            // The screen starts login and finishes itself, so pressing back from login does not
            // return here.
            if (model == null || model.getUser() == null || model.getUser().isAnonymous()) {
                VipLoginActivity.start(this);
                finish();
            }
        }
    }

    protected void refreshData() {
    }

    /**
     * An action may run while the screen is still alive.
     */
    public boolean isAvailable() {
        // This turns false as soon as finish() has been called, even before onDestroy runs.
        return !isFinishing();
    }

    protected void enableLoginIntercept(boolean intercept) {
        this.loginIntercept = intercept;
    }

    public void btnActionHeaderLeft(View v) {
        // HeaderBackClickListener routes the header's back view here, so overriding this also
        // changes what that button does.
        finish();
    }

    public void btnActionHeaderRight0(View v) {
    }

    protected void setStatusBarImmersive(boolean darkFont) {
        // Each call replaces the field, and onDestroy destroys whichever bar was set last.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.bg_white).statusBarDarkFont(darkFont).init();
    }

    /**
     * Wires the header's back button and shows or hides the header progress.
     */
    protected void initFrame(boolean showProgress) {
        // Both views are optional; a layout without the back button or without the header progress
        // simply skips that step.
        View back = findViewById(R.id.btn_header_left);
        if (back != null) {
            back.setOnClickListener(new HeaderBackClickListener(this));
        }
        View progress = findViewById(R.id.header_progress);
        if (progress != null) {
            progress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        }
    }

    protected void initFrame() {
        initFrame(false);
    }

    /**
     * Called with no argument or with showProgress; several screens keep a private initHeader()
     * of their own, which this form leaves alone.
     */
    protected void initHeader(boolean... showProgress) {
        // A call with no argument shows no progress. Only the first argument is read, so
        // initHeader(true, false) shows it.
        initFrame(showProgress.length > 0 && showProgress[0]);
    }

    protected void initHeaderBar(boolean showProgress) {
        initFrame(showProgress);
    }

    protected void setupFrame(boolean showProgress) {
        initFrame(showProgress);
    }

    protected void setupFrame() {
        initFrame(false);
    }

    protected void setFrameFlag(boolean showProgress) {
        initFrame(showProgress);
    }

    protected void setHeaderVisible(boolean showProgress) {
        initFrame(showProgress);
    }

    protected void setHeaderShown(boolean showProgress) {
        initFrame(showProgress);
    }

    public void showToast(String text) {
        ToastUtils.show(this, text);
    }

    public void showToast(int resId, int gravity, int xOffset, int yOffset) {
        // This builds its own short Toast so the gravity and offsets can be set; every other
        // message form goes through ToastUtils.
        Toast toast = Toast.makeText(this, resId, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    public void showToastText(String text) {
        ToastUtils.show(this, text);
    }

    public void showMessage(String text) {
        ToastUtils.show(this, text);
    }

    public void notice(String text) {
        ToastUtils.show(this, text);
    }

    public void showNotice(String text) {
        ToastUtils.show(this, text);
    }

    public void showToast(int resId) {
        ToastUtils.show(this, resId);
    }

    public void showMessage(int resId) {
        ToastUtils.show(this, resId);
    }

    public void notice(int resId) {
        ToastUtils.show(this, resId);
    }

    public void showNotice(int resId) {
        ToastUtils.show(this, resId);
    }

    public void showToastRes(int resId) {
        ToastUtils.show(this, resId);
    }

    public void showMessageRes(int resId) {
        ToastUtils.show(this, resId);
    }

    public void noticeRes(int resId) {
        ToastUtils.show(this, resId);
    }

    public void showNoticeRes(int resId) {
        ToastUtils.show(this, resId);
    }

    public void showNoticeText(String text) {
        ToastUtils.show(this, text);
    }

    public void noticeText(String text) {
        ToastUtils.show(this, text);
    }

    public void showErrorRes(int resId) {
        ToastUtils.show(this, resId);
    }

    public void showError(String text) {
        // The two String error forms use ToastUtils.showError. showErrorRes uses plain show like
        // the other message forms.
        ToastUtils.showError(this, text);
    }

    public void showErrorMessage(String text) {
        ToastUtils.showError(this, text);
    }

    public void showToastMessage(String text) {
        ToastUtils.show(this, text);
    }

    public void noticeMessage(String text) {
        ToastUtils.show(this, text);
    }

    public void showTip(int resId) {
        ToastUtils.show(this, resId);
    }

    /**
     * Shows the message in a dialog that the user closes.
     */
    public void showRedDeleteDialogNotice(int resId) {
        // The resource is resolved here with getString, so CommonDialogs receives the text rather
        // than an id.
        CommonDialogs.showCustomDialog(this, getLayoutInflater(), getString(resId), "",
                getString(R.string.i_know), true, true, null);
    }

    /**
     * Shows the loading text while a request runs; the request's result replaces it.
     */
    public void showLoadingMessage(int resId) {
        // This is an ordinary toast, so it disappears on the toast's own timeout; dismissLoading
        // does not touch it.
        ToastUtils.show(this, resId);
    }

    /**
     * Hides the header progress shown while a request runs.
     */
    public void dismissLoading() {
        // A layout without header_progress makes this a no-op.
        View progress = findViewById(R.id.header_progress);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * Lays the window out full size for screens shown as a popup, which close through their own
     * button instead of a header.
     */
    protected void initPopupLayout() {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Static, holding an explicit activity reference. The click goes through btnActionHeaderLeft,
     * so a subclass override of that method applies.
     */
    static class HeaderBackClickListener implements View.OnClickListener {
        final ZhiyueActivity activity;

        HeaderBackClickListener(ZhiyueActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.btnActionHeaderLeft(v);
        }
    }

    /**
     * Umeng callback: success posts a PushStartRunnable holding this task, and failure is ignored.
     */
    static class StartTask implements IUmengCallback {

        @Override
        public void onSuccess() {
            // new Handler() binds to the calling thread's looper, so the runnable is queued on
            // that thread; a thread without a looper throws here.
            new Handler().post(new PushStartRunnable(this));
        }

        @Override
        public void onFailure(String errCode, String errDesc) {
        }
    }
}
