/*
 * Handles the response to a recharge request from MyRemainingRechargeActivity. A non-zero result
 * code or missing pay info shows a retry message. A valid pay info with a non-blank order ID opens
 * RemainingRechargePayActivity with that ID and the pay type. A null response or null data
 * produces no visible effect.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import com.dormevio.zhiyue.android.api.model.meta.PayInfoResult;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.pay.RemainingRechargePayActivity;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

class RemainingRechargeCallback extends e<PayInfoResult> {

    final MyRemainingRechargeActivity activity;

    RemainingRechargeCallback(MyRemainingRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(a_2 httpResponse) throws IOException {
        super.onResponse(httpResponse);
        if(httpResponse!=null&&httpResponse.getData()!=null) {
            PayInfoResult result = (PayInfoResult) httpResponse.getData();
            // Any of the three conditions counts as failure: non-zero result, null data or null
            // pay info.
            if (result.getResult() != 0 || result.getData() == null || result.getData().getPayInfo() == null) {
               activity.showMessage("操作失败，请重试");
            } else {
                // A blank order ID on an otherwise successful response shows neither the pay
                // screen nor a message.
                if (!StringUtils.isBlank(result.getData().getPayInfo().getOrderId())) {
                    // The pay type is turned into a string by concatenating it with "".
                    RemainingRechargePayActivity.start(activity.getActivity(),
                            result.getData().getPayInfo().getOrderId(),
                            result.getData().getPayInfo().getType() + "",
                            1);
                }
            }
        }
    }

    @Override
    public Class<PayInfoResult> parserResultBean() {
        return PayInfoResult.class;
    }
}
