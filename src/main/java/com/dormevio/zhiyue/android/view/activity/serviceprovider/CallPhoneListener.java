/*
 * Dials one of a provider's two phone numbers from the evaluation list screen and reports the
 * call. Each dialog button builds a tel: URI and starts an ACTION_CALL intent through
 * ServiceEvaluateListActivity. It then reports the dialed number together with the product id of
 * the activity's current product through CallAction.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

class CallPhoneListener implements CommonDialogs.PhoneCallCallback {
    final ServiceEvaluateListActivity activity;
    final String phone;
    final String backupPhone;

    CallPhoneListener(ServiceEvaluateListActivity activity, String phone, String backupPhone) {
        this.activity = activity;
        this.phone = phone;
        this.backupPhone = backupPhone;
    }

    @Override
    public void onMobileClick() {
        Uri uri = Uri.parse("tel:" + phone);
        // ACTION_CALL places the call directly instead of opening the dialer, and Android requires
        // the CALL_PHONE permission for it.
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        activity.startActivity(intent);

        (new CallAction(ZhiyueApplication.getInstance())).reportCall(phone, activity.product.getProduct_id());
    }

    @Override
    public void onTelephoneClick() {
        // Same flow as onMobileClick, but it dials and reports backupPhone instead.
        Uri uri = Uri.parse("tel:" + backupPhone);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        activity.startActivity(intent);

        (new CallAction(ZhiyueApplication.getInstance())).reportCall(backupPhone, activity.product.getProduct_id());
    }
}
