package com.dormevio.zhiyue.android.view.async;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class MessageListTask {
    final ZhiyueModel zhiyueModel;

    public MessageListTask(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }


    public interface Callback {
    }

    public static class Result {
    }
}
