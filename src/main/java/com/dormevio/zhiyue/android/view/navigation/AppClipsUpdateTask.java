/*
 * Refreshes the app's clip list in the background and, when the model reports a change, sends the
 * model's current clips to the owning activity. doInBackground hands off to updateAppClips, which
 * asks the model to check and update the clips using the application's navigation settings. The
 * Boolean result then reaches onPostExecute and goes to handleUpdateResult on the UI thread.
 */
package com.dormevio.zhiyue.android.view.navigation;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

import org.apache.http.HttpException;

class AppClipsUpdateTask extends BaseAsyncTask {
   final ActivityTaskRunnable owner;

   AppClipsUpdateTask(ActivityTaskRunnable owner) {
      super();
      this.owner = owner;
   }

   @Override
   protected Object doInBackground(Object[] args) throws HttpException, ApiException {
      return this.updateAppClips((Void[])args);
   }

   @Override
   protected void onPostExecute(Object result) {
      this.handleUpdateResult((Boolean)result);
   }

   /**
    * The two application flags decide how the model checks the clips. A true return means the
    * clips changed.
    */
   protected Boolean updateAppClips(Void... params) {
      Logger.d("AbstractMenuActivity", "tryUpdateAppClips");
      return this.owner.application.getModel().checkAndUpdateAppClips(this.owner.application.isHnavEnabled(), this.owner.application.isNaviStyleOne());
   }

   protected void handleUpdateResult(Boolean result) {
      // On a change, the clips are read again from the model rather than taken from the task.
      // Dispatch is skipped if the model holds none.
      if(result) {
         Logger.d("AbstractMenuActivity", "appclips changed");
         ClipMetaList appClips = this.owner.application.getModel().getAppClips();
         if(appClips != null) {
            Logger.d("AbstractMenuActivity", "appclips refresh");
            this.owner.activity.dispatchClips(appClips);
         }
      } else {
         Logger.d("AbstractMenuActivity", "appclips not changed");
      }

   }
}
