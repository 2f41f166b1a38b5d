/*
 * Drives the profile fragment's like button around an asynchronous like request. The button is
 * disabled while the request runs and enabled again when any result arrives.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.NumberUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Handler for the result of the like action.
 */
class LikeCallback implements AsyncQueryTask.QueryCallback
{
    final UserProfileFragment fragment;


    LikeCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onBegin() {
        fragment.likeButton.setClickable(false);
    }


    public void onResult(Exception e, final ActionMessage ret, int count) {
        fragment.likeButton.setClickable(true);

        // An exception, a missing message or a non-zero code counts as failure and only shows a
        // toast, leaving the liked state unchanged.
        if (e != null || ret == null || ret.getCode() != 0) {
            ToastUtils.show(fragment.activity, "点赞失败");

        } else {
            fragment.liked = true;
            // The shown count is the stored count plus one, so "12" displays 13, and the stored
            // likeCount itself is not changed.
            fragment.likeButton.setText(StringUtils.intToString(NumberUtils.parseInt(fragment.likeCount) + 1));
            fragment.likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_personlike_pressed, 0, 0, 0);
        }
    }


    @Override
    public void handle(Exception e, Object o, int action) {
        onResult(e, (ActionMessage) o, action);
    }


}
