/*
 * Wraps the model's coupon calls in background tasks of several shapes. ItemTask handles requests
 * that yield one CouponItemMeta, and CouponListTask handles lists with a count. AsyncQueryTask
 * serves clip coupon pages and verification, and ActionTask handles shop coupon removal. Each
 * public method builds a fresh anonymous task that makes its model call on a background thread.
 * Any exception becomes the error handed to the callback on the main thread, together with a null
 * result. Creating and updating a coupon upload its images first and send the joined ids.
 */
package com.dormevio.zhiyue.android.view.order;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.CouponClipManager;
import com.dormevio.zhiyue.android.model.manager.CouponListManager;
import com.dormevio.zhiyue.android.model.manager.MyCouponManager;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponClipMetas;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.service.draft.ImageIdCollector;

import java.util.List;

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

    /**
     * Base for one-coupon requests, where subclasses supply load. The callback may be null, in
     * which case the request still runs and its result is dropped.
     */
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
            // A throw gives a null coupon with error set. A normal return leaves error null,
            // though the coupon itself may still be null.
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

    /**
     * The numeric id is turned into text, so 42 becomes "42", and the request goes through
     * request.
     */
    public void loadCoupon(int couponItemId, CouponItemLoadCallback callback) {
        request(String.valueOf(couponItemId), callback);
    }

    /**
     * One of the user's own coupons, by its number.
     */
    public void loadCoupon(final String num, CouponItemLoadCallback callback) {
        new ItemTask(callback) {
            @Override
            CouponItemMeta load() throws Exception {
                return zhiyueModel.getApi().getCouponById(num);
            }
        }.execute();
    }

    public void queryCoupon(final String couponItemId, CouponItemLoadCallback callback) {
        new ItemTask(callback) {
            @Override
            CouponItemMeta load() throws Exception {
                return zhiyueModel.getCouponInfo(couponItemId);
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

    /**
     * Makes the same model call as the ItemTask overload but reports through an AsyncQueryTask
     * callback.
     */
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
        new CouponListTask(callback) {
            @Override
            CouponItemMetas load() throws Exception {
                CouponListManager manager = zhiyueModel.getOrderManagers().getCouponListManager();
                // Clearing the manager's held list for this user and status first is what makes
                // loadNew go to the server.
                if (refresh) {
                    manager.clear(userId, status);
                }
                CouponItemMetas metas = manager.loadNew(userId, status);
                // Written on the background thread and read in onPostExecute; 10 coupons give
                // count 10, and a null list gives 0.
                count = metas == null ? 0 : metas.size();
                return metas;
            }
        }.execute();
    }

    public void deleteShopCoupon(final String userId, final int status, final String itemId,
            ActionTask.ActionCallback callback) {
        // Runs through ActionTask, so the callback gets the ActionMessage rather than a coupon.
        new ActionTask() {
            @Override
            protected ActionMessage doAction() throws Exception {
                return zhiyueModel.getOrderManagers().getCouponListManager().removeCouponItem(userId, status, itemId);
            }
        }.setCallback(callback).execute();
    }
    /**
     * The coupons of a clip in the given type: the first page, or with refresh false the next
     * one added to it. refreshClipInfo drops the held first page before reading it again.
     */
    public void load(final String clipId, final String couponType, final boolean refresh,
            final boolean refreshClipInfo, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<CouponClipMetas>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                CouponClipManager manager = zhiyueModel.getOrderManagers().getCouponClipManager();
                if (refresh) {
                    // refreshClipInfo matters only with refresh; on the next-page path it has no
                    // effect.
                    if (refreshClipInfo) {
                        manager.clear(clipId, couponType);
                    }
                    result.result = manager.loadNew(clipId, couponType, null);
                } else {
                    // The count is what loadMore returns, and the result is the whole held list
                    // read back afterwards, so the two calls must stay in this order.
                    result.count = manager.loadMore(clipId, couponType, null);
                    result.result = manager.getItems(clipId, couponType);
                }
            }
        }.setCallback(callback).execute();
    }

    public void updateCouponField(final String couponItemId, final String name, final String value,
            CouponItemLoadCallback callback) {
        new ItemTask(callback) {
            @Override
            CouponItemMeta load() throws Exception {
                return zhiyueModel.updateCouponParam(couponItemId, name, value);
            }
        }.execute();
    }

    public void create(final String shopItemId, final String title, final List<ImageDraftImpl> images,
            final String desc, final String startTime, final String endTime, final int count, final String extra,
            CouponItemLoadCallback callback) {
        new ItemTask(callback) {
            @Override
            CouponItemMeta load() throws Exception {
                // uploadImages runs inside load on the background thread, so a failed upload
                // surfaces as the callback's error and the coupon is never submitted.
                return zhiyueModel.getOrderManagers().getCouponListManager().submitNewItem(shopItemId, title,
                        uploadImages(images), desc, startTime, endTime, count, extra);
            }
        }.execute();
    }

    public void update(final String shopItemId, final String couponId, final String title,
            final List<ImageDraftImpl> images, final String desc, final String startTime, final String endTime,
            final int count, CouponItemLoadCallback callback) {
        new ItemTask(callback) {
            @Override
            CouponItemMeta load() throws Exception {
                // As with create, the images are uploaded first, and a failed upload stops the
                // update.
                return zhiyueModel.getOrderManagers().getCouponListManager().submitUpdateItem(shopItemId, couponId,
                        title, uploadImages(images), desc, startTime, endTime, count);
            }
        }.execute();
    }

    /**
     * Takes the coupon for the user; the taken coupon joins the user's list of its status.
     */
    public void takeCoupon(final String couponId, final String lbsWkt, final String osType,
            CouponItemLoadCallback callback) {
        new ItemTask(callback) {
            @Override
            CouponItemMeta load() throws Exception {
                return zhiyueModel.getMyExtensionDataManager().getMyCouponManager()
                        .getCouponForCustomer(couponId, lbsWkt, osType);
            }
        }.execute();
    }

    /**
     * Removes one of the user's coupons by its number from the server and from the list of its
     * status.
     */
    public void deleteCoupon(final String num, final int status, CouponItemLoadCallback callback) {
        new ItemTask(callback) {
            @Override
            CouponItemMeta load() throws Exception {
                return zhiyueModel.getMyExtensionDataManager().getMyCouponManager()
                        .removeCouponForCustomer(num, status);
            }
        }.execute();
    }

    /**
     * The user's own coupons of one status: the held first page, or the server's when none is held.
     */
    public void loadCoupons(final int status, ListCallback callback) {
        new CouponListTask(callback) {
            @Override
            CouponItemMetas load() throws Exception {
                CouponItemMetas metas = zhiyueModel.getMyExtensionDataManager().getMyCouponManager()
                        .loadNew(status);
                count = metas == null ? 0 : metas.size();
                return metas;
            }
        }.execute();
    }

    /**
     * Adds the next page to the user's coupons of one status; the count is of the new ones.
     */
    public void loadNextCoupons(final int status, ListCallback callback) {
        new CouponListTask(callback) {
            @Override
            CouponItemMetas load() throws Exception {
                MyCouponManager manager = zhiyueModel.getMyExtensionDataManager().getMyCouponManager();
                // loadMore runs before getItems so the returned list includes the new page; 10
                // held and 5 new give count 5 and 15 coupons.
                count = manager.loadMore(status);
                return manager.getItems(status);
            }
        }.execute();
    }

    abstract class CouponListTask extends AsyncTask<Void, Void, CouponItemMetas> {
        final ListCallback callback;
        Exception error;
        /**
         * Set by load on the background thread and read in onPostExecute; it stays 0 when load
         * throws before setting it.
         */
        int count;

        CouponListTask(ListCallback callback) {
            this.callback = callback;
        }

        abstract CouponItemMetas load() throws Exception;

        @Override
        protected void onPreExecute() {
            if (callback != null) {
                callback.onBegin();
            }
        }

        @Override
        protected CouponItemMetas doInBackground(Void... params) {
            // As in ItemTask, a throw gives null coupons with error set, while count keeps
            // whatever load had written before the throw.
            try {
                return load();
            } catch (Exception e) {
                error = e;
                return null;
            }
        }

        @Override
        protected void onPostExecute(CouponItemMetas coupons) {
            if (callback != null) {
                callback.onLoaded(error, coupons, count);
            }
        }
    }

    /**
     * Uploads the images and returns their ids separated by ';'.
     */
    String uploadImages(List<ImageDraftImpl> images) throws Exception {
        ImageIdCollector collector = new ImageIdCollector();
        // A non-null message is treated as a failed upload and rethrown as an Exception carrying
        // its text, which the calling task reports as its error.
        ActionMessage failed = collector.uploadImagesSemicolonSeparated(zhiyueModel, images);
        if (failed != null) {
            throw new Exception(failed.getMessage());
        }
        // Reached only after the upload call returned no failure message; the ids are read from
        // the collector's field.
        return collector.imageIdsText;
    }
}
