package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class ArticleReporter {
    final ZhiyueModel zhiyueModel;

    public ArticleReporter(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

}
