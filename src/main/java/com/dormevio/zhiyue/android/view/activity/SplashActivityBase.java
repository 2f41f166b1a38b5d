package com.dormevio.zhiyue.android.view.activity;

/**
 * Base of the splash screens: loads the app's data and enters the app.
 */
public abstract class SplashActivityBase extends ZhiyueActivity {
}
