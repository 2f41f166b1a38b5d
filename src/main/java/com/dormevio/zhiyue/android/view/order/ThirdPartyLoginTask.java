/*
 * Runs one userBind call in a new AsyncTask for every login. onBegin is called on the main thread,
 * userBind runs in the background, and onResult receives either the bound user or the caught
 * exception.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class ThirdPartyLoginTask {
    final ZhiyueModel zhiyueModel;

    public ThirdPartyLoginTask(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * Binds the account that the vendor's sign-in returned to a user of the app, off the main
     * thread; the listener gets the bound user on the main thread.
     */
    public void login(final String vendor, final String avatar, final String userName, final String openId,
                      final String gender, final WeixinAuthListener listener) {
        new AsyncTask<Void, Void, BindUser>() {
            // Set only when userBind throws. onPostExecute reads it after doInBackground has
            // finished, so a successful bind leaves it null.
            Exception error;

            @Override
            protected void onPreExecute() {
                // listener must not be null, because every stage calls it without a check.
                listener.onBegin();
            }

            @Override
            protected BindUser doInBackground(Void... params) {
                try {
                    return zhiyueModel.userBind(vendor, avatar, userName, openId, gender);
                } catch (Exception e) {
                    error = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(BindUser bindUser) {
                // Exactly one of error and bindUser is non-null, unless userBind returns null
                // without throwing; then both are null.
                listener.onResult(error, bindUser);
            }
        }.execute();
    }

    public interface WeixinAuthListener {
        void onBegin();

        void onResult(Exception e, BindUser bindUser);
    }
}
