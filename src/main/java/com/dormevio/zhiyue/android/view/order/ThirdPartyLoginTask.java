package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class ThirdPartyLoginTask {
    final ZhiyueModel zhiyueModel;

    public ThirdPartyLoginTask(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }


    public interface WeixinAuthListener {
    }
}
