/*
 * Receives the result of the withdrawal request made after a successful code check in the cash
 * verify flow, and reaches the cash verify activity through the verify callback and its click
 * listener. On success it stores the returned account meta on that activity, returns it to the
 * caller as the "accountinfo_meta" extra with RESULT_OK and finishes the activity. On an exception
 * it shows a failure toast with the exception message.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ShopAccountCashBindCallback implements AsyncQueryTask.QueryCallback {
    final ShopAccountCashVerifyCallback verifyCallback;

    ShopAccountCashBindCallback(ShopAccountCashVerifyCallback verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    @Override
    public void handle(Exception e, Object result, int queryId) {
        // The result is cast to AccountInfoMeta, so a result of any other type throws
        // ClassCastException here.
        onBindResult(e,
                (AccountInfoMeta) result, queryId);
    }

    @Override
    public void onBegin() {
    }

    public void onBindResult(Exception e, AccountInfoMeta accountInfoMeta, int queryId) {
        // The save button was disabled when the verify click started; it is re-enabled first so
        // the user can retry whatever the outcome.
        verifyCallback.clickListener.activity.findViewById(R.id.btn_save).setClickable(true);
        if (e == null) {
            Intent intent = new Intent();
            intent.putExtra("accountinfo_meta", accountInfoMeta);
            verifyCallback.clickListener.activity.accountInfoMeta = accountInfoMeta;
            verifyCallback.clickListener.activity.setResult(Activity.RESULT_OK, intent);
            verifyCallback.clickListener.activity.finish();
        } else if (e != null) {
            ToastUtils.show(verifyCallback.clickListener.activity, verifyCallback.clickListener.activity.getString(R.string.action_fail) + ":" + e.getMessage());
        } else if(accountInfoMeta == null) {
            ToastUtils.show(verifyCallback.clickListener.activity, R.string.action_fail);
        }
    }
}
