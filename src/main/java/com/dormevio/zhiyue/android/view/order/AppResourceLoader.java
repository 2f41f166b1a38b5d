package com.dormevio.zhiyue.android.view.order;

public class AppResourceLoader {

    public interface ResourceLoadListener {
    }
}
