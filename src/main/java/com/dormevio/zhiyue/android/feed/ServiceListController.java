/*
 * Drives one provider's list of service products. initList builds the adapter with a
 * ServiceItemBinder and a ServiceListCallback that both point back at this controller, then
 * requests the first page. The binder calls bindItem for each row, which fills the holder from a
 * ProductMeta and wires the edit, delete, suspend and share actions. Load methods pass
 * AddressApiService or AuthTask requests to callback classes, which write the results into the
 * shared adapter field. The flag and isOwner fields decide whether owner controls appear.
 */
package com.dormevio.zhiyue.android.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ProductModifyMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductCategoryMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.share.ShareItemProvider;
import com.dormevio.zhiyue.android.view.activity.community.ShareContent;
import com.dormevio.zhiyue.android.view.activity.community.ShareInfo;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceListActivity;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase.ItemViewHolder;
import com.dormevio.zhiyue.android.view.commen.LoadMoreAdapter;
import com.dormevio.zhiyue.android.view.commen.OnScrollListener;
import com.dormevio.zhiyue.android.view.order.AddressApiService;
import com.dormevio.zhiyue.android.view.order.AuthTask;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.CommonDialogs;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 某家服务提供者服务列表(管理自己/别人)
 */
public class ServiceListController {
	ServiceListActivity activity;
	/**
	 * Null until initList runs; the callbacks and reload all reach the list through this field.
	 */
	LoadMoreAdapter adapter;
	private LoadMoreListView listView;
	ProviderMeta provider;
	boolean isOwner;
	/**
	 * Receives load begin and end events from ProductSuspendCallback; it may be null, and that
	 * caller checks for null.
	 */
	OnScrollListener listener;

	private ZhiyueApplication zhiyueApplication;
	final LayoutInflater inflater;
	final AddressApiService productService;
	private AuthTask serviceApi;

	/**
	 * Read on every bind: while false, rows hide the edit controls and make the status text
	 * invisible whatever isOwner is; a change shows only as rows are bound again.
	 */
	private boolean flag;

