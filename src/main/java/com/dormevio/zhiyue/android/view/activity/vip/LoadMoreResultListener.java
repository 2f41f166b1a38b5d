/*
 * Callback for a MyTopicFragment load-more request. It logs each outcome, gives a successful
 * result to the adapter and always finishes with the fragment's onLoadFinished.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.analytics.EventReporter;
import com.dormevio.zhiyue.android.view.order.ClipDataSource;

class LoadMoreResultListener implements ClipDataSource.ClipDataCallback {
    final MyTopicFragment fragment;

    LoadMoreResultListener(MyTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(CardLink result, int sequence,
                  ApiCachePolicy.ApiSource apiSource, Exception e) {
        if (e == null) {
            if (null != result) {
                // A non-null result with sequence 0 or below is logged as a success but leaves the
                // adapter unchanged.
                if (sequence > 0) {

                    fragment.adapter.setCardLink(result);
                }
                EventReporter.logFeedLoad(fragment.context,
                        "load more success");
                EventReporter.logQueryResult(fragment.context,
                        "success", apiSource);

            } else {
                EventReporter.logFeedLoad(fragment.context,
                        "load more unkwon error");
                EventReporter.logQueryResult(fragment.context,
                        "unkown error", apiSource);
            }
        } else {
            EventReporter.logQueryResult(fragment.context,
                    "exception", apiSource);
            // The error toast is shown only when the exception has a non-blank message. Either way
            // the failure is logged.
            if (StringUtils.isNotBlank(e.getMessage())) {
                ToastUtils.showError(fragment.context, e);
                EventReporter.logFeedLoad(fragment.context,
                        "load more failed " + e.getMessage());
            } else {
                EventReporter.logFeedLoad(fragment.context,
                        "load more failed, no exception msg");
            }
        }
        // Runs after success, a null result and an exception alike. It passes the data loader's
        // current data, not the result.
        fragment.onLoadFinished(fragment.dataLoader.getData());

    }

    @Override
    public void onCancelled() {
        // A cancelled load only logs. onLoadFinished is not called.
        EventReporter.logFeedLoad(fragment.context,
                "load more cancelled");
    }

    @Override
    public void onStart(ClipDataSource.ClipLoadingCallback clipLoadingCallback) {
        // Puts the list into its loading state when the request begins.
        fragment.listView.setLoadingData();
    }
}
