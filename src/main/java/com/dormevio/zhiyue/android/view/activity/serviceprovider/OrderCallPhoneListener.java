/*
 * Both methods follow the same steps: build a tel: URI from the stored number, start an
 * ACTION_CALL intent from the order detail activity, then report the call through a new CallAction
 * with that number and the stored product id.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

/**
 * Dialog callback with two dial targets: onMobileClick dials the mobile number,
 * onTelephoneClick dials the landline number.
 */
class OrderCallPhoneListener implements CommonDialogs.PhoneCallCallback {
    final ServiceOrderDetailActivity activity;
    final String mobile;
    /**
     * Holds the productsId constructor argument, which is sent with every call report so the call
     * is tied to that product.
     */
    final String id;
    final String telephone;

    OrderCallPhoneListener(ServiceOrderDetailActivity activity, String mobile,String productsId,String telephone) {
        this.activity = activity;
        this.mobile = mobile;
        this.id = productsId;
        this.telephone = telephone;
    }

    @Override
    public void onMobileClick() {
        // The number is appended unchanged, so a null mobile yields the text tel:null.
        Uri uri = Uri.parse("tel:" + mobile);
        // ACTION_CALL dials straight away, without the dialer confirm step, and so needs the
        // call-phone permission to be granted.
        Intent in = new Intent(Intent.ACTION_CALL, uri);
        activity.startActivity(in);
        CallAction callAction = new CallAction(ZhiyueApplication.getInstance());
        // The call is reported only after startActivity returns; an exception from startActivity
        // skips the report.
        callAction.reportCall(mobile, id);
    }

    @Override
    public void onTelephoneClick() {
        // Same flow as onMobileClick, with the landline number both dialed and reported.
        Uri uri = Uri.parse("tel:" + telephone);
        Intent in = new Intent(Intent.ACTION_CALL, uri);
        activity.startActivity(in);
        CallAction callAction = new CallAction(ZhiyueApplication.getInstance());
        callAction.reportCall(telephone, id);
    }
}
