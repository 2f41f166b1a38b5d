/*
 * Receives the category list loaded asynchronously for SubjectTypeFragment and passes it to the
 * fragment's updateCategories. onBegin does nothing, and the exception and action are not looked
 * at. updateCategories therefore gets the result as it stands, which may be null.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMetas;
import com.dormevio.zhiyue.android.view.order.AsyncQueryTask;

class CategoryLoadCallback implements AsyncQueryTask.QueryCallback{

    final SubjectTypeFragment typeFragment;
    CategoryLoadCallback(SubjectTypeFragment fragment)
    {
        typeFragment = fragment;
    }

    public void onBegin() {
    }

    @Override
    public void handle(Exception e, Object result, int action) {
        ServiceCategoryMetas metas = (ServiceCategoryMetas) result;
        onCategoriesLoaded(e, metas, action);
    }

    public void onCategoriesLoaded(final Exception e, final ServiceCategoryMetas metas, int action) {
        typeFragment.updateCategories(metas);
    }
}
