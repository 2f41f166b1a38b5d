package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
public class TaskCallbacks {
    final ZhiyueModel zhiyueModel;

    public TaskCallbacks(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }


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
