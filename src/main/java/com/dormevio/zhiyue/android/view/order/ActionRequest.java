package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
public class ActionRequest {
    final ZhiyueModel zhiyueModel;

    public ActionRequest(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

}
