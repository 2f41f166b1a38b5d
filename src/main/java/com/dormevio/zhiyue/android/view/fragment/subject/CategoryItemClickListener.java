/*
 * Handles a tap on a category row of SubjectTypeFragment. It reads the ServiceCategoryMeta stored
 * in the view's tag and branches on the fragment's clickType. It either opens the product editor
 * for that category, returns the category id and name to the calling activity, or opens the
 * nearby-service list filtered to that one category. A row without a category id does nothing.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMeta;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceAroundActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
class CategoryItemClickListener implements View.OnClickListener{

    final SubjectTypeFragment.CategoryAdapter.CategoryItemHolder categoryHolder;
    CategoryItemClickListener(SubjectTypeFragment.CategoryAdapter.CategoryItemHolder holder)
    {
        categoryHolder = holder;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The tag is keyed by the resource id R.drawable.add_photo, so the row binding must store
        // the meta under that same key. A missing tag leaves meta null and the next line throws.
        ServiceCategoryMeta meta = (ServiceCategoryMeta) v.getTag(R.drawable.add_photo);
        if (meta.getCategory_id() != null) {
            String title = meta.getName();
            if (categoryHolder.adapter.typeFragment.clickType == SubjectTypeFragment.modeThree) {
                ServiceProductEditActivity.startWithCategory(categoryHolder.adapter.typeFragment.getActivity(), meta.getCategory_id(), title);
            } else if (categoryHolder.adapter.typeFragment.clickType == SubjectTypeFragment.modeTwo) {
                Intent data = new Intent();
                data.putExtra(SubjectTypeFragment.selectedCategoryIdKey, meta.getCategory_id());
                data.putExtra(SubjectTypeFragment.selectedCategoryNameKey, title);
                // RESULT_OK and both extras go back to the activity that started this one, and
                // finish then closes it.
                categoryHolder.adapter.typeFragment.getActivity().setResult(Activity.RESULT_OK, data);
                categoryHolder.adapter.typeFragment.getActivity().finish();
            } else {
                ArrayList<String> categoryIDs = new ArrayList<>();
                categoryIDs.add(meta.getCategory_id());
                ServiceAroundActivity.start(categoryHolder.adapter.typeFragment.getActivity(), categoryIDs, "");
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
