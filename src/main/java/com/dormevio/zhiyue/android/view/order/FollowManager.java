package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
public class FollowManager {
    final ZhiyueModel zhiyueModel;

    public FollowManager(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }


    public static abstract class FollowActionCallback {
    }

    public static abstract class FollowCallback {
    }
}
