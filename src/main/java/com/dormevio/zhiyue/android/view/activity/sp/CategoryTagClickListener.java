/*
 * Handles a tap on a category tag in the header grid. It reads the tag entity stored on the tapped
 * view. It either opens the full category picker or opens the nearby-services list filtered to
 * that one category.
 */
package com.dormevio.zhiyue.android.view.activity.sp;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceAroundActivity;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceSelectCategoryActivity;
import com.dormevio.zhiyue.android.view.fragment.subject.SubjectTypeFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
class CategoryTagClickListener implements View.OnClickListener {

    CategoryTagClickListener(SaManager.CategoryGroupHolder.CategoryItemHolder holder) {
        this.holder = holder;
    }

    final SaManager.CategoryGroupHolder.CategoryItemHolder holder;

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The view's tag must already hold a header CategoryListEntity. A missing tag leads to a
        // NullPointerException on the next line, and another type throws ClassCastException.
        SpCallHomeHeader.DataEntity.CategoryListEntity tag = (SpCallHomeHeader.DataEntity.CategoryListEntity) view.getTag();
        String categoryId = tag.getCategoryId();
        // "-1" opens the full category picker
        if ("-1".equals(categoryId)) {
            ServiceSelectCategoryActivity.launch(holder.group.manager.activity, SubjectTypeFragment.modeOne);
        } else {
            // A single-element list, so the services screen starts filtered to exactly the tapped
            // category.
            ArrayList<String> selectedTags = new ArrayList<>();
            selectedTags.add(categoryId);
            ServiceAroundActivity.start(holder.group.manager.activity, selectedTags, "");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
