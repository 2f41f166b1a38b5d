/*
 * Runs a contribution delete request off the main thread and hands the resulting message to an
 * optional listener. The contribution id arrives as the first task parameter. destroyContrib turns
 * network failures into a message with code -1 and data failures into one with code -2.
 * onPostExecute runs the base class's post-execute step and then passes the message on.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

import org.apache.http.HttpException;

public class DestroyContribTask extends BaseAsyncTask {
    final ZhiyueModel zhiyueModel;

    ResultListener listener;

    public static interface ResultListener {
        public void onResult(ActionMessage message);
    }

    public DestroyContribTask(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the task.
     */
    public DestroyContribTask setListener(ResultListener listener) {
        this.listener = listener;
        return this;
    }

    protected ActionMessage destroyContrib(String... params) {
        ActionMessage message = null;
        try {
            // Only params[0] is read; an empty parameter array throws
            // ArrayIndexOutOfBoundsException.
            message = zhiyueModel.destoryContrib(params[0]);
        } catch (HttpException e) {
            e.printStackTrace();
            message = new ActionMessage(-1, "网络错误");
        } catch (ApiException e) {
            e.printStackTrace();
            message = new ActionMessage(-2, "数据错误");
        }
        return message;
    }

    @Override
    protected Object doInBackground(Object... params)
            throws HttpException, ApiException {
        return destroyContrib((String[])params);
    }

    @Override
    protected void onPostExecute(Object result) {
        notifyListener((ActionMessage) result);
    }

    protected void notifyListener(ActionMessage message) {
        super.onPostExecute(message);
        // The listener is skipped when none is set or when the message is null.
        if (listener != null && message != null)
            listener.onResult(message);
    }
}
