/*
 * Updates the activity's header follow button when a confirmed follow request returns. If
 * response.alW() is true and the parsed ActionMessage has code 0, it flips follow between 1 and 0
 * and sets the button's text and colour to match. Any other response leaves the button and the
 * flag unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

import java.io.IOException;

class FollowConfirmResponseHandler extends com.okhttplib.a.e {

    final FollowConfirmClickListener confirmListener;

    FollowConfirmResponseHandler(FollowConfirmClickListener follow) {
        confirmListener = follow;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        // Base handling runs first, before the result is read.
        super.onResponse(response);

        if (response.alW()) {
            ActionMessage result = (ActionMessage) response.getData();
            if (result != null && result.getCode() == 0) {
                // For example, follow 1 before the reply becomes 0 with the follow label in the
                // district colour; any other value becomes 1 with the followed label.
                if (confirmListener.parent.activity.follow == 1) {
                    // 已经是关注的状态,将关注变为取消关注
                    confirmListener.parent.activity.headerRightButton.setText("+关注");
                    confirmListener.parent.activity.headerRightButton.setTextColor(confirmListener.parent.activity.getResources().getColor(R.color.iOS7_h0__district));
                    confirmListener.parent.activity.follow = 0;
                } else {
                    // 由取消关注恢复为已关注状态
                    confirmListener.parent.activity.headerRightButton.setText("已关注");
                    confirmListener.parent.activity.headerRightButton.setTextColor(confirmListener.parent.activity.getResources().getColor(R.color.iOS7_b));
                    confirmListener.parent.activity.follow = 1;
                }

            }
        }
    }

    @Override
    public Class parserResultBean() {
        return ActionMessage.class;
    }
}
