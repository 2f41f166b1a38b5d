/*
 * Splash screen shown when entering an app from the square. The appId comes from the intent, and a
 * blank appId closes the screen straight away. Otherwise onCreate switches the application to that
 * app, passing the default app id too, before the base setup runs. init hides the hint, watermark
 * and loading views and then starts a SplashInitTask followed by a wait task. enterMain and the
 * timeout runnable then finish the screen with the enter or timeout target.
 */
package com.dormevio.zhiyue.android.view.activity.square;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.SplashActivityBase;
import com.dormevio.zhiyue.android.view.activity.intent.ActivityNavigator;
import com.dormevio.zhiyue.android.view.order.SplashInitTask;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 应用过来的splash，intent中需要带有appId
 * 
 */
@NBSInstrumented
public class SquareSplashActivity extends SplashActivityBase {

	SplashInitTask splashTask;

	/**
	 * Read by SplashTimeoutRunnable as the target to finish with when the splash times out.
	 */
	final int timeoutTarget = timeoutExit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A blank appId ends the screen; super.onCreate still runs as the framework requires.
		String appId = ActivityNavigator.getAppIdExtra(getIntent());
		if (StringUtils.isBlank(appId)) {
			finish();
			super.onCreate(savedInstanceState);
		} else {
			app = (ZhiyueApplication) getApplication();
			// The switch happens before super.onCreate, so the base setup that runs inside it
			// already has the requested app current.
			app.switchApp(appId, app.getDefaultAppId());
			super.onCreate(savedInstanceState);
		}
	}

	@Override
	public boolean handleKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the splash at once rather than waiting for initialization to complete.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	protected void startWaitTask() {
		// The wait task is what eventually triggers the timeout path through
		// SplashTimeoutRunnable.
		SplashWaitTask waitTask = new SplashWaitTask(this);
		Void[] params = new Void[0];
		if (!(waitTask instanceof AsyncTask)) {
			waitTask.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) waitTask, params);
		}
	}

	@Override
	protected void init() {
		super.init();
		// The hint, watermark and loading indicator from the base layout are all hidden on this
		// splash.
		findViewById(R.id.hint).setVisibility(View.GONE);
		findViewById(R.id.watermark).setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);

		// The guard keeps init from starting the init and wait tasks a second time if it runs
		// again, or at all once a blank appId has closed the screen.
		if (splashTask == null && !isFinishing()) {
			Logger.d("SquareSplashActivity", "start SplashInitTask");
			// Initialization results are delivered to a SplashInitHandler bound to this activity.
			splashTask = new SplashInitTask(getActivity(), app).setCallback(new SplashInitHandler(this));
			Void[] params = new Void[0];
			if (!(splashTask instanceof AsyncTask)) {
				splashTask.execute(params);
			} else {
				NBSAsyncTaskInstrumentation.execute((AsyncTask) splashTask, params);
			}
			// The wait task starts only after the init task, inside the same guard, so it never
			// runs without an init task.
			startWaitTask();
		}
	}

	@Override
	protected void enterMain() {
		Logger.d("SquareSplashActivity", "tryEnter");
		// Finishes with enterTarget, which is the counterpart of the timeoutTarget used on
		// timeout.
		finish(enterTarget);
	}

}
