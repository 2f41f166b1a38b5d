package com.dormevio.zhiyue.android.view.order;

public class BlacklistManager {

    public interface BlacklistCallback {
    }

    public static class BlacklistResult {
    }

    public interface BlockLoadListener {
    }

    public static class BlockedUsersResult {
    }
}
