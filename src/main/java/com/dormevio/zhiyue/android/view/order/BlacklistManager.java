package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
public class BlacklistManager {
    final ZhiyueModel zhiyueModel;

    public BlacklistManager(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }


    public interface BlacklistCallback {
    }

    public static class BlacklistResult {
    }

    public interface BlockLoadListener {
    }

    public static class BlockedUsersResult {
    }
}
