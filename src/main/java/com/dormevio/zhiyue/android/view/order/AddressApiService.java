package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.ZhiyueApplication;
public class AddressApiService {
    final ZhiyueApplication application;

    public AddressApiService(ZhiyueApplication application) {
        this.application = application;
    }

}
