/*
 * Handles an account info result for a cash verify click listener and uses that listener's
 * activity as the screen to update. It re-enables the save button, then on success returns the
 * meta as the "accountinfo_meta" extra with RESULT_OK and finishes the activity. On an exception
 * it shows a failure toast carrying the exception message. Unlike ShopAccountCashBindCallback, it
 * does not store the meta on the activity.
 */
package com.dormevio.zhiyue.android.view.activity.order.pay;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class ShopAccountCashFinishCallback implements AsyncQueryTask.QueryCallback {
    final ShopAccountCashVerifyClickListener clickListener;

    ShopAccountCashFinishCallback(ShopAccountCashVerifyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void handle(Exception e, Object result, int queryId) {
        onBindResult(e,
                (AccountInfoMeta) result, queryId);
    }

    @Override
    public void onBegin() {
    }

    public void onBindResult(Exception e, AccountInfoMeta accountInfoMeta, int queryId) {
        clickListener.activity.findViewById(R.id.btn_save).setClickable(true);
        if (e == null) {
            Intent intent = new Intent();
            intent.putExtra("accountinfo_meta", accountInfoMeta);
            clickListener.activity.setResult(Activity.RESULT_OK, intent);
            clickListener.activity.finish();
        } else if (e != null) {
            ToastUtils.show(clickListener.activity, clickListener.activity.getString(R.string.action_fail) + ":" + e.getMessage());
        } else if(accountInfoMeta == null) {
            ToastUtils.show(clickListener.activity, R.string.action_fail);
        }
    }
}
