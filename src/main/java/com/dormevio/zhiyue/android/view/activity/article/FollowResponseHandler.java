/*
 * Updates the activity's header follow button after a direct follow request returns. When
 * response.alW() is true and the ActionMessage has code 0, follow is flipped between 1 and 0, and
 * the button's label and colour change to match. Errors and non-zero codes change nothing.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

import java.io.IOException;

class FollowResponseHandler extends com.okhttplib.a.e {

    final ArticleQuestionAnswersFollowClickListener clickListener;

    FollowResponseHandler(ArticleQuestionAnswersFollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        // Base response handling runs before the data is read.
        super.onResponse(response);

        if (response.alW()) {
            ActionMessage result = (ActionMessage) response.getData();
            if (result != null && result.getCode() == 0) {
                // The click sent this request with follow not 1, so if it is still not 1 the else
                // branch sets it to 1; a value of 1 here becomes 0.
                if (clickListener.activity.follow == 1) {
                    // 已经是关注的状态,将关注变为取消关注
                    clickListener.activity.headerRightButton.setText("+关注");
                    clickListener.activity.headerRightButton.setTextColor(clickListener.activity.getResources().getColor(R.color.iOS7_h0__district));
                    clickListener.activity.follow = 0;
                } else {
                    // 由取消关注恢复为已关注状态
                    clickListener.activity.headerRightButton.setText("已关注");
                    clickListener.activity.headerRightButton.setTextColor(clickListener.activity.getResources().getColor(R.color.iOS7_b));
                    clickListener.activity.follow = 1;
                }

            }
        }
    }

    @Override
    public Class parserResultBean() {
        return ActionMessage.class;
    }
}
