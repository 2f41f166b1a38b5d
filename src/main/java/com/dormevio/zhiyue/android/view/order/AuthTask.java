/*
 * Every method wraps one model call in a new AsyncQueryTask and passes the caller's raw-typed
 * callback straight through, so results arrive on the main thread. Provider, product, category and
 * review calls go through the application's ServiceProviderManager, which keeps cached lists
 * between calls. The first-page loads can clear those caches first. The load-more calls add to the
 * caches and return the whole cached list, with the number added as count. The empty strings
 * passed to the manager leave those parameters blank.
 */
package com.dormevio.zhiyue.android.view.order;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.manager.ServiceProviderManager;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMetas;

/**
 * Service requests that need the user's token.
 */
public class AuthTask {
    final ZhiyueApplication application;

    public AuthTask(ZhiyueApplication application) {
        this.application = application;
    }

    /**
     * Fetches the user's shop token.
     */
    public void queryToken(AsyncQueryTask.QueryCallback callback) {
        // The token comes from the user manager, not from the provider manager that the other
        // calls use.
        new AsyncQueryTask<TokenMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = application.getModel().getUserManager().getTokenInShop();
            }
        }.setCallback(callback).execute();
    }
    /**
     * Looked up on each call rather than stored, so every request goes through the application's
     * current model.
     */
    ServiceProviderManager providers() {
        return application.getModel().getServiceProviderManager();
    }

    /**
     * Counts a call to the provider; the count is the provider's, so viewing its number and
     * dialling it count the same.
     */
    public void addCallCount(final String providerId, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<String>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = providers().addProviderCalls(providerId);
            }
        }.setCallback(callback).execute();
    }

    public void recordViewProvider(String providerId, AsyncQueryTask.QueryCallback callback) {
        // Viewing shares both the server call and the callback flow of addCallCount.
        addCallCount(providerId, callback);
    }

    public void loadProduct(final String productId, final String serviceType, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<ProductRespMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = providers().getProduct(productId, serviceType);
            }
        }.setCallback(callback).execute();
    }

    public void loadProvider(final String providerId, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<ProviderRespMeta>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // The second argument to getProvider is always empty from here.
                result.result = providers().getProvider(providerId, "");
            }
        }.setCallback(callback).execute();
    }

    public void loadCategories(final String parentId, final int parentLevel, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<ServiceCategoryMetas>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // The third argument to listCategories is always empty from here.
                result.result = providers().listCategories(parentId, parentLevel, "");
            }
        }.setCallback(callback).execute();
    }

    /**
     * Products recommended near the user's position, for the product shown.
     */
    public void loadNearbyProducts(final String latitude, final String longitude, final String productId,
            AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<ProductMetas>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // The position is sent as one string with longitude first; for example, latitude
                // 31.2 and longitude 121.5 give "121.5,31.2".
                result.result = providers().listRecommendedProducts(productId, longitude + "," + latitude, "");
            }
        }.setCallback(callback).execute();
    }

    /**
     * The provider's products, first page; a refresh drops the cached page first.
     */
    public void loadProviderProducts(final boolean refresh, final String providerId, final String categoryId,
            final int page, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<ProductMetas>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // Clearing and fetching run in the same background task, in this order; without
                // refresh the cached products are left in place before the load.
                if (refresh) {
                    providers().clearProviderProductsItem();
                }
                result.result = providers().loadFirstProviderProducts(providerId, categoryId, "", page);
            }
        }.setCallback(callback).execute();
    }

    /**
     * Reviews of a product, first page; a refresh drops the cached reviews first.
     */
    public void loadReviews(final boolean refresh, final String productId, final String level, final int page,
            final String serviceType, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<ReviewMetas>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                if (refresh) {
                    providers().clearReviews();
                }
                result.result = providers().loadFirstProductReviews(productId, level, page, serviceType);
            }
        }.setCallback(callback).execute();
    }

    /**
     * The next page of a product's reviews, added to the cached ones; the count is the new reviews.
     */
    public void loadMoreReviews(final String productId, final String level, final int page, final String serviceType,
            AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<ReviewMetas>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // The count is taken from the load and the list is read afterwards, so the result
                // includes the page just added; with 10 new reviews, count is 10 and result holds
                // every cached review.
                result.count = providers().loadMoreProductReviews(productId, level, page, serviceType);
                result.result = providers().getReviewsItem();
            }
        }.setCallback(callback).execute();
    }

    /**
     * A refresh reloads the first page with the cache cleared, and otherwise the next page is
     * appended. Count is set only in the second case, because loadReviews never sets it.
     * serviceType is always empty here.
     */
    public void search(boolean refresh, String productId, String level, int page, AsyncQueryTask.QueryCallback callback) {
        if (refresh) {
            loadReviews(true, productId, level, page, "", callback);
        } else {
            loadMoreReviews(productId, level, page, "", callback);
        }
    }

    public void load(String productId, String level, int page, AsyncQueryTask.QueryCallback callback) {
        // A first-page load that keeps the cached reviews, with serviceType empty.
        loadReviews(false, productId, level, page, "", callback);
    }

    /**
     * Reviews of a provider's services, first page; a refresh drops the cached reviews first.
     */
    public void loadServiceReviews(final boolean refresh, final String providerId, final String level, final int page,
            final String serviceType, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<ReviewMetas>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                if (refresh) {
                    // This is the same clearReviews call the product reviews use, and both kinds
                    // read back through getReviewsItem.
                    providers().clearReviews();
                }
                result.result = providers().loadFirstReviews(providerId, "", serviceType, page, level);
            }
        }.setCallback(callback).execute();
    }

    /**
     * The provider counterpart of loadMoreReviews: count is the number added, and result is the
     * manager's whole review list, read after the load.
     */
    public void loadMoreServiceReviews(final String providerId, final String level, final int page,
            final String serviceType, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<ReviewMetas>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.count = providers().loadMoreReviews(providerId, "", serviceType, page, level);
                result.result = providers().getReviewsItem();
            }
        }.setCallback(callback).execute();
    }

    /**
     * Providers around the position, in the chosen order and with the chosen tags; a refresh
     * drops the cached list first.
     */
    public void loadProviders(final String latitude, final String longitude, final String sortOrder, final int desc,
            final String categoryId, final String tags, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<ProviderMetas>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // clearProviders runs on every call, not only on a refresh, so each load starts
                // from an empty provider list.
                providers().clearProviders();
                // The sixth argument, which loadMoreProviders fills with filterName, is empty
                // here, so this load is not narrowed by name.
                result.result = providers().loadFirstProviders(sortOrder, categoryId, "", tags, desc, "",
                        longitude + "," + latitude);
            }
        }.setCallback(callback).execute();
    }

    /**
     * The providers whose name or services hold the words searched (all when none are), loaded
     * anew on the list's first load and on each refresh; the count is the providers found.
     */
    public void loadMoreProviders(final String latitude, final String longitude, boolean more, final String sortOrder,
            final int desc, final String tags, final String filterName, AsyncQueryTask.QueryCallback callback) {
        new AsyncQueryTask<ProviderMetas>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // Clearing first means getProvidersItem afterwards returns only what this fetch
                // brought.
                providers().clearProviders();
                // Unlike loadProviders, the category id is passed empty here, and the fetch is
                // narrowed by filterName instead.
                result.count = providers().loadMoreProviders(sortOrder, "", "", tags, desc, filterName,
                        longitude + "," + latitude);
                result.result = providers().getProvidersItem();
            }
        }.setCallback(callback).execute();
    }
}
