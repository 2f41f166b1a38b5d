package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class ClipDataSource {
    final ZhiyueModel zhiyueModel;

    public ClipDataSource(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }


    public interface ClipDataCallback {
    }

    public static class ClipLoadingCallback {
    }
}
