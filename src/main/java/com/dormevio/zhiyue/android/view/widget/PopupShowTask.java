/*
 * Shows a pop notice on the UI thread through the PopNotifier shared in PopNoticeHelper, creating
 * the main-looper handler and the notifier on first use.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dormevio.zhiyue.android.model.manager.PopMeta;

final class PopupShowTask
implements Runnable {
 final Activity context;
 final PopMeta popMeta;

 PopupShowTask(Activity activity, PopMeta popMeta) {
  this.context = activity;
  this.popMeta = popMeta;
 }

 @Override
 public void run() {
  if (PopNoticeHelper.handler == null) {
   PopNoticeHelper.handler = new Handler(Looper.getMainLooper());
  }

  if (PopNoticeHelper.popView == null) {
   PopNoticeHelper.popView = new PopNotifier(PopNoticeHelper.handler);
   PopNoticeHelper.popView.show(this.context, this.popMeta);
  } else {
   // A notifier that matches this meta is reused. Otherwise it is dismissed and cleared, and after
   // 200 ms PopupRetryTask reruns showPopupIfNeeded, which then finds popView null and builds a
   // fresh one.
   if (PopNoticeHelper.popView.matches(this.popMeta)) {
    PopNoticeHelper.popView.show(this.context, this.popMeta);
   } else {
    // 关闭当前的PopNotice，稍后重新尝试显示
    PopNoticeHelper.popView.dismiss();
    PopNoticeHelper.popView = null;
    PopNoticeHelper.pendingTask = null;
    PopNoticeHelper.pendingTask = new PopNoticeHelper.PopupRetryTask(this.popMeta);
    PopNoticeHelper.handler.postDelayed(PopNoticeHelper.pendingTask, 200);
   }
  }
 }
}
