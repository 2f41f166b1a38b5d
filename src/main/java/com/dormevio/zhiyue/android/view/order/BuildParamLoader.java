package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.ZhiyueApplication;
public class BuildParamLoader {
    final ZhiyueApplication application;

    public BuildParamLoader(ZhiyueApplication application) {
        this.application = application;
    }

}
