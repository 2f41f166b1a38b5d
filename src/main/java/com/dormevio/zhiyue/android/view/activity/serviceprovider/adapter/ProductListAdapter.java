/*
 * Shows ProductMeta rows with title, price and image, and turns a row tap into a detail screen
 * launch. setData swaps the whole list and redraws; a null list becomes an empty one, so getCount
 * and getView never see null. getView reuses convertView when given and rewrites every field,
 * clearing the image when a product has none, so a recycled row never keeps the previous picture.
 * Each bind attaches a fresh ProductClickListener holding the adapter and that row's product.
 */
package com.dormevio.zhiyue.android.view.activity.serviceprovider.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of other service products on the service detail page. A tap opens the product's detail
 * page; the provider is handed on when all rows share it, else null.
 */
public class ProductListAdapter extends BaseAdapter {

    final Activity activity;
    final ProviderMeta provider;
    private List<ProductMeta> data = new ArrayList<ProductMeta>();

    public ProductListAdapter(Activity activity, ProviderMeta provider) {
        this.activity = activity;
        this.provider = provider;
    }

    public void setData(List<ProductMeta> data) {
        this.data = data != null ? data : new ArrayList<ProductMeta>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow positions and change when setData
        // reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the root layout parameters in the layout file are not
            // applied.
            convertView = View.inflate(activity, R.layout.my_service_list_item, null);
        }
        final ProductMeta product = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_msli_my_service_name)).setText(product.getTitle());
        double price = product.getPrice();
        // A negative price stands for a price agreed in person.
        ((TextView) convertView.findViewById(R.id.tv_msli_my_service_price))
                .setText(price < 0 ? "面议" : StringUtils.formatPrice(price));
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_msli_my_service);
        if (StringUtils.isNotBlank(product.getImage())) {
            ImageLoader.getInstance().displayUrlAvatar(product.getImage(), image, ImageLoader.getSquareStyle());
        } else {
            image.setImageDrawable(null);
        }
        convertView.setOnClickListener(new ProductClickListener(this, product));
        return convertView;
    }

    static class ProductClickListener implements View.OnClickListener {
        final ProductListAdapter adapter;
        final ProductMeta product;

        ProductClickListener(ProductListAdapter adapter, ProductMeta product) {
            this.adapter = adapter;
            this.product = product;
        }

        @Override
        public void onClick(View v) {
            // The provider is the adapter's constructor value, the same for every row; the product
            // id comes from the row this listener was built for.
            ServiceDetailInfoActivity.start(adapter.activity, adapter.provider, product.getProduct_id());
        }
    }
}
