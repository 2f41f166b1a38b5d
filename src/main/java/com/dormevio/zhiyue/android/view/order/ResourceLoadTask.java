package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.ZhiyueApplication;
public class ResourceLoadTask {
    final ZhiyueApplication application;

    public ResourceLoadTask(ZhiyueApplication application) {
        this.application = application;
    }


    public interface ResourceLoadListener {
    }
}
