/*
 * Fills the provider's comment section from a review query. When there is no exception, the result
 * is non-null and its code is zero, it shows the section, sets the count text and passes the
 * reviews on. Otherwise it hides the section.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ReviewCountCallback implements AsyncQueryTask.QueryCallback<ReviewMetas> {
    final BaseServicePersonProviderInfoActivity activity;

    ReviewCountCallback(BaseServicePersonProviderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception e, ReviewMetas metas, int queryAction) {
        // A non-zero code hides the section, just as an exception does.
        if (e == null && metas != null && metas.getCode() == 0) {
            activity.commentRootLayout.setVisibility(View.VISIBLE);

            if (metas.getPage() != null) {
                // Example: a total count of 12 becomes the string "12" and is formatted into the
                // count_show resource. A missing page shows 0 instead.
                activity.serviceCommentNumText.setText(String.format(activity.getString(R.string.count_show), metas.getPage().getTotal_count() + ""));
            } else {
                activity.serviceCommentNumText.setText(String.format(activity.getString(R.string.count_show), "0"));
            }
            activity.showComments(metas.getData());
        } else {
            activity.commentRootLayout.setVisibility(View.GONE);
        }
    }
}
