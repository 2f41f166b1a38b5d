package com.dormevio.zhiyue.android.view.order;

public class MenuEvents {

    public static class Event {
    }

    public enum Type {
        GROUP_MENU, STREET_MENU
    }
}
