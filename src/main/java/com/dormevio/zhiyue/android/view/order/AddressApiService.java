/*
 * Sends the service account's requests through ServiceAccountManager, each on a new
 * AsyncQueryTask. Most requests go through Call, which looks up the manager when the task runs and
 * stores the returned value as the result. The paged lists (buyer orders, seller orders, products)
 * set the result and count themselves: a refresh clears the manager's list before loading the
 * first page, and otherwise the next page is loaded and the manager's whole list is returned.
 * Requests that carry images first upload the local drafts inside the task and put the returned
 * ids into the meta before sending it.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.cache.ApiCachePolicy;
import com.dormevio.zhiyue.android.model.manager.ServiceAccountManager;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ImageReviews;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.PostReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ProductModifyMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ImageStruct;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderLocationPatchMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderPatchMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * The service account's addresses, favourites, orders, products and provider details, each
 * request run off the main thread with its result handed to the callback.
 */
public class AddressApiService {
    /**
     * The model and the manager are fetched from the application each time a task runs rather than
     * being held here.
     */
    final ZhiyueApplication application;

    public AddressApiService(ZhiyueApplication application) {
        this.application = application;
    }

    /**
     * A non-static inner class, so subclasses can reach application and the image helpers. It sets
     * only result.result and leaves count unset.
     */
    abstract class Call<T> extends AsyncQueryTask<T> {
        abstract T call(ServiceAccountManager manager) throws Exception;

        @Override
        protected void query(QueryResult result) throws Exception {
            // The manager is fetched inside query, so call runs in the task's query step.
            result.result = call(application.getModel().getServiceAccountManager());
        }
    }

    /**
     * Read when a task runs, so it gives the user signed in at that time.
     */
    private String userId() {
        return application.getModel().getUserId();
    }

    /**
     * Uploads the local images and gives every image's id in order; a server image keeps its own.
     */
    private List<String> imageIds(List<ImageDraftImpl> drafts) throws Exception {
        // Ids keep the drafts' order, and a null list gives an empty list, so images are set to an
        // empty list rather than null.
        List<String> ids = new ArrayList<String>();
        if (drafts != null) {
            // One uploader serves all drafts of this call.
            OrderAsyncTasks uploader = new OrderAsyncTasks(application.getModel());
            for (ImageDraftImpl draft : drafts) {
                // Local drafts are uploaded one at a time in the task itself, and an exception
                // from an upload leaves the call before the request is sent. A draft that is not
                // local uses its path as the id.
                ids.add(draft.isLocal()
                        ? uploader.uploadImage(draft, application.getModel().getSystemManagers())
                        : draft.getPath());
            }
        }
        return ids;
    }

    /**
     * Wraps each id from imageIds in an ImageStruct, in the same order.
     */
    private List<ImageStruct> imageStructs(List<ImageDraftImpl> drafts) throws Exception {
        List<ImageStruct> images = new ArrayList<ImageStruct>();
        for (String id : imageIds(drafts)) {
            images.add(new ImageStruct(id));
        }
        return images;
    }

