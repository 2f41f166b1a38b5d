package com.dormevio.zhiyue.android.view.async;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class VendorLoginTask {
    final ZhiyueModel zhiyueModel;

    public VendorLoginTask(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

}
