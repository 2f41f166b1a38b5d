package com.dormevio.zhiyue.android.view.order;

public class TaskCallbacks {

    public interface ActionCallback {
    }

    public interface Callback {
    }

    public static abstract class GroupMetaCallback {
    }

    public interface SuccessCallback {
    }

    public static abstract class TaskCallback {
    }

    public static abstract class UsersCallback {
    }
}
