package com.dormevio.zhiyue.android.view.order;

public class ResourceLoader {

    public interface ResourceLoadListener {
    }
}
