/*
 * Each public call builds a one-shot AsyncTask subclass: ActionTask for block and unblock, which
 * returns the server's ActionMessage, and LoadTask for the blocked-user list. Both catch any
 * exception in the background and carry it in their result object, so the main thread always
 * receives a result rather than a crash. Listing uses the contrib managers' paging: a first query
 * under a fetch policy, then further queries that extend the same list.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy.FetchPolicy;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.contrib.BlockedUser;

import java.util.List;

/**
 * Blocks and unblocks users and lists the blocked ones, off the main thread; the results reach
 * the callbacks on the main thread.
 */
public class BlacklistManager {
    final ZhiyueModel zhiyueModel;

    public BlacklistManager(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * For callers without an instance: it builds a throwaway manager around the model and blocks
     * through it.
     */
    public static void block(ZhiyueModel zhiyueModel, String userId, BlacklistCallback callback) {
        new BlacklistManager(zhiyueModel).block(userId, callback);
    }

    public void block(final String userId, BlacklistCallback callback) {
        new ActionTask(callback) {
            @Override
            ActionMessage doAction() throws Exception {
                return zhiyueModel.getContribManagers().contribBlock(userId);
            }
        }.execute();
    }

    public void unblock(final String userId, BlacklistCallback callback) {
        new ActionTask(callback) {
            @Override
            ActionMessage doAction() throws Exception {
                return zhiyueModel.getContribManagers().contribRemoveBlock(userId);
            }
        }.execute();
    }

    public void loadBlockedUsers(final FetchPolicy fetchPolicy, BlockLoadListener listener) {
        new LoadTask(listener) {
            @Override
            List<BlockedUser> load() throws Exception {
                // The fetch policy decides whether the cache or the server answers; the second
                // argument is passed as null.
                return zhiyueModel.getContribManagers().queryNewBlockedUsers(fetchPolicy, null);
            }
        }.execute();
    }

    /**
     * The next page, added to the blocked users already read; the result holds them all.
     */
    public void loadMoreBlockedUsers(BlockLoadListener listener) {
        new LoadTask(listener) {
            @Override
            List<BlockedUser> load() throws Exception {
                // The return value of this call is ignored, and the full list is read back
                // afterwards from getBlockedUser.
                zhiyueModel.getContribManagers().queryMoreBlockedUsers(null);
                return zhiyueModel.getContribManagers().getBlockedUser();
            }
        }.execute();
    }

    /**
     * Subclasses supply only doAction; a null callback is allowed, and then the result is simply
     * not delivered.
     */
    abstract static class ActionTask extends AsyncTask<Void, Void, BlacklistResult> {
        final BlacklistCallback callback;

        ActionTask(BlacklistCallback callback) {
            this.callback = callback;
        }

        abstract ActionMessage doAction() throws Exception;

        @Override
        protected BlacklistResult doInBackground(Void... params) {
            BlacklistResult result = new BlacklistResult();
            try {
                result.response = doAction();
            } catch (Exception e) {
                result.e = e;
            }
            // Both pairs of names are filled after the try, so they match whether the action
            // succeeded or threw.
            result.actionMessage = result.response;
            result.exception = result.e;
            return result;
        }

        @Override
        protected void onPostExecute(BlacklistResult result) {
            if (callback != null) {
                callback.onResult(result);
            }
        }
    }

    abstract static class LoadTask extends AsyncTask<Void, Void, BlockedUsersResult> {
        final BlockLoadListener listener;

        LoadTask(BlockLoadListener listener) {
            this.listener = listener;
        }

        abstract List<BlockedUser> load() throws Exception;

        @Override
        protected void onPreExecute() {
            // The listener is required: unlike ActionTask's callback, it is called here and in
            // onPostExecute without a null check.
            listener.onStart();
        }

        @Override
        protected BlockedUsersResult doInBackground(Void... params) {
            BlockedUsersResult result = new BlockedUsersResult();
            try {
                result.users = load();
            } catch (Exception e) {
                result.e = e;
            }
            return result;
        }

        @Override
        protected void onPostExecute(BlockedUsersResult result) {
            listener.onLoaded(result);
        }
    }

    public interface BlacklistCallback {
        void onResult(BlacklistResult result);
    }

    /**
     * The server's answer, or the failure; callers read it under either pair of names.
     */
    public static class BlacklistResult {
        public ActionMessage response;
        public ActionMessage actionMessage;
        public Exception e;
        public Exception exception;

        /**
         * The server's message wins whenever there is a response; otherwise the exception's
         * message is used, and the result is null when neither is set.
         */
        public String getMessage() {
            if (response != null) {
                return response.getMessage();
            }
            return e != null ? e.getMessage() : null;
        }
    }

    public interface BlockLoadListener {
        void onStart();
        void onLoaded(BlockedUsersResult result);
    }

    /**
     * On success users is set and e is null; on failure users stays null and e holds the
     * exception.
     */
    public static class BlockedUsersResult {
        public List<BlockedUser> users;
        public Exception e;
    }
}
