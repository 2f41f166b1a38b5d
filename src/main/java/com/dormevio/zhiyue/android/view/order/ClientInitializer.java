package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
public class ClientInitializer {
    final ZhiyueModel zhiyueModel;

    public ClientInitializer(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

}
