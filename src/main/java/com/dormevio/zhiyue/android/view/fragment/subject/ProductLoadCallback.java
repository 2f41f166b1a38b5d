/*
 * Loads an existing product into ServiceProductEditFragment. onBegin hides the scroll view and
 * shows the progress bar. handle casts the result to ProductRespMeta and passes it to bindProduct,
 * which fills the title, description, image drafts, radio groups, radius and price. bindProduct
 * reveals the form only when the fragment already holds provider details. Errors and non-zero
 * codes end in a toast, and the form stays hidden.
 */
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

class ProductLoadCallback implements AsyncQueryTask.QueryCallback{

    final ServiceProductEditFragment editFragment;
    ProductLoadCallback(ServiceProductEditFragment fragment)
    {
        editFragment = fragment;
    }

    @Override
    public void handle(Exception e, Object result, int action) {
        ProductRespMeta product = (ProductRespMeta) result;
        bindProduct(e, product, action);
    }

    @Override
    public void onBegin() {
        editFragment.scrollView.setVisibility(View.GONE);
        editFragment.progressBar.setVisibility(View.VISIBLE);
    }

    public void bindProduct(final Exception e, ProductRespMeta resp, int action) {
        // A result that arrives after the fragment is detached is dropped, since getString and
        // getActivity below need an attached fragment.
        if (!editFragment.isAdded()) {
            return;
        }
        editFragment.progressBar.setVisibility(View.INVISIBLE);

        if (e != null) {
            ToastUtils.show(editFragment.getActivity(), editFragment.getString(R.string.get_fail) + e.getMessage());
        } else if (resp != null && resp.getCode() == 0 && resp.getData() != null) {
            // Success needs code 0 and non-null data. The product is stored on the fragment, and
            // every field below is read from it.
            editFragment.product = resp.getData();
            if(editFragment.product.getProduct_categories() != null && editFragment.product.getProduct_categories().size() > 0)
            {
                // Only the first category is shown, as the parent name with the child name in
                // brackets, for example Home(Cleaning). Its id becomes the fragment's category_id.
                ProductCategoryMeta category = editFragment.product.getProduct_categories().get(0);
                if(category != null){
                    String categoryStr = category.getParent_name() + "(" + category.getName() + ")";
                    editFragment.category_id = category.getCategory_id();
                    editFragment.subtypeText.setText(categoryStr);
                }
            }
            editFragment.landlineType = editFragment.product.getTel_public();
            editFragment.titleEdit.setText(editFragment.product.getTitle());
            // Images are added only when the draft view exists and the product has a list. The
            // modified flag is cleared before the server images are added by id.
            if (editFragment.titleImageDraft != null && editFragment.product.getProduct_images() != null) {
                editFragment.titleImageDraft.setModified(false);
                for(ImageStruct image : editFragment.product.getProduct_images()){
                    editFragment.titleImageDraft.addImageById(image.getImage());
                }
            }
            editFragment.contentEdit.setText(editFragment.product.getDescription());
            if (editFragment.detailImageDraft != null && editFragment.product.getDescription_images() != null) {
                editFragment.detailImageDraft.setModified(false);
                for(ImageStruct image : editFragment.product.getDescription_images()){
                    editFragment.detailImageDraft.addImageById(image.getImage());
                }
            }
            editFragment.startTimeText.setText(editFragment.product.getService_time_from());
            editFragment.endTimeText.setText(editFragment.product.getService_time_to());
            // Any service time type other than the two constants selects bothTimeRadio.
            if(editFragment.product.getService_time_type() == ProductMeta.SERVICE_IN_WORK_DAY){
                editFragment.workTimeRadio.setChecked(true);
            }else if(editFragment.product.getService_time_type() == ProductMeta.SERVICE_IN_WEEKEND_DAY){
                editFragment.unworkTimeRadio.setChecked(true);
            }else {
                editFragment.bothTimeRadio.setChecked(true);
            }
            // A come-to-provider value of 2 selects comeRadio and 1 selects goRadio. Any other
            // value, 0 included, selects bothWayRadio.
            if(editFragment.product.getCome_to_provider() == 2){
                editFragment.comeRadio.setChecked(true);
            }else if(editFragment.product.getCome_to_provider() == 1){
                editFragment.goRadio.setChecked(true);
            }else {
                editFragment.bothWayRadio.setChecked(true);
            }
            // A radius at or below SERVICE_RADIUS_NO_LIMIT shows the no-limit text. Otherwise a
            // radius of 5.0 shows "5.0 " followed by the kilometre string.
            if(editFragment.product.getService_radius() <= ProductMeta.SERVICE_RADIUS_NO_LIMIT){
                editFragment.radiusText.setText(editFragment.getString(R.string.service_no_limit));
            }else {
                editFragment.radiusText.setText(Float.toString(editFragment.product.getService_radius()) + " " + editFragment.getString(R.string.kilometre));
            }
            // radius holds the number as text in both cases, for example "5.0".
            // ServiceRadiusSelectListener later replaces it with the picked id.
            editFragment.radius = Float.toString(editFragment.product.getService_radius());

            // A negative price turns the switch off and leaves priceText unset. Zero and above are
            // formatted by StringUtils.formatPrice.
            if(editFragment.product.getPrice() < 0.00){
                editFragment.switchView.setSwitchOn(false);
            }else{
                editFragment.priceText.setText(StringUtils.formatPrice(editFragment.product.getPrice()));
            }

            // The form becomes visible only if the fragment already holds a provider with at least
            // one detail entry. Otherwise a get_fail toast is shown, and the filled form stays
            // hidden.
            if (editFragment.provider != null && editFragment.provider.getDetail()!=null &&  editFragment.provider.getDetail().size()>0) {
                final ProviderDetailMeta meta = editFragment.provider.getDetail().get(0);
                editFragment.scrollView.setVisibility(View.VISIBLE);
            }else{
                ToastUtils.show(editFragment.getActivity(), editFragment.getString(R.string.get_fail));
            }
        } else {
            // Reached when resp is null too, in which case no code is appended.
            ToastUtils.show(editFragment.getActivity(), editFragment.getString(R.string.get_fail) + (resp != null ? ":" + resp.getCode() : ""));
        }
    }
}
