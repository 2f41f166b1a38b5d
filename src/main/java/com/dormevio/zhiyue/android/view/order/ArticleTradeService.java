package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class ArticleTradeService {
    final ZhiyueModel zhiyueModel;

    public ArticleTradeService(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

}
