/*
 * Receives the datingAboutUser response for a non-read-only JiaoyouUserDialog and decides which
 * controls the card shows. parserResultBean returns ActionMessage.class, and onResponse casts
 * response.getData() to that type. Only when response.alW() is true and the message has code 0 and
 * result 0 is the action row shown with dislike, like and super-like listeners. Every other
 * outcome shows only the close icon. Each listener keeps this callback to reach the dialog, the
 * Activity and the bean.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.jiaoyou.JiaoyouItemsBean;

import java.io.IOException;

class UserInfoLoadCallback extends com.okhttplib.a.e {

    /**
     * Shared with the listeners: dialog for dismissing and for the model, context for requests and
     * chat, bean for the user id, and view for finding the buttons.
     */
    final JiaoyouUserDialog dialog;
    final JiaoyouItemsBean bean;
    final Activity context;
    final View view;

    UserInfoLoadCallback(JiaoyouUserDialog dialog, View view, Activity context, JiaoyouItemsBean bean) {
        this.dialog = dialog;
        this.view = view;
        this.context = context;
        this.bean = bean;
    }

    @Override
    public Class parserResultBean() {
        return ActionMessage.class;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 response) throws IOException {
        super.onResponse(response);

        if (response.alW()) {
            ActionMessage dataObj = (ActionMessage) response.getData();
            // A missing message and a nonzero code both count as an error, which leaves just the
            // close icon with DismissOnErrorListener.
            if (dataObj == null || dataObj.getCode() != 0) {
                // 关闭窗口
                view.findViewById(R.id.iv_ijm_close).setVisibility(View.VISIBLE);
                view.findViewById(R.id.ll_ijm_action).setVisibility(View.GONE);
                view.findViewById(R.id.iv_ijm_close).setOnClickListener(new DismissOnErrorListener(UserInfoLoadCallback.this));
            } else {
                // With code 0, a result of 0 allows the three actions; any other result shows the
                // close icon through DismissOnNoActionListener.
                if (dataObj.getResult() == 0) {
                    // 喜欢
                    view.findViewById(R.id.iv_ijm_close).setVisibility(View.GONE);
                    view.findViewById(R.id.ll_ijm_action).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.iv_ijm_dislike).setOnClickListener(new DislikeClickListener(UserInfoLoadCallback.this));
                    view.findViewById(R.id.iv_ijm_like).setOnClickListener(new LikeClickListener(UserInfoLoadCallback.this));
                    view.findViewById(R.id.iv_ijm_superlike).setOnClickListener(new SuperLikeClickListener(UserInfoLoadCallback.this));
                } else {
                    view.findViewById(R.id.iv_ijm_close).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.ll_ijm_action).setVisibility(View.GONE);
                    view.findViewById(R.id.iv_ijm_close).setOnClickListener(new DismissOnNoActionListener(UserInfoLoadCallback.this));
                }
            }
        } else {
            // The failure branch gets its own listener, DismissOnFailureListener, whose click only
            // dismisses the dialog, like the other two close listeners.
            view.findViewById(R.id.iv_ijm_close).setVisibility(View.VISIBLE);
            view.findViewById(R.id.ll_ijm_action).setVisibility(View.GONE);
            view.findViewById(R.id.iv_ijm_close).setOnClickListener(new DismissOnFailureListener(UserInfoLoadCallback.this));
        }
    }
}
