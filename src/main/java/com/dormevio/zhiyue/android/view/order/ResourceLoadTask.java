package com.dormevio.zhiyue.android.view.order;

public class ResourceLoadTask {

    public interface ResourceLoadListener {
    }
}
