/*
 * Listener given to a resource load for SplitMenuWithHeadLineActivity. It routes the outcome of
 * the load back to that activity.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.model.meta.AppResource;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.view.order.ResourceLoadTask;

class SplitMenuResourceListener implements ResourceLoadTask.ResourceLoadListener {
   final SplitMenuWithHeadLineActivity activity;

   SplitMenuResourceListener(SplitMenuWithHeadLineActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onResourceLoaded(Exception e, AppResource res) {
      // On error the failure is only logged, and applyResource is not called.
      if(e != null) {
         Logger.e("SplitMenuWithHeadLineActivity", e);
      } else {
         this.activity.applyResource(res);
      }

   }
}
