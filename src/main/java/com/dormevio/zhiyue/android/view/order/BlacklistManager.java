package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class BlacklistManager {
    final ZhiyueModel zhiyueModel;

    public BlacklistManager(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }


    public interface BlacklistCallback {
        void onResult(BlacklistResult result);
    }

    public static class BlacklistResult {
    }

    public interface BlockLoadListener {
        void onStart();
        void onLoaded(BlockedUsersResult result);
    }

    public static class BlockedUsersResult {
    }
}
