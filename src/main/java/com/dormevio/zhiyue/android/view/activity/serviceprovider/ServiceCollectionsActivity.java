/*
 * Lists favourited service products through a paging adapter and lets the user remove a favourite
 * after a confirmation dialog. The activity inflates no layout itself: the base class is given
 * content, header and empty layouts through the three layout-id overrides, so the findViewById
 * calls in onCreate rely on those views existing after super.onCreate. load fetches one page of
 * favourites and unfavor removes one entry, and each passes its result to a callback that holds
 * this activity.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.feed.ProductOrderListAdapter;
import com.dormevio.zhiyue.android.utils.share.ShareItemProvider;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.AddressApiService;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

public class ServiceCollectionsActivity extends BaseServiceActivity {

    ProductOrderListAdapter adapter;
    String providerId;
    ShareItemProvider dataLoader;
    /**
     * This is the page index sent with each favourites request; load resets it to 0 only when
     * fromFirstPage is true.
     */
    int page = 0;

    private Button emptyButton;
    private ImageView emptyImage;
    private TextView emptyText;

    /**
     * This is a shared extra key: start writes the provider id under it, and onCreate reads the id
     * back.
     */
    static String PROVIDER_ID_KEY = "PROVIDER_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.service_collections);
        providerId = getIntent().getStringExtra(PROVIDER_ID_KEY);
        adapter = new ProductOrderListAdapter<>(ServiceCollectionsActivity.this, R.layout.item_service_collection,
                (LoadMoreListView) findViewById(R.id.llv_asc), null, new ProductItemBinder(this), new RefreshListener(this));
        initEmptyView();
    }

    private void initEmptyView() {
        emptyText = (TextView) findViewById(R.id.tv_lspn_desc);
        emptyImage = (ImageView) findViewById(R.id.iv_lspn);
        emptyButton = (Button) findViewById(R.id.bt_lspn);
        emptyText.setText(R.string.text_empty_collections);
        emptyImage.setImageResource(R.drawable.iv_service_empty_collection);
        emptyButton.setOnClickListener(new SplashClickListener(this));
        emptyButton.setText(R.string.text_empty_look);
        initViewState();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_service_collecitons;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.in_frame_header_1btn;
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.layout_service_publish_null;
    }

    public static void start(Context mActivity, String providerId) {
        Intent intent = new Intent(mActivity, ServiceCollectionsActivity.class);
        intent.putExtra(PROVIDER_ID_KEY, providerId);
        mActivity.startActivity(intent);
    }

    /**
     * With fromFirstPage false, the current page is sent unchanged (for example 2 if it was set to
     * 2 elsewhere); with true, page 0 is requested. The flag is also handed to the callback.
     */
    final void load(final boolean fromFirstPage) {

        if (fromFirstPage) {
            page = 0;
        }

        new AddressApiService(ZhiyueApplication.getInstance()).loadFavorites(page, new ProductListCallback(this, fromFirstPage));
    }

    /**
     * The dialog's confirm listener receives the provider id, so nothing is removed until the user
     * presses OK; the second listener handles the other button.
     */
    final void confirmUnfavor(String providerId) {
        CommonDialogs.showSimpleDialog(getActivity(), getLayoutInflater(), getString(R.string.service_confirm_unfavor),
                null, getString(R.string.btn_ok), new ServiceTagClickListener(this, providerId), new EmptyClickListener(this));
    }

    final void unfavor(String providerId) {
        AddressApiService addressApiService = new AddressApiService(ZhiyueApplication.getInstance());
        // The removal runs through a new AddressApiService, and its outcome goes to
        // CancelFavoriteCallback along with this activity.
        addressApiService.removeFavorite(providerId, new CancelFavoriteCallback(this));
    }

}
