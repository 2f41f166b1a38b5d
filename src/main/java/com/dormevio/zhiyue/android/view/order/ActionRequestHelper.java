package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
public class ActionRequestHelper {
    final ZhiyueModel zhiyueModel;

    public ActionRequestHelper(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }


    public interface ActionCallback {
    }
}
