package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * Removes a link from a card off the main thread and hands the server's message to the callback
 * on the main thread.
 */
public class CardLinkDeleteRequest {
    final ZhiyueModel zhiyueModel;
    final String atomId;

    public CardLinkDeleteRequest(ZhiyueModel zhiyueModel, String atomId) {
        this.zhiyueModel = zhiyueModel;
        this.atomId = atomId;
    }

    public void execute(final Callback callback) {
        new AsyncTask<Void, Void, ActionMessage>() {
            Exception error;

            @Override
            protected ActionMessage doInBackground(Void... params) {
                try {
                    return zhiyueModel.userRemoveItem(atomId);
                } catch (Exception e) {
                    error = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ActionMessage message) {
                if (callback != null) {
                    callback.handle(error, message);
                }
            }
        }.execute();
    }

    public interface Callback {
        void handle(Exception e, ActionMessage message);
    }
}
