package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class ArticleLoader {
    final ZhiyueModel zhiyueModel;

    public ArticleLoader(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }


    public interface LoadCallback {
    }
}
