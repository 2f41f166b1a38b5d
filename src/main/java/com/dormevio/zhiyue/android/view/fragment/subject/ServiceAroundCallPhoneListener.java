/*
 * Answers the two choices of a phone-call dialog by building a tel: URI and starting a call intent
 * from the fragment: onMobileClick dials phone and onTelephoneClick dials backupPhone.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.content.Intent;
import android.net.Uri;

import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

class ServiceAroundCallPhoneListener implements CommonDialogs.PhoneCallCallback {
    final ServiceAroundFragment fragment;
    final String phone;
    final String backupPhone;

    ServiceAroundCallPhoneListener(ServiceAroundFragment fragment, String phone, String backupPhone) {
        this.fragment = fragment;
        this.phone = phone;
        this.backupPhone = backupPhone;
    }

    @Override
    public void onMobileClick() {
        //用intent启动拨打电话
        Uri uri = Uri.parse("tel:" + phone);
        // ACTION_CALL places the call without opening the dialer, so the app needs the call-phone
        // permission for startActivity to succeed.
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        fragment.startActivity(intent);
    }

    @Override
    public void onTelephoneClick() {
        //用intent启动拨打电话
        Uri uri = Uri.parse("tel:" + backupPhone);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        fragment.startActivity(intent);
    }
}