	public ServiceListController(ServiceListActivity activity, LoadMoreListView listView, ProviderMeta provider,
			boolean isOwner, OnScrollListener scrollListener) {
		this.activity = activity;
		this.listView = listView;
		this.provider = provider;
		this.isOwner = isOwner;
		this.listener = scrollListener;
		zhiyueApplication = (ZhiyueApplication) activity.getApplication();
		inflater = LayoutInflater.from(activity);
		productService = new AddressApiService(zhiyueApplication);
		serviceApi = new AuthTask(zhiyueApplication);
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public void reload() {
		// Before initList there is no adapter yet, so reload does nothing.
		if (adapter != null)
			adapter.requestLoadMore(true);
	}

	public void initList() {
		adapter = new ServiceItemAdapter(this, activity, R.layout.service_list_item, listView,
				null, new ServiceItemBinder(this), new ServiceListCallback(this));
		// Starts with no further pages; the load callbacks set hasMore from the page info that
		// comes with the data.
		adapter.setHasMore(false);
		adapter.requestLoadMore(true);
	}

	/**
	 * The three backgrounds a category tag can be given.
	 */
	private int[] backgroundResIds = { R.drawable.iv_service_bg_blue, R.drawable.iv_service_bg_green,
			R.drawable.iv_service_bg_yellow };

	/**
	 * productId和color的对应关系
	 */
	private Map<String, String> colorByProductId = new TreeMap<String, String>();

	/**
	 * Runs for every row bind, including recycled views, so it sets the row's views and listeners
	 * again for the current product. The view's tag must be a ServiceItemViewHolder or the cast
	 * fails.
	 */
	void bindItem(View view, ProductMeta meta) {

		ServiceItemViewHolder holder = (ServiceItemViewHolder) view.getTag();

		List<ProductCategoryMeta> categories = meta.getProduct_categories();
		if (categories != null && categories.size() > 0) {
			String categoryName = categories.get(0).getName();
			holder.tag.setVisibility(View.VISIBLE);
			holder.tag.setText(categoryName);

			// Colors are remembered per product id, so a row keeps the same tag color each time it
			// is bound instead of drawing a new one.
			String bg = colorByProductId.get(meta.getProduct_id());

			if (StringUtils.isBlank(bg)) {
				// Math.random() is in [0, 1), so multiplying by 3 and casting to int gives 0, 1 or
				// 2; for example, 0.7 * 3 = 2.1 picks index 2, the yellow background. The resource
				// id is saved as a decimal string and parsed back on later binds.
				int resId = backgroundResIds[(int) (Math.random() * 3)];
				holder.tag.setBackgroundResource(resId);
				colorByProductId.put(meta.getProduct_id(), String.valueOf(resId));
			} else {
				int resId = Integer.parseInt(bg);
				holder.tag.setBackgroundResource(resId);
			}

		} else {
			holder.tag.setVisibility(View.GONE);
		}

		holder.title.setText(meta.getTitle());
		// Status 1 is normal and is split further by the suspended flag; statuses 2, 3 and 4 show
		// only edit and delete. Any other value leaves the buttons and status text as they were.
		switch (meta.getStatus()) {
		// 正常状态
		case 1:
			// 已暂停
			if (meta.isSuspendedEx1()) {
				holder.statusText.setText("暂停中");
				holder.editButton.setVisibility(View.VISIBLE);
				holder.suspendButton.setVisibility(View.VISIBLE);
				holder.deleteButton.setVisibility(View.VISIBLE);
				holder.resumeButton.setVisibility(View.GONE);
				holder.suspendButton.setText("继续服务");
			} else {
				holder.statusText.setText("已发布");
				holder.editButton.setVisibility(View.VISIBLE);
				holder.suspendButton.setVisibility(View.VISIBLE);
				holder.deleteButton.setVisibility(View.VISIBLE);
				holder.resumeButton.setVisibility(View.VISIBLE);
				holder.suspendButton.setText("暂停服务");
			}
			break;
		// 待审核
		case 2:
			holder.statusText.setText("待审核");
			// 编辑和删除
			holder.editButton.setVisibility(View.VISIBLE);
			holder.suspendButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.resumeButton.setVisibility(View.GONE);
			break;
		// 未通过
		case 3:
			holder.statusText.setText("未通过");
			// 编辑和删除
			holder.editButton.setVisibility(View.VISIBLE);
			holder.suspendButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.resumeButton.setVisibility(View.GONE);
			break;
		// 下架
		case 4:
			holder.statusText.setText("已下架");
			// 编辑和删除
			holder.editButton.setVisibility(View.VISIBLE);
			holder.suspendButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.resumeButton.setVisibility(View.GONE);
			break;
		default:
			break;
		}

		holder.description.setText(meta.getDescription());
		// 设置图片
		ImageLoader.getInstance().displayUrlRound(meta.getImage(), holder.image);

		// 设置价格
		String price = StringUtils.formatDecimal(meta.getPrice());
		// A formatted price that contains '-' is shown as the negotiable text; any other price is
		// put into the pay_num format string.
		if (price.contains("-")) {
			holder.price.setText("面议");
		} else {
			holder.price.setText(String.format(activity.getString(R.string.pay_num), price));
		}

		// With flag set, owner rows show the edit layout and hide the divider, while other rows do
		// the reverse. Without flag the status text becomes INVISIBLE, which still keeps its
		// space.
		if (flag) {

			if (isOwner) {
				holder.editLayout.setVisibility(View.VISIBLE);
				holder.divider.setVisibility(View.GONE);
				holder.statusText.setVisibility(View.VISIBLE);
			} else {
				holder.editLayout.setVisibility(View.GONE);
				holder.divider.setVisibility(View.VISIBLE);
				holder.statusText.setVisibility(View.VISIBLE);
			}
		} else {
			holder.statusText.setVisibility(View.INVISIBLE);
			holder.editLayout.setVisibility(View.GONE);
			holder.divider.setVisibility(View.VISIBLE);
		}

		holder.itemLayout.setClickable(true);
		// New listeners are made on each bind, so each one captures the product now bound to this
		// possibly recycled row.
		holder.itemLayout.setOnClickListener(new ServiceItemClickListener(this, meta));

		holder.editButton.setOnClickListener(new ServiceEditClickListener(this, meta));

		holder.deleteButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				confirmDelete(meta);
			}
		});
		holder.suspendButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleSuspend(meta, v);
			}
		});
		// resumeButton starts sharing this product, not resuming it.
		holder.resumeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				share(meta);
			}
		});

	}

	/**
	 * Deletion happens only through DeleteConfirmCallback, after the user confirms the dialog.
	 */
	final void confirmDelete(final ProductMeta meta) {

		CommonDialogs.showSimpleCancelableDialog(activity, inflater, "确定要删除该服务吗?", null, "删除", true,
				new DeleteConfirmCallback(this, meta));
	}

	final void share(final ProductMeta meta) {
		// Picks the share image in order: the first product image, else the first description
		// image, else no image list.
		List images = meta.getProduct_images() != null && meta.getProduct_images().size() > 0 ? ShareContent
				.createSingleImageList(meta.getProduct_images().get(0).getImage()) : (meta.getDescription_images() != null
				&& meta.getDescription_images().size() > 0 ? ShareContent.createSingleImageList(meta.getDescription_images().get(0)
				.getImage()) : null);
		ShareInfo shareInfo = new ShareInfo("", meta.getTitle(), meta.getProduct_id(), "",
				String.format(activity.getString(R.string.share_desc),
						ZhiyueApplication.getInstance().getActiveSettings().getAppName()), 0, meta.getShare_url(), images,
				null, ZhiyueApplication.getInstance().getActiveSettings().getAppName());
		ShareItemProvider shareItemProvider = new ShareItemProvider(activity);
		CommonDialogs.showListDialog(ZhiyueApplication.getInstance(), activity, activity.getLayoutInflater(),
				shareItemProvider.getShareItems(), shareInfo, 0);
	}

	/**
	 * The tapped view stays unclickable until ProductSuspendCallback.onResult enables it again,
	 * which blocks repeat taps while the request runs. The request asks for the opposite of the
	 * current state: "1" to suspend, "0" to resume.
	 */
	private void toggleSuspend(final ProductMeta meta, final View view) {
		view.setClickable(false);
		ProductModifyMeta product = new ProductModifyMeta(meta);
		if (meta.isSuspendedEx1()) {
			product.setSuspended("0");
		} else {
			product.setSuspended("1");
		}

		productService.modifyProduct(meta.getProduct_id(), product, new ProductSuspendCallback(this, view, meta));

	}
	
	
	/**
	 * Each loader pairs a service call with its own callback: loadProducts with
	 * ServiceListLoadCallback and loadProductList with ServiceListRefreshCallback; both put their
	 * results into adapter.
	 */
	final void loadProducts(boolean refresh){
		productService.queryProducts(refresh, new ServiceListLoadCallback(this));
	}
	
	final void loadProductList(){
		productService.queryProductList(new ServiceListRefreshCallback(this));
	}
	
	/**
	 * Search results go to ServiceListMoreCallback, which, unlike the load callback, does not tell
	 * the activity about empty data.
	 */
	final void searchReviews(boolean refresh, String key) {

		serviceApi.search(refresh, key, "", 1, new ServiceListMoreCallback(this));

	}

	final void loadReviewsFor(String key) {
		serviceApi.load(key, "", 0, new ServiceListQueryCallback(this));
	}

	/**
	 * Holds a service row's views; bindItem uses every field without null checks, so they must all
	 * be set before binding.
	 */
	class ServiceItemViewHolder extends ItemViewHolder {
		ViewGroup itemLayout;
		ImageView image;
		TextView statusText;
		ViewGroup editLayout;
		TextView editButton;
		TextView deleteButton;

		TextView tag;
		TextView title;
		TextView description;
		TextView price;

		View divider;
		TextView suspendButton;
		TextView resumeButton;

	}
}
