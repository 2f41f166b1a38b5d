package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.CouponListManager;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;

/**
 * Coupon requests: one coupon's details and verification, the user's coupon lists and removal,
 * each run off the main thread.
 */
public class CouponRequest {
    final ZhiyueModel zhiyueModel;

    public CouponRequest(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public interface CouponItemLoadCallback {
        void onBegin();

        void onResult(Exception e, CouponItemMeta coupon);
    }

    public interface ListCallback {
        void onBegin();

        void onLoaded(Exception e, CouponItemMetas coupons, int count);
    }

    abstract class ItemTask extends AsyncTask<Void, Void, CouponItemMeta> {
        final CouponItemLoadCallback callback;
        Exception error;

        ItemTask(CouponItemLoadCallback callback) {
            this.callback = callback;
        }

        abstract CouponItemMeta load() throws Exception;

        @Override
        protected void onPreExecute() {
            if (callback != null) {
                callback.onBegin();
            }
        }

        @Override
        protected CouponItemMeta doInBackground(Void... params) {
            try {
                return load();
            } catch (Exception e) {
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(CouponItemMeta coupon) {
            if (callback != null) {
                callback.onResult(error, coupon);
            }
        }
    }

    public void request(final String couponItemId, CouponItemLoadCallback callback) {
        new ItemTask(callback) {
            @Override
            CouponItemMeta load() throws Exception {
                return zhiyueModel.getCouponInfo(couponItemId);
            }
        }.execute();
    }

    public void loadCoupon(int couponItemId, CouponItemLoadCallback callback) {
        request(String.valueOf(couponItemId), callback);
    }

    public void queryCoupon(final String barcode, CouponItemLoadCallback callback) {
        new ItemTask(callback) {
            @Override
            CouponItemMeta load() throws Exception {
                return zhiyueModel.previewCoupon(barcode);
            }
        }.execute();
    }

    public void verifyCoupon(final String barcode, CouponItemLoadCallback callback) {
        new ItemTask(callback) {
            @Override
            CouponItemMeta load() throws Exception {
                return zhiyueModel.verifyCoupon(barcode);
            }
        }.execute();
    }

    public void verifyCoupon(final String barcode, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<CouponItemMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = zhiyueModel.verifyCoupon(barcode);
            }
        }.setCallback(callback).execute();
    }

    /**
     * The user's coupons of one status, reloaded from the server when refresh is set.
     */
    public void loadCoupons(final String userId, final int status, final ListCallback callback, final boolean refresh) {
        new AsyncTask<Void, Void, CouponItemMetas>() {
            Exception error;

            @Override
            protected void onPreExecute() {
                if (callback != null) {
                    callback.onBegin();
                }
            }

            @Override
            protected CouponItemMetas doInBackground(Void... params) {
                try {
                    CouponListManager manager = zhiyueModel.getOrderManagers().getCouponListManager();
                    if (refresh) {
                        manager.clear(userId, status);
                    }
                    return manager.loadNew(userId, status);
                } catch (Exception e) {
                    error = e;
                    return null;
                }
            }

            @Override
            protected void onPostExecute(CouponItemMetas coupons) {
                if (callback != null) {
                    callback.onLoaded(error, coupons, coupons == null ? 0 : coupons.size());
                }
            }
        }.execute();
    }

    public void queryCoupons(String userId, int status, ListCallback callback, boolean refresh) {
        loadCoupons(userId, status, callback, refresh);
    }

    public void deleteShopCoupon(final String userId, final int status, final String itemId,
            ActionTask.ActionCallback callback) {
        new ActionTask() {
            @Override
            protected ActionMessage doAction() throws Exception {
                return zhiyueModel.getOrderManagers().getCouponListManager().removeCouponItem(userId, status, itemId);
            }
        }.setCallback(callback).execute();
    }

    public void delete(String userId, int status, String itemId, ActionTask.ActionCallback callback) {
        deleteShopCoupon(userId, status, itemId, callback);
    }
}
