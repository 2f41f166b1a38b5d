/*
 * Shows another user's profile as the header of a list that has nothing below it, reports the
 * visit, and loads the profile data through an asynchronous task whose callback is given this
 * activity. onCreateContent reads the user id from the launching intent and the shared model
 * before building the views, because the reporter and the load task both read them. The header
 * bar's background alpha follows scrollY against headerHeight: onResume recomputes it and onPause
 * sets it fully opaque. Results for three request codes either reload the profile or are passed to
 * the helper when one is set.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.feed.ProfileActionHelper;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivityBase;
import com.dormevio.zhiyue.android.view.activity.article.LoadFailedHandler;
import com.dormevio.zhiyue.android.view.activity.intent.UserProfileNavigator;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.OnScrollListener;
import com.dormevio.zhiyue.android.view.order.ArticleReporter;
import com.dormevio.zhiyue.android.view.order.UserInfoLoadTask;
import com.gyf.barlibrary.ImmersionBar;

public class OtherUserInfoActivity extends FrameActivityBase {

  private ZhiyueModel zhiyueModel;
  private LoadMoreListView userList;
  ProfileActionHelper helper;
  private ViewStub loadFailedStub;
  LoadFailedHandler loadFailedHandler;
  String userId;
  TextView tvTitle;
  /**
   * When true, onResume leaves the header background fully transparent, whatever the scroll
   * position.
   */
  boolean blocked = false;
  View rootView;
  RelativeLayout headerLayout;
  private OnScrollListener scrollListener = new OtherUserInfoScrollListener(this);
  UserProfileFragment profile;

  private LinearLayout bottomLayout;

  /**
   * headerHeight and scrollY drive the header fade in onResume; a headerHeight of 0 turns the fade
   * off.
   */
  private int headerHeight;
  private int scrollY;
  private static int scrollThreshold = 100;

  @Override
  protected void onCreateContent(Bundle savedInstanceState) {
    super.onCreateContent(savedInstanceState);
    setContentView(R.layout.other_userinfo);
    userId = UserProfileNavigator.getUserIdExtra(getIntent());
    zhiyueModel = ZhiyueApplication.getInstance().getModel();
    initSlidingMenu();
    initView();
    // The visit is reported before the load starts, so it does not depend on whether the load
    // succeeds.
    reportVisit();
    loadUserInfo();
  }

  public void loadUserInfo() {

    new UserInfoLoadTask(zhiyueModel, userId)
        .setCallback(new UserInfoLoadCallback(this)).execute();
  }

  private void reportVisit() {
    // A blank user id reports nothing; the second argument is always passed as null.
    if (StringUtils.isNotBlank(userId)) {
      new ArticleReporter(ZhiyueApplication.getInstance().getModel())
          .report(userId, null);
    }

  }

  private void initView() {
    loadFailedStub = (ViewStub) findViewById(R.id.other_profile_load_failed_stub);
    // A failed load shows its view from the stub through this handler, and its callback is given
    // this activity.
    loadFailedHandler = new LoadFailedHandler(loadFailedStub, new LoadFailedCallback(this));

    rootView = findViewById(R.id.oui_root);
    userList = (LoadMoreListView) findViewById(R.id.other_userinfo_list);
    headerLayout = (RelativeLayout) findViewById(R.id.header);
    tvTitle = (TextView) headerLayout.findViewById(R.id.tv_real_header_title);
    bottomLayout = (LinearLayout) findViewById(R.id.ll_ou_bottom);
    // The profile fragment gets the scroll listener built at field initialisation, so it exists
    // before any view does.
    profile = new UserProfileFragment(this, scrollListener);
    userList.getRefreshableView().addHeaderView(profile.getHeaderView());
    // the list draws its header only once it has an adapter; below the header it holds nothing
    userList.getRefreshableView().setAdapter(new ArrayAdapter<Object>(this, 0));

    findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
  }

  @Override
  public void finish() {
    super.finish();
    // The helper is released only when one was set; with no helper, finishing does nothing more.
    if (helper != null) {
      helper.release();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // A headerHeight of 0 is skipped because it divides the alpha formula below. For example,
    // scrollY 50 and headerHeight 200 give 50 * 255 / 200 = 63, and scrollY 300 gives the full
    // 255.
    if (headerLayout != null && headerHeight != 0) {
      if (scrollY > headerHeight && headerHeight > 0) {
        headerLayout.getBackground().setAlpha(0XFF);
      } else {
        headerLayout.getBackground().setAlpha(scrollY * 0XFF / headerHeight);
      }
    }

    // This runs after the fade so that a blocked profile overrides the computed alpha.
    if (blocked) {
      headerLayout.getBackground().setAlpha(0);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Leaving the screen makes the header fully opaque, and onResume restores the faded value on
    // return.
    headerLayout.getBackground().setAlpha(0XFF);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request codes 1 and 2 expect result code 1 and request code 3 expects RESULT_OK; any other
    // pair is ignored.
    if (requestCode == 1 && resultCode == 1) {
      loadUserInfo();
    } else if (requestCode == 2 && resultCode == 1) {
      if (helper != null) {
        helper.handleRequest2Result();
      }
    } else if (requestCode == 3 && resultCode == RESULT_OK) {
      if (helper != null) {
        helper.handleRequest3Result();
      }

    }
  }


  @Override
  public void initImmersionBar() {
    // The white status bar with dark icons is applied only where dark status-bar font is
    // supported.
    if (ImmersionBar.isSupportStatusBarDarkFont()) {
      immersionBar = ImmersionBar.with(this);
      immersionBar.statusBarColor(R.color.bg_white)
              .statusBarDarkFont(true).init();
    }
  }
}
