/*
 * Builds the notice shown after this account is signed off from elsewhere. Once the startup
 * request returns, it puts a dialog with the sign-off time on the top activity. Its OK button
 * unwinds to the root screen, opens login there, and then logs out a user who is not anonymous.
 * The startup result itself is never read.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipController;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.order.StartupCallbacks;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class KickedOffStartupCallback
  implements StartupCallbacks.AppStartupCallback
{
  final RongCloudEvent event;
  /**
   * Must be non-null by the time the dialog is built, since longValue() is called on it to format
   * the time.
   */
  final Long logOutTime;

  KickedOffStartupCallback(RongCloudEvent event, Long logOutTime)
  {
    this.event = event;
    this.logOutTime = logOutTime;
  }

  @Override
  public void onResult(AppStartup appStartup, Exception exception)
  {
    // Runs when startup data returns, success or failure; with no foreground activity the notice
    // is dropped.
    final Activity activity = ActivityStack.getInstance().top();
    if (activity != null)
      activity.runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          // Tell the user this account was signed in elsewhere, then send them to login
          CommonDialogs.showCustomDialog(activity, activity.getLayoutInflater(), String.format(activity.getString(R.string.rong_kick_off_notice), DateUtils.formatDateTime(logOutTime.longValue())), "", activity.getString(R.string.msg_ok), true, false, new CommonDialogs.ViewClickListener()
          {
            @Override
            public void onClick(View view)
            {
              // Trace enter and exit bracket the whole click body, so new steps belong between
              // them.
              NBSEventTraceEngine.onClickEventEnter(view, this);
              // Unwind to the root first so the login screen opens on top of the first tab rather
              // than on a stale screen.
              ActivityStack.getInstance().finishAllExceptRoot();
              // Read again after the unwind rather than reusing the activity that showed the
              // dialog.
              Activity topActivity = ActivityStack.getInstance().top();
              if ((topActivity != null) && ((topActivity instanceof FixNavActivity)))
                ((FixNavActivity)topActivity).switchToFirstFixClip();
              if (topActivity != null)
                VipLoginActivity.start(topActivity);
              // Logout comes after navigation and is skipped for anonymous users, who have no
              // session to end.
              VipController vipController = ((ZhiyueApplication)event.mContext).getVipController();
              if ((vipController != null) && (!vipController.isAnonymous()))
                vipController.logout();
              NBSEventTraceEngine.onClickEventExit();
            }
          });
        }
      });
  }
}
