package com.dormevio.zhiyue.android.view.order;

import android.content.Context;

public class LaunchDataLoader {
    final Context context;

    public LaunchDataLoader(Context context) {
        this.context = context;
    }

}