    /**
     * Loads the area tables of the address form and gives the provinces.
     */
    public void loadAddressData(AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                // The return of addressesAreas is not used; it must run before getProvinceList,
                // which reads from the same manager.
                manager.addressesAreas();
                return manager.getProvinceList();
            }
        }.setCallback(callback).execute();
    }

    public void loadDefaultAddress(AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                // The callback gets listAddress's result as it is.
                return manager.listAddress();
            }
        }.setCallback(callback).execute();
    }

    public void createAddress(final AddressDetailMeta meta, AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                return manager.createAddress(meta);
            }
        }.setCallback(callback).execute();
    }

    public void updateAddress(final AddressDetailMeta meta, AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                return manager.modifyAddress(meta);
            }
        }.setCallback(callback).execute();
    }

    public void deleteAddress(final String addressId, AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                return manager.deleteAddress(addressId);
            }
        }.setCallback(callback).execute();
    }

    public void setDefaultAddress(final String addressId, AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                return manager.setDefaultAddress(addressId);
            }
        }.setCallback(callback).execute();
    }

    /**
     * Asks the server, through productsCanFavor, whether the product can be added to favourites.
     */
    public void checkFavorite(final String productId, AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                return manager.productsCanFavor(productId);
            }
        }.setCallback(callback).execute();
    }

    public void addFavorite(final String productId, AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                return manager.productsDoFavor(productId);
            }
        }.setCallback(callback).execute();
    }

    public void removeFavorite(final String productId, AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                return manager.productsUndoFavor(productId);
            }
        }.setCallback(callback).execute();
    }

    /**
     * Passes the callback whatever accountFavorsInvalid returns.
     */
    public void clearExpiredFavorites(AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                return manager.accountFavorsInvalid();
            }
        }.setCallback(callback).execute();
    }

    /**
     * The page number goes to listFavors unchanged, so this list keeps no paging state here.
     */
    public void loadFavorites(final int page, AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                return manager.listFavors(page);
            }
        }.setCallback(callback).execute();
    }

    public void createOrder(final CreateOrderMeta order, AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                // The order meta is sent as built by the caller.
                return manager.createServiceOrder(order);
            }
        }.setCallback(callback).execute();
    }

    public void cancelOrder(final String orderId, AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                return manager.cancelServiceOrder(orderId);
            }
        }.setCallback(callback).execute();
    }

    public void loadOrderDetail(final String orderId, AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                return manager.getOrder(orderId);
            }
        }.setCallback(callback).execute();
    }

    /**
     * The user's orders as buyer, from the first page when refresh is set.
     */
    public void loadBuyerOrders(final boolean refresh, final String select, AsyncQueryTask.QueryCallback callback) {
        // Uses AsyncQueryTask directly rather than Call, because the next-page branch must set
        // count too.
        new AsyncQueryTask<Object>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                ServiceAccountManager manager = application.getModel().getServiceAccountManager();
                // On refresh the cached list is cleared before the first page is loaded, and count
                // stays unset.
                if (refresh) {
                    manager.clearOrderDetailMetas();
                    result.result = manager.loadFirstOrderDetailMetas(userId(), select);
                } else {
                    // count carries what loadMoreOrderDetailMetas returns, while result is the
                    // manager's whole list rather than the new page alone.
                    result.count = manager.loadMoreOrderDetailMetas(userId(), select);
                    result.result = manager.getOrderDetailMetas();
                }
            }
        }.setCallback(callback).execute();
    }

    /**
     * The orders the user's services received, from the first page when refresh is set.
     */
    public void loadSellerOrders(final boolean refresh, final String state, AsyncQueryTask.QueryCallback callback) {
        // The same paging as loadBuyerOrders, but over the manager's received-order list, keyed by
        // state.
        new AsyncQueryTask<Object>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                ServiceAccountManager manager = application.getModel().getServiceAccountManager();
                if (refresh) {
                    manager.clearInOrderDetailMetas();
                    // Clears the received-order list, then loads its first page for the user and
                    // state.
                    result.result = manager.loadFirstInOrders(userId(), state);
                } else {
                    // count comes from loadMoreInOrders, and the result is the whole
                    // received-order list.
                    result.count = manager.loadMoreInOrders(userId(), state);
                    result.result = manager.getInOrderDetailMetas();
                }
            }
        }.setCallback(callback).execute();
    }

    public void loadProviderInfo(AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                // The provider record is always that of the signed-in user.
                return manager.getProvider(userId());
            }
        }.setCallback(callback).execute();
    }

    public void updateProvider(final ProviderPatchMeta meta, AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                // The ProviderPatchMeta overload of modifyProvider; updateLocation uses the
                // ProviderLocationPatchMeta one.
                return manager.modifyProvider(meta);
            }
        }.setCallback(callback).execute();
    }

    public void loadProduct(final String productId, AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                return manager.getProduct(productId);
            }
        }.setCallback(callback).execute();
    }

    public void modifyProduct(final String productId, final ProductModifyMeta meta,
            AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                return manager.modifyServiceProduct(productId, meta);
            }
        }.setCallback(callback).execute();
    }

    /**
     * The user's service products, from the first page when refresh is set.
     */
    public void queryProducts(final boolean refresh, AsyncQueryTask.QueryCallback callback) {
        // The same refresh and next-page split as the order lists, over the manager's product
        // list, with no user id passed.
        new AsyncQueryTask<Object>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                ServiceAccountManager manager = application.getModel().getServiceAccountManager();
                if (refresh) {
                    manager.clearProductMetas();
                    result.result = manager.loadFirstProducts();
                } else {
                    result.count = manager.loadMoreProducts();
                    result.result = manager.getProductMetas();
                }
            }
        }.setCallback(callback).execute();
    }

    public void queryProductList(AsyncQueryTask.QueryCallback callback) {
        // Always a refresh, so the product list is cleared and starts from its first page.
        queryProducts(true, callback);
    }
    /**
     * Reads the user again, after the token has changed; the result says whether a user came back.
     */
    public void execute(AsyncQueryTask.QueryCallback callback) {
        // The result is true when queryUser gives a user back and false when it gives null. The
        // REMOTE policy asks for the user from the server.
        new AsyncQueryTask<Boolean>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = application.getModel().queryUser(ApiCachePolicy.FetchPolicy.REMOTE,
                        application.isHnavEnabled(), application.isNaviStyleOne()) != null;
            }
        }.setCallback(callback).execute();
    }

    public void saveRadius(final String radius, AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                // The radius goes to the manager as the caller's string, unparsed.
                return manager.saveRadius(radius);
            }
        }.setCallback(callback).execute();
    }

    public void updateLocation(final ProviderLocationPatchMeta meta, AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                // Sends the location patch through the modifyProvider overload for
                // ProviderLocationPatchMeta.
                return manager.modifyProvider(meta);
            }
        }.setCallback(callback).execute();
    }

    /**
     * The next page of the orders the user's services received.
     */
    public void queryPendingOrders(String state, AsyncQueryTask.QueryCallback callback) {
        // Always the next page, so the received-order list is never cleared here; a refresh goes
        // through loadSellerOrders.
        loadSellerOrders(false, state, callback);
    }

    /**
     * The next page of the user's orders as buyer.
     */
    public void queryFinishedOrders(String select, AsyncQueryTask.QueryCallback callback) {
        // Always the next page of the buyer orders, without clearing.
        loadBuyerOrders(false, select, callback);
    }

    /**
     * Accepts a received order with the code the buyer shows.
     */
    public void verify(final String orderId, final String acceptKey, AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                // Sends the order id and the buyer's key together, through acceptInOrder.
                return manager.acceptInOrder(orderId, acceptKey);
            }
        }.setCallback(callback).execute();
    }

    public void createProduct(final ProductMeta meta, final List<ImageDraftImpl> titleImages,
            final List<ImageDraftImpl> detailImages, AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                // Title images are uploaded before detail images. Both lists are set on the
                // caller's meta object itself, so it keeps them after the call.
                meta.setProduct_images(imageStructs(titleImages));
                meta.setDescription_images(imageStructs(detailImages));
                return manager.createServiceProduct(meta);
            }
        }.setCallback(callback).execute();
    }

    public void updateProduct(final String productId, final ProductMeta meta, final List<ImageDraftImpl> titleImages,
            final List<ImageDraftImpl> detailImages, AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                meta.setProduct_images(imageStructs(titleImages));
                meta.setDescription_images(imageStructs(detailImages));
                // The same image handling as createProduct, then updataServiceProduct with the
                // product id.
                return manager.updataServiceProduct(productId, meta);
            }
        }.setCallback(callback).execute();
    }

    /**
     * Sends an order's review with its images, the local ones uploaded first.
     */
    public void postReview(final PostReviewMeta meta, final List<ImageDraftImpl> images,
            AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                // Review images are wrapped as ImageReviews rather than the ImageStruct that
                // products use.
                List<ImageReviews> reviewImages = new ArrayList<ImageReviews>();
                for (String id : imageIds(images)) {
                    reviewImages.add(new ImageReviews(id));
                }
                meta.setImages(reviewImages);
                return manager.postReview(meta);
            }
        }.setCallback(callback).execute();
    }

    public void deleteProduct(final String productId, AsyncQueryTask.QueryCallback callback) {
        new Call<Object>() {
            @Override
            Object call(ServiceAccountManager manager) throws Exception {
                // Passes the callback whatever deleteServiceProduct returns.
                return manager.deleteServiceProduct(productId);
            }
        }.setCallback(callback).execute();
    }
}
