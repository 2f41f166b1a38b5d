package com.dormevio.zhiyue.android.view.commen;

public class FeedItemAdapter {

    public static class BindInfo {
    }

    public static class ItemViewHolder {
    }
}
