package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class WeixinAuthTask {
    final ZhiyueModel zhiyueModel;

    public WeixinAuthTask(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }


    public interface WeixinAuthListener {
    }
}
