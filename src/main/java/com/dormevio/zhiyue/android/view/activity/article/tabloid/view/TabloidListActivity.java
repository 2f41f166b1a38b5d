package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;

/**
 * The screen for the list of tabloids. The app only checks for this screen's type (the emoticon editor treats it
 * like the other comment screens); nothing opens it yet.
 */
public class TabloidListActivity extends ZhiyueSlideActivity {
}
