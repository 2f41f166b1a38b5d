/*
 * Shows one user's follow list by adding a MyFollowFragment once, on creation, with the user id
 * and type taken from the intent. A type of "0" gives a followings title and any other value a
 * followers title, each worded as the viewer's own list or as another user's, depending on whether
 * the id is the current user. The sliding menu is set up before its touch mode is changed.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.activity.chatting.MyFollowFragment;
import com.gyf.barlibrary.ImmersionBar;

public class ProfileFollowActivity extends FrameActivity {


  private String type, userId;

  public static void start(Activity activity, String id, String type) {

    Intent intent = new Intent(activity, ProfileFollowActivity.class);
    intent.putExtra("userId", id);
    intent.putExtra("type", type);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile_follow);
    super.initSlidingMenu();
    // slidingMenu is used right after initSlidingMenu, which must run first.
    slidingMenu.setTouchModeAbove(0);
    type = getIntent().getStringExtra("type");
    userId = getIntent().getStringExtra("userId");
    initView();
  }

  private void initView() {
    initTitle();
    // No fragment is added once the activity is finishing; the commit is also allowed after the
    // state has been saved.
    if (!isFinishing()) {
      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      fragmentTransaction.add(R.id.fl_pf_content, MyFollowFragment.newInstance(userId, type));
      fragmentTransaction.commitAllowingStateLoss();
    }
  }

  private void initTitle() {
    TextView title = (TextView) findViewById(R.id.header_title);
    // Any type other than "0" falls to the followers titles.
    if (StringUtils.equals(type, "0")) {
      if (ZhiyueApplication.getInstance().getModel().isMe(userId)) {
        title.setText("我的关注");
      } else {
        title.setText("TA的关注");
      }
    } else {
      if (ZhiyueApplication.getInstance().getModel().isMe(userId)) {
        title.setText("我的粉丝");
      } else {
        title.setText("TA的粉丝");
      }
    }
  }

  @Override
  public void initImmersionBar() {
    // The status-bar colour and dark icons are applied only where dark status-bar font is
    // supported.
    if (ImmersionBar.isSupportStatusBarDarkFont()) {
      immersionBar = ImmersionBar.with(this);
      immersionBar.statusBarColor(R.color.iOS7_l__district)
              .statusBarDarkFont(true).init();
    }
  }
}
