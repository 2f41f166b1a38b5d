package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
public class ModelHolder {
    final ZhiyueModel zhiyueModel;

    public ModelHolder(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

}
