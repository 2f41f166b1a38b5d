/*
 * Shows a list of service providers with sort tabs and a row of removable category tags.
 * newInstance packs category ids, names, filter text and sort settings into arguments.
 * onViewCreated reads them, builds the sort tabs and the tag row, captures the current location,
 * and hands the list view, tag row and item/refresh callbacks to a ProviderListAdapter. For each
 * row, bindProvider fills the row holder, computes the distance from the stored location and binds
 * up to three categories and products. Product tiles carry a ProviderTag that onClick uses to open
 * the product detail and record the event.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.feed.ProviderListAdapter;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMeta;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.TagListController;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.ActionRecords;
import com.dormevio.zhiyue.android.view.order.AuthTask;
import com.dormevio.zhiyue.android.view.widget.ChangeLineView;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ServiceAroundFragment extends ServiceBaseFragment implements View.OnClickListener {

    /**
     * Read from the "saa_cate_id" argument; it drives the tag row and is sent with each tracked
     * product click.
     */
    List<String> categoryIds;//分类 id

    /**
     * Read from "saa_cate_name"; it stays null when the two-argument newInstance was used, which
     * hides the tag row.
     */
    List<String> categoryNames ;//分类名称

    LinearLayout containerView;

    LoadMoreListView listView;

    ChangeLineView tagContainer;

    LinearLayout emptyView;

    /**
     * Starts empty but is replaced in onViewCreated by the "filter_name_id" argument, which may be
     * null; setFilterName changes it later.
     */
    String filterNameId = "";//过滤关键字

    ProviderListAdapter adapter;

    /**
     * Default sort key, kept unless the "service_order_type" argument is non-empty; it also picks
     * the initially selected sort tab.
     */
    String sort_order = "total_in_orders";

    /**
     * Parsed from the "desc" argument string; it stays 0 when that argument is absent or empty.
     */
    int desc = 0;

    /**
     * String copies of the location's coordinates, set only when a location was available at view
     * creation.
     */
    String location_latitude;

    String location_longitude;

    /**
     * Captured once in onViewCreated; bindProvider measures each provider's distance from it and
     * hides the distance label when it is null.
     */
    AMapLocation location;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_service_around, null);
    }

    /**
     * Joins items with commas and no spaces: ["a", "b", "c"] gives "a,b,c", a single item gives
     * itself, and null or empty gives an empty string.
     */
    final String joinStrings(List<String> areas) {
        if (areas == null || areas.size() == 0) {
            return "";
        }
        int k = areas.size();
        String arg = "";
        for (int i = 0; i < k; i++) {
            if (i == 0)
                arg += areas.get(i);
            else {
                arg += "," + areas.get(i);
            }
        }
        return arg;
    }


    /**
     * Sets only ids and filter text, so onViewCreated keeps the default sort key and desc value
     * and finds no category names.
     */
    public static ServiceAroundFragment newInstance(ArrayList<String> categoryIds, String filterName) {
        ServiceAroundFragment fragment = new ServiceAroundFragment();
        Bundle arguments = new Bundle();
        arguments.putStringArrayList("saa_cate_id", categoryIds);
        arguments.putString("filter_name_id", filterName);
        fragment.setArguments(arguments);
        return fragment;
    }


    /**
     * 展示分类视图
     *
     * @param categoryIds   分类id
     * @param categoryNames 分类名称
     * @param filterName    搜索关键字
     * @param desc          排序顺序
     * @param orderType     排序方式
     */
    public static ServiceAroundFragment newInstance(ArrayList<String> categoryIds, ArrayList<String> categoryNames, String filterName, String orderType, String desc) {
        ServiceAroundFragment fragment = new ServiceAroundFragment();
        Bundle arguments = new Bundle();
        arguments.putStringArrayList("saa_cate_id", categoryIds);
        arguments.putStringArrayList("saa_cate_name", categoryNames);
        arguments.putString("filter_name_id", filterName);
        arguments.putString("desc", desc);
        arguments.putString("service_order_type", orderType);
        fragment.setArguments(arguments);
        return fragment;
    }




    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String desc = getArguments().getString("desc");
        String orderType = getArguments().getString("service_order_type");
        categoryNames = getArguments().getStringArrayList("saa_cate_name");
        if (!TextUtils.isEmpty(desc)) {
            // Integer.valueOf throws NumberFormatException for a non-numeric string such as "asc",
            // so callers must pass digits.
            this.desc = Integer.valueOf(desc);
        }

        if (!TextUtils.isEmpty(orderType)) {
            this.sort_order = orderType;
        }


        categoryIds = getArguments().getStringArrayList("saa_cate_id");

        filterNameId = getArguments().getString("filter_name_id");


        listView = (LoadMoreListView) view.findViewById(R.id.lmlv_fsa);
        ListView innerListView = listView.getRefreshableView();
        innerListView.setDividerHeight(0);
        containerView = (LinearLayout)view.findViewById(R.id.ll_fsa_container);



        // 初始化排序选项
        initSortFilter(view);

        // 初始化 标签列表
        initTags(view);


        location = ZhiyueApplication.getInstance().getModel().getLocation();
        if (location != null) {
            location_latitude = location.getLatitude() + "";
            location_longitude = location.getLongitude() + "";
        }


        emptyView = (LinearLayout) view.findViewById(R.id.lay_no_data);
        // Built last because it takes listView and tagContainer, which must already exist; if
        // initTags had not run first, the adapter would receive a null tag row.
        this.adapter = new ProviderListAdapter(getActivity(), R.layout.item_service_around, listView,tagContainer,new ServiceAroundItemCallback(this),new ServiceAroundRefreshListener(this));
    }



    /**
     * Must be called after onViewCreated, because listView is assigned there; the new text is
     * stored before setRefreshing is called, so any reload that call starts reads the updated
     * filter.
     */
    public void setFilterName(String filterName) {
        this.filterNameId = filterName;
        listView.setRefreshing(false);
    }


    /**
     * 初始化分类标签列表
     *
     * @param view
     */
    private void initTags(View view) {
        tagContainer = new ChangeLineView(getActivity());
        tagContainer.setBackgroundColor(getResources().getColor(R.color.iOS7_l__district));
        // Tags are shown only when both lists hold at least two entries; with zero or one category
        // the row is hidden. Names are indexed by the id loop, so categoryNames must be at least
        // as long as categoryIds.
        if (categoryIds != null && categoryIds.size() != 0 && categoryNames != null && categoryNames.size() != 0 && categoryNames.size() != 1 && categoryIds.size() != 1) {
            for (int i = 0; i < categoryIds.size(); i++) {
                View tagView = View.inflate(getActivity(), R.layout.item_service_tag, null);
                TextView titleView = (TextView) tagView.findViewById(R.id.tv_ist_title);
                ImageView iconView = (ImageView) tagView.findViewById(R.id.iv_ist_);
                // Drawable resource ids serve only as unique tag keys here, attaching the category
                // id and the whole tag view to the icon that ServiceAroundDeleteClickListener
                // receives.
                iconView.setTag(R.drawable.add_photo,categoryIds.get(i));
                iconView.setTag(R.drawable.add_emoticon,tagView);
                iconView.setOnClickListener(new ServiceAroundDeleteClickListener(this));
                String cateName = categoryNames.get(i);
                titleView.setText(cateName);
                tagContainer.addView(tagView);
            }
        } else {
            tagContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化排序选项
     *
     * @param view
     */
    private void initSortFilter(View view) {
        // The list is created before the controller so the sort listener can be constructed with
        // it; the three tabs are added afterwards.
        final List<TagListController.TabItem> items = new ArrayList<>();
        final TagListController tagController = new TagListController(getActivity(), new ServiceAroundSortListener(this, items));
        // Tabs are, in order, "人气最高" (most popular, status 2), "最新发布" (newest, status 1) and
        // "离我最近" (nearest, status 0).
        items.add(new TagListController.TabItem(2, "人气最高"));
        items.add(new TagListController.TabItem(1, "最新发布"));
        items.add(new TagListController.TabItem(0, "离我最近"));
        // The initially selected status comes from sort_order: "total_in_orders" takes
        // items.get(2), "date_added" takes items.get(1), and any other value takes items.get(0).
        tagController.bindTags(items, view,
                "total_in_orders".equals(sort_order) ? items.get(2).getStatus() :
                        "date_added".equals(sort_order) ? items.get(1).getStatus() : items.get(0).getStatus());
    }



    /**
     * 打电话提示
     *
     * @param telephone
     * @param landline
     */
    private void callPhone(String telephone, String landline) {
        // When either number is missing, or the activity is finishing, no dialog is shown: the
        // mobile number is dialed directly if present, else the landline, else nothing happens.
        // Only with both numbers and a live activity does the user choose in a dialog. ACTION_CALL
        // dials without confirmation and needs the CALL_PHONE permission.
        if (TextUtils.isEmpty(telephone) || TextUtils.isEmpty(landline) || getActivity().isFinishing()) {
            if (!TextUtils.isEmpty(telephone)) {
                Uri uri = Uri.parse("tel:" + telephone);
                startActivity(new Intent(Intent.ACTION_CALL, uri));
            } else if (!TextUtils.isEmpty(landline)) {
                Uri uri = Uri.parse("tel:" + landline);
                startActivity(new Intent(Intent.ACTION_CALL, uri));
            }
        } else {
            CommonDialogs.showTelephoneDialog(getActivity(), telephone, landline,
                    new ServiceAroundCallPhoneListener(this,telephone,landline)).show();
        }
    }


    final void bindProvider(View view, ProviderMeta meta, ItemAdapterBase.BindInfo itemInfo) {
        // The row view's tag must hold a ProviderViewHolder; any other tag makes this cast throw.
        ProviderListAdapter.ProviderViewHolder providerHolder = (ProviderListAdapter.ProviderViewHolder) view.getTag();

        if (StringUtils.isNotBlank(meta.getAvatar_image_url())) {
            ImageLoader.getInstance().displayUrlAvatar(meta.getAvatar_image_url(), providerHolder.portrait,
                    ImageLoader.getUserAvatarStyle());
        } else {
            // Without an avatar URL a fixed drawable URI is loaded instead, so a recycled row
            // never keeps the previous provider's portrait.
            ImageLoader.getInstance().displayUrlStyledCore("drawable://2130837934", providerHolder.portrait,
                    ImageLoader.getUserAvatarStyle());

        }

        providerHolder.portrait.setOnClickListener(new ServiceAroundCustomerClickListener(this,meta));
        // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
        // between providers.
        if (meta.getServed_me() == 1) {
            providerHolder.serviceObject.setVisibility(View.VISIBLE);
        } else {
            providerHolder.serviceObject.setVisibility(View.INVISIBLE);
        }

        providerHolder.name.setText(meta.getName());
        providerHolder.name.setCompoundDrawablePadding(6);

        // Sex "1" and "2" pick the man and woman icons, and null clears the icon; any other value
        // leaves the compound drawable as it was.
        if (meta.getSex() != null) {
            if (StringUtils.equals("1", meta.getSex())) {
                providerHolder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_man, 0);
            } else if (StringUtils.equals("2", meta.getSex())) {
                providerHolder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_woman, 0);
            }
        } else {
            providerHolder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // The meta set as the tag here is what callProvider reads back from the clicked view.
        providerHolder.callLayout.setTag(meta);
        providerHolder.callLayout.setOnClickListener(new ServiceAroundItemClickListener(this,providerHolder,meta));


        List<ProviderDetailMeta> detail = meta.getDetail();
        // Only the first detail entry is used; an empty or missing detail list skips distance,
        // call count, orders, rating, age and badge.
        if (detail != null && detail.size() > 0) {
            ProviderDetailMeta detailMeta = detail.get(0);
            if (detailMeta != null) {
                String lng = detailMeta.getLocation_longitude();
                String lat = detailMeta.getLocation_latitude();

                if (location != null) {

                    if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {

                        // Distance needs both the stored location and the provider's coordinates;
                        // parseDouble throws NumberFormatException on non-numeric coordinate
                        // strings.
                        LatLng polylineStart = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                        LatLng polylineEnd = new LatLng(location.getLatitude(), location.getLongitude());

                        float meters = AMapUtils.calculateLineDistance(polylineStart, polylineEnd);

                        providerHolder.distance.setText(formatDistance(meters));
                        providerHolder.distance.setVisibility(View.VISIBLE);

                        providerHolder.distance.
                                setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.iv_service_location, 0, 0);

                        // Longitude and latitude are stored under drawable-id keys on the distance
                        // view, alongside the map click listener.
                        providerHolder.distance.setTag(R.drawable.icon_article, lng);

                        providerHolder.distance.setTag(R.drawable.icon_ask, lat);

                        providerHolder.distance.setOnClickListener(new ServiceAroundMapClickListener(this, meta));
                    } else {
                        //隐藏距离
                        providerHolder.distance.setVisibility(View.GONE);
                    }
                } else {
                    providerHolder.distance.setVisibility(View.GONE);

                }



                // Zero calls shows "拨打" (call); otherwise the label shows the count, so 5 gives
                // "5次".
                if (detailMeta.getCalls_number() == 0) {
                    providerHolder.telephone.setText("拨打");
                } else {
                    providerHolder.telephone.setText(detailMeta.getCalls_number() + "次");
                }
                int total_in_orders = detailMeta.getTotal_in_orders();
                // 12 orders gives "已售12单"; zero or fewer hides the label.
                if (total_in_orders > 0) {
                    providerHolder.orderNumber.setText("已售" + total_in_orders + "单");
                    providerHolder.orderNumber.setVisibility(View.VISIBLE);
                } else {
                    providerHolder.orderNumber.setVisibility(View.GONE);
                }


                // A score of exactly 0 is treated as unrated and hides the rating bar.
                if (0f == detailMeta.getScore()) {
                    providerHolder.ratingBar.setVisibility(View.GONE);
                } else {
                    providerHolder.ratingBar.setVisibility(View.VISIBLE);
                    providerHolder.ratingBar.setRating(detailMeta.getScore());
                }

                providerHolder.age.setText(detailMeta.getAge() + "");

                if (detailMeta.getRecommended() == 1) {
                    providerHolder.guarantee.setVisibility(View.VISIBLE);
                } else {
                    providerHolder.guarantee.setVisibility(View.GONE);
                }

            }
        }

        bindCategories(meta, providerHolder);

        if (TextUtils.isEmpty(meta.getDescription())) {
            providerHolder.desc.setVisibility(View.GONE);
        } else {
            providerHolder.desc.setVisibility(View.VISIBLE);
            providerHolder.desc.setText(meta.getDescription());
        }
        bindProducts(meta, providerHolder, itemInfo);
    }


    /**
     * A value below zero gives "0" with no unit. Under 1000 m the value is truncated to whole
     * metres (850.7 gives "850m"). Up to 100 km it uses one decimal place (1234 gives "1.2km",
     * 100000 gives "100.0km"), and anything more gives ">100km".
     */
    private String formatDistance(float distance) {
        if (distance < 0){
            return "0";
        }else if ((distance/1000)<1){
            /*metre*/
            return (int)distance + "m";
        }else if ((distance/1000)<=100){
            /*kilo metre*/
            DecimalFormat df = new DecimalFormat("#.0");
            return df.format(distance / 1000 ) + "km";
        }else {

            return ">100km";
        }

    }

    /**
     * 拨打电话
     * @param view   view
     * @param call   拨打电话的view
     * @param meta   provider bean
     */
    final void callProvider(View view ,TextView call, ProviderMeta meta) {

        // The numbers to dial come from the ProviderMeta in the clicked view's tag, while the
        // call-count request uses the meta argument.
        ProviderMeta tag = (ProviderMeta) view.getTag();
        AuthTask authTask = new AuthTask(ZhiyueApplication.getInstance());
        // The count request is issued before dialing, and its callback receives the view and the
        // call label; dialing then requires a non-empty detail list on the tagged provider.
        authTask.addCallCount(meta.getProvider_id(),new ServiceAroundClickCountCallback(this,view,call));
        // 调用电话服务商
        callPhone(tag.getDetail().get(0).getTelephone(), tag.getDetail().get(0).getLandline());
    }

    private void bindCategories(ProviderMeta meta, ProviderListAdapter.ProviderViewHolder prodiverTag) {
        // All three labels are hidden first so a recycled row never shows a previous provider's
        // categories. At most three are then filled, so five categories show only the first three.
        prodiverTag.service1.setVisibility(View.INVISIBLE);
        prodiverTag.service2.setVisibility(View.INVISIBLE);
        prodiverTag.service3.setVisibility(View.INVISIBLE);
        List<ServiceCategoryMeta> categories = meta.getCategories();
        if (categories == null || categories.size() <= 0) {
            return;
        } else {
            int size = categories.size();
            for (int i = 0; i < size; i++) {
                ServiceCategoryMeta category = categories.get(i);
                if (i == 0) {
                    prodiverTag.service1.setText(category.getName());
                    prodiverTag.service1.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    prodiverTag.service2.setText(category.getName());
                    prodiverTag.service2.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    prodiverTag.service3.setText(category.getName());
                    prodiverTag.service3.setVisibility(View.VISIBLE);
                } else {
                    return;
                }
            }

        }
    }

    private void bindProducts(ProviderMeta meta, ProviderListAdapter.ProviderViewHolder prodiverTag, ItemAdapterBase.BindInfo itemInfo) {
        List<ProductMeta> products = meta.getProducts();
        // Frames are reset first for the same recycling reason; with no products the whole image
        // container is removed from the layout.
        prodiverTag.imageFrame1.setVisibility(View.INVISIBLE);
        prodiverTag.imageFrame2.setVisibility(View.INVISIBLE);
        prodiverTag.imageFrame3.setVisibility(View.INVISIBLE);
        if (products == null || products.size() <= 0) {
            prodiverTag.imageContainer.setVisibility(View.GONE);
        } else {
            prodiverTag.imageContainer.setVisibility(View.VISIBLE);
            int size = products.size();
            for (int i = 0; i < size; i++) {
                ProductMeta product = products.get(i);
                if (i == 0) {
                    prodiverTag.imageFrame1.setOnClickListener(this);
                    // A lone product gets a tile 20 px wider than it is tall (itemWidth + 20 by
                    // itemWidth); with two or more products the first tile is square. The params
                    // are set on every bind because rows are reused.
                    if (size == 1){
                        LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(adapter.getItemWidth() + 20,adapter.getItemWidth());
                        prodiverTag.imageFrame1.setLayoutParams(params);
                    } else {
                        LinearLayout.LayoutParams  params = new LinearLayout.LayoutParams(adapter.getItemWidth(),adapter.getItemWidth());
                        prodiverTag.imageFrame1.setLayoutParams(params);
                    }

                    prodiverTag.imageFrame1.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayUrlRound(product.getImage(), prodiverTag.image1);
                    String price = "￥" + StringUtils.formatPrice(product.getPrice());

                    TextView money = prodiverTag.money1;
                    // A formatted price containing "-" is shown as "面议" (negotiable) instead of an
                    // amount.
                    money.setText(price.contains("-") ? "面议" : price);
                    // The ProviderTag lets onClick recover the provider and row position from the
                    // tapped frame.
                    prodiverTag.imageFrame1.setTag(new ProviderTag(meta, itemInfo));
                } else if (i == 1) {
                    prodiverTag.imageFrame2.setOnClickListener(this);
                    prodiverTag.imageFrame2.setTag(new ProviderTag(meta, itemInfo));
                    prodiverTag.imageFrame2.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayUrlRound(product.getImage(), prodiverTag.image2);
                    String price = "￥" + StringUtils.formatPrice(product.getPrice());
                    TextView money = prodiverTag.money2;
                    money.setText(price.contains("-") ? "面议" : price);


                } else if (i == 2) {
                    prodiverTag.imageFrame3.setOnClickListener(this);
                    prodiverTag.imageFrame3.setTag(new ProviderTag(meta, itemInfo));
                    prodiverTag.imageFrame3.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayUrlRound(product.getImage(), prodiverTag.image3);
                    String price = "￥" + StringUtils.formatPrice(product.getPrice());
                    TextView money = prodiverTag.money3;
                    money.setText(price.contains("-") ? "面议" : price);
                } else {
                    return;
                }
            }
        }
    }


    /**
     * Pairs a provider with its row's bind info; it is stored as the tag of each product frame for
     * onClick.
     */
    class ProviderTag {
        ProviderMeta provider;
        ItemAdapterBase.BindInfo itemInfo;
        public ProviderTag(ProviderMeta provider,ItemAdapterBase.BindInfo itemInfo){
            this.provider = provider;
            this.itemInfo = itemInfo;
        }
    }

    @Override
    public void onClick(View v) {
        // Every exit path calls onClickEventExit to balance this enter call, including both early
        // returns.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ProviderTag tag = (ProviderTag) v.getTag();
        if (tag == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        ProviderMeta provider = tag.provider;
        if (provider == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        ItemAdapterBase.BindInfo itemInfo = tag.itemInfo;
        // The frame id selects product index 0, 1 or 2. The logged position is 1-based, so row 0
        // logs 1, and a logged 0 means there was no bind info.
        switch (v.getId()) {

            case R.id.fl_isa_image1:
                ServiceDetailInfoActivity.start(getActivity(), provider, provider.getProducts().get(0).getProduct_id());

                EventTracker.track(ActionRecords.start(categoryIds, provider.getProducts().get(0).getProduct_id(), (itemInfo == null) ? 0 : itemInfo.getPosition() + 1, ActionRecords.ActionKind.CALL_SERVICE));
                break;

            case R.id.fl_isa_image2:
                ServiceDetailInfoActivity.start(getActivity(), provider, provider.getProducts().get(1).getProduct_id());
                EventTracker.track(ActionRecords.start(categoryIds, provider.getProducts().get(1).getProduct_id(), (itemInfo == null) ? 0 : itemInfo.getPosition() + 1, ActionRecords.ActionKind.CALL_SERVICE));
                break;

            case R.id.fl_isa_image3:
                ServiceDetailInfoActivity.start(getActivity(), provider, provider.getProducts().get(2).getProduct_id());
                EventTracker.track(ActionRecords.start(categoryIds, provider.getProducts().get(2).getProduct_id(), (itemInfo == null) ? 0 : itemInfo.getPosition() + 1, ActionRecords.ActionKind.CALL_SERVICE));
                break;

            default:
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
