package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.ZhiyueApplication;
public class AuthTask {
    final ZhiyueApplication application;

    public AuthTask(ZhiyueApplication application) {
        this.application = application;
    }

}
