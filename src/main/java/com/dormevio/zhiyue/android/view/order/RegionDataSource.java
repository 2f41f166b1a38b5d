package com.dormevio.zhiyue.android.view.order;

public class RegionDataSource {

    public interface RegionListLoadListener {
    }

    public interface RegionSelectListener {
    }

    public interface SearchCallback {
    }
}
