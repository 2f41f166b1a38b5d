package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.ZhiyueApplication;

public class ServiceOrderTask {
    final ZhiyueApplication application;

    public ServiceOrderTask(ZhiyueApplication application) {
        this.application = application;
    }

}
