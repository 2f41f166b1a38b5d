package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class ContactUpdater {
    final ZhiyueModel zhiyueModel;

    public ContactUpdater(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }


    public interface Callback {
    }

    public interface UpdateCallback {
    }
}
