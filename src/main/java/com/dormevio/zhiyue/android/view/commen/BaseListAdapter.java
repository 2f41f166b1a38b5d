package com.dormevio.zhiyue.android.view.commen;

public class BaseListAdapter {

    public static class BindInfo {
    }

    public interface ItemBinder {
    }

    public static class ItemViewHolder {
    }
}
