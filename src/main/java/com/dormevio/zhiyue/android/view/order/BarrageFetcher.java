package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class BarrageFetcher {
    final ZhiyueModel zhiyueModel;

    public BarrageFetcher(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

}
