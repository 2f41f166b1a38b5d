/*
 * Splash base activity. onCreate resolves the application, records the start uptime, fetches the
 * model's SplashInitDataManager, builds its view in code and registers applyCallback with
 * ApplyManager, then calls init for subclasses to extend. The entry path is startEnter, where
 * VendorQueryTask reports to VendorQueryCallback, then startInitTask, whose default calls
 * enterMain and finish(enterTarget). finish(int) is the single exit: a flag lets only the first
 * call launch MainFrameLauncher with the intent's push, notice type, draft and data URI. onDestroy
 * removes applyCallback, pairing the registration in onCreate.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.SplashInitDataManager;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.ApplyManager;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.activity.intent.MainFrameLauncher;
import com.dormevio.zhiyue.android.view.activity.intent.PushIntentFactory;
import com.dormevio.zhiyue.android.view.order.VendorQueryTask;

/**
 * Base of the splash screens: shows the welcome image, starts the app's data and enters the
 * main screen once.
 */
public abstract class SplashActivityBase extends ZhiyueActivity {

    /** Exit after the init task has finished. */
    protected final int normalExit = 0;
    /** Exit when the splash delay has run out. */
    protected final int timeoutExit = 1;
    /** Exit asked for by a subclass that enters on its own. */
    protected final int enterTarget = 2;
    /** Exit after a screen started from the splash has returned. */
    protected int finishType = normalExit;

    /**
     * After onCreate, instance, zhiyueApp and app all refer to the same application object.
     */
    public ZhiyueApplication instance;
    protected ZhiyueApplication zhiyueApp;
    public ZhiyueApplication app;

    public SplashInitDataManager splashInitDataManager;
    /** Uptime when the splash was created. */
    public long time;

    Bitmap splashBitmap;
    boolean centerCrop;
    /**
     * The handler and the listener are created with the instance, so both exist before onCreate
     * registers applyCallback.
     */
    Handler handler = new SplashImageHandler(this);
    ApplyManager.ApplyListener applyCallback = new SplashTaskEndListener(this);

    protected View progressView;
    protected View loadingView;
    protected View loginView;

    /**
     * Set once the welcome-image thread has started, so prepareSplashViews starts at most one
     * thread.
     */
    private boolean backgroundLoading;
    /**
     * Set by the first finish(int) call, and every later call returns at once.
     */
    private boolean exited;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An app value already set is kept. Otherwise the Application is cast to
        // ZhiyueApplication.
        if (app == null) {
            app = (ZhiyueApplication) getApplication();
        }
        instance = app;
        zhiyueApp = app;
        // uptimeMillis ignores wall-clock changes, so elapsed splash time can be measured against
        // it.
        time = SystemClock.uptimeMillis();
        splashInitDataManager = app.getModel().getSplashInitDataManager();
        // buildSplashView assigns progressView, loadingView and loginView, so they are set before
        // init runs.
        setContentView(buildSplashView());
        ApplyManager.getInstance().addCallback(applyCallback);
        init();
    }

    /**
     * Background image, hint, watermark, progress and the login button.
     */
    private View buildSplashView() {
        FrameLayout root = new FrameLayout(this);
        ImageView bg = new ImageView(this);
        bg.setId(R.id.bg);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the background fills the frame and the
        // other views wrap their content.
        root.addView(bg, new FrameLayout.LayoutParams(-1, -1));

        TextView hint = new TextView(this);
        hint.setId(R.id.hint);
        root.addView(hint, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));

        TextView watermark = new TextView(this);
        watermark.setId(R.id.watermark);
        root.addView(watermark, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        ProgressBar progress = new ProgressBar(this);
        root.addView(progress, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        progressView = progress;
        // Both fields refer to the same ProgressBar, so hiding either one hides the single
        // spinner.
        loadingView = progress;

        Button login = new Button(this);
        login.setText("登录");
        // The login button starts hidden, since it takes no space in the frame until shown.
        login.setVisibility(View.GONE);
        root.addView(login, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        loginView = login;
        return root;
    }

    /**
     * Shows the splash and starts entering the app.
     */
    protected void init() {
        logStep("SplashActivityBase init");
    }

    /**
     * Loads the welcome image off the main thread, once.
     */
    protected void prepareSplashViews() {
        if (!backgroundLoading) {
            backgroundLoading = true;
            new SplashBackgroundLoadThread(this).start();
        }
    }

    /**
     * Reads the user first; VendorQueryCallback starts the init task for a signed-in user and
     * otherwise offers the login.
     */
    protected void startEnter() {
        // The task's outcome goes to VendorQueryCallback when it completes, not back to this
        // method.
        new VendorQueryTask(app).setCallback(new VendorQueryCallback(this)).execute();
    }

    /**
     * Starts the app's init; the default enters at once.
     */
    protected void startInitTask() {
        // Without an override, data loading is skipped and the main screen is entered straight
        // away.
        enterMain();
    }

    protected void loadSplashInit() {
    }

    protected void startWaitTask() {
    }

    protected void enterMain() {
        // Goes through the guarded finish(int), so competing exits enter the main screen only
        // once.
        finish(enterTarget);
    }

    /**
     * The init task has stored the app's data.
     */
    protected void onDataReady() {
        logStep("SplashActivityBase data ready");
    }

    /**
     * The app's data is in place before the main screen is entered.
     */
    public void onInitSuccess() {
        onDataReady();
    }

    void handleInitMessage() {
        onDataReady();
    }

    void onApplyFinished() {
        logStep("SplashActivityBase apply finished");
    }

    /**
     * Enters the main screen with the push, notice and draft the splash was started with. Only
     * the first exit counts.
     */
    public void finish(int exitType) {
        // isFinishing also covers a plain finish() already called, so a closing splash never
        // launches the main screen.
        if (exited || isFinishing()) {
            return;
        }
        // Set before the launch, so a call made again during the launch returns early.
        exited = true;
        logStep("SplashActivityBase exit " + exitType);
        MainFrameLauncher.startFromPush(this, instance, getEntryParam(), getEntryExtra(), getDraft(),
                getIntent().getData());
        // Closes the splash after the main screen is launched, so Back does not return to it.
        finish();
    }

    PushVO getEntryParam() {
        return PushIntentFactory.getPushVOExtra(getIntent());
    }

    String getEntryExtra() {
        return PushIntentFactory.getNoticeTypeExtra(getIntent());
    }

    String getDraft() {
        return PushIntentFactory.getDraftExtra(getIntent());
    }

    /**
     * Height of the status bar, which the welcome image does not cover.
     */
    int getReservedHeight(float density) {
        // Example: density 2.0 gives 50 px and 3.0 gives 75. The cast truncates, so 1.5 gives 37.
        return (int) (25 * density);
    }

    protected void logStep(String step) {
        Logger.d("SplashActivityBase", step);
    }

    /**
     * A login started from the splash (request code 1) goes on to the init task once it succeeded
     * (the login screen answers 1 then).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both values must match, so a cancelled or failed login leaves the splash waiting.
        if (requestCode == 1 && resultCode == 1) {
            startInitTask();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // handleKeyDown defaults to onSplashKeyDown, which returns false, so keys reach the
        // framework unless a subclass consumes them.
        if (handleKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return onSplashKeyDown(keyCode, event);
    }

    public boolean onSplashKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Unregisters the callback added in onCreate, so ApplyManager no longer calls into this
        // destroyed activity.
        ApplyManager.getInstance().removeCallback(applyCallback);
        super.onDestroy();
    }
}
