package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ImageStruct;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductCategoryMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderDetailMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

/**
 * Loads one product into the edit fragment, hiding the form until the product and its provider
 * data are both bound.
 */
class ProductLoadCallback implements AsyncQueryTask.QueryCallback{

    final ServiceProductEditFragment editFragment;
    ProductLoadCallback(ServiceProductEditFragment fragment)
    {
        editFragment = fragment;
    }

    @Override
    public void handle(Exception e, Object result, int action) {
        // The result is cast before any error check, so the task must deliver a ProductRespMeta or
        // null here.
        ProductRespMeta product = (ProductRespMeta) result;
        bindProduct(e, product, action);
    }

    @Override
    public void onBegin() {
        // The form stays hidden while loading; only a successful bind with provider detail shows
        // it again.
        editFragment.contentLayout.setVisibility(View.GONE);
        editFragment.loadingView.setVisibility(View.VISIBLE);
    }

    public void bindProduct(final Exception e, ProductRespMeta resp, int action) {
        // The spinner is hidden first so that every outcome below, including failure, clears it.
        editFragment.loadingView.setVisibility(View.INVISIBLE);

        if (e != null) {
            ToastUtils.showToast(editFragment.getActivity(), editFragment.getString(R.string.get_fail) + e.getMessage());
        } else if (resp != null && resp.getCode() == 0 && resp.getData() != null) {
            editFragment.productMeta = resp.getData();
            // Only the first category is shown, rendered as "parent(name)", for example
            // "Home(Cleaning)".
            if(editFragment.productMeta.getProduct_categories() != null && editFragment.productMeta.getProduct_categories().size() > 0)
            {
                ProductCategoryMeta category = editFragment.productMeta.getProduct_categories().get(0);
                if(category != null){
                    String categoryStr = category.getParent_name() + "(" + category.getName() + ")";
                    editFragment.category_id = category.getCategory_id();
                    editFragment.categoryText.setText(categoryStr);
                }
            }
            editFragment.telPublic = editFragment.productMeta.getTel_public();
            editFragment.titleText.setText(editFragment.productMeta.getTitle());
            if (editFragment.productImagesView != null && editFragment.productMeta.getProduct_images() != null) {
                // Images come from the server, so the view is marked unmodified before they are
                // added.
                editFragment.productImagesView.setModified(false);
                for(ImageStruct image : editFragment.productMeta.getProduct_images()){
                    editFragment.productImagesView.addImage(image.getImage());
                }
            }
            editFragment.descriptionText.setText(editFragment.productMeta.getDescription());
            if (editFragment.descriptionImagesView != null && editFragment.productMeta.getDescription_images() != null) {
                editFragment.descriptionImagesView.setModified(false);
                for(ImageStruct image : editFragment.productMeta.getDescription_images()){
                    editFragment.descriptionImagesView.addImage(image.getImage());
                }
            }
            editFragment.serviceTimeFromText.setText(editFragment.productMeta.getService_time_from());
            editFragment.serviceTimeToText.setText(editFragment.productMeta.getService_time_to());
            // Any service time type other than work day or weekend is shown as any day.
            if(editFragment.productMeta.getService_time_type() == ProductMeta.SERVICE_IN_WORK_DAY){
                editFragment.workDayCheck.setChecked(true);
            }else if(editFragment.productMeta.getService_time_type() == ProductMeta.SERVICE_IN_WEEKEND_DAY){
                editFragment.weekendCheck.setChecked(true);
            }else {
                editFragment.anyDayCheck.setChecked(true);
            }
            // Value 2 means come to provider and 1 means visit customer; every other value selects
            // both ways.
            if(editFragment.productMeta.getCome_to_provider() == 2){
                editFragment.comeToProviderCheck.setChecked(true);
            }else if(editFragment.productMeta.getCome_to_provider() == 1){
                editFragment.visitCustomerCheck.setChecked(true);
            }else {
                editFragment.bothWaysCheck.setChecked(true);
            }
            // Radii at or below the no-limit constant show the no-limit text, yet the raw number
            // is still stored below.
            if(editFragment.productMeta.getService_radius() <= ProductMeta.SERVICE_RADIUS_NO_LIMIT){
                editFragment.serviceRadiusText.setText(editFragment.getString(R.string.service_no_limit));
            }else {
                editFragment.serviceRadiusText.setText(Float.toString(editFragment.productMeta.getService_radius()) + " " + editFragment.getString(R.string.kilometre));
            }
            editFragment.serviceRadius = Float.toString(editFragment.productMeta.getService_radius());

            // A negative price turns the price switch off and leaves the price text untouched.
            if(editFragment.productMeta.getPrice() < 0.00){
                editFragment.priceSwitch.setSwitchOn(false);
            }else{
                editFragment.priceText.setText(StringUtils.formatPrice(editFragment.productMeta.getPrice()));
            }

            // The form becomes visible only when provider detail is present; otherwise it stays
            // hidden and a failure toast shows.
            if (editFragment.providerMeta != null && editFragment.providerMeta.getDetail()!=null &&  editFragment.providerMeta.getDetail().size()>0) {
                final ProviderDetailMeta meta = editFragment.providerMeta.getDetail().get(0);
                editFragment.contentLayout.setVisibility(View.VISIBLE);
            }else{
                ToastUtils.showToast(editFragment.getActivity(), editFragment.getString(R.string.get_fail));
            }
        } else {
            // Reached when resp is null too, in which case reading its code throws.
            ToastUtils.showToast(editFragment.getActivity(), editFragment.getString(R.string.get_fail) + ":" + resp.getCode());
        }
    }
}
