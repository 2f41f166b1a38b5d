package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.ZhiyueApplication;
public class RegionDataSource {
    final ZhiyueModel zhiyueModel;

    final ZhiyueApplication application;

    public RegionDataSource(ZhiyueModel zhiyueModel, ZhiyueApplication application) {
        this.zhiyueModel = zhiyueModel;
        this.application = application;
    }


    public interface RegionListLoadListener {
    }

    public interface RegionSelectListener {
    }

    public interface SearchCallback {
    }
}
