package com.dormevio.zhiyue.android.view.order;

public class CategoryEvents {

    public static class CategoryChangedEvent {
    }

    public static class MenuEvent {
    }

    public enum MenuType {
        DISTRICT_MENU
    }
}
