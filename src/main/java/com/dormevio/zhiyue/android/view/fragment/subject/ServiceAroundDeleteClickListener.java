/*
 * Removes a chosen category tag. The clicked view carries the category id and the tag's view as
 * view tags under two resource-id keys, and the click drops both from the fragment's id and name
 * lists and from the tag container.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 删除选中的tag
 */
@NBSInstrumented
class ServiceAroundDeleteClickListener implements View.OnClickListener {

    final ServiceAroundFragment fragment;

    ServiceAroundDeleteClickListener(ServiceAroundFragment fragment) {
        this.fragment = fragment;
    }

    // 从列表中删除掉对应的
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        String text = (String) view.getTag(R.drawable.add_photo);
        View tagView = (View) view.getTag(R.drawable.add_emoticon);
        // categoryIds and categoryNames are kept index-aligned, so the index found for the id also
        // removes the matching name. An id not in the list ends the click with no change.
        int index = fragment.categoryIds.indexOf(text);
        if(index == -1 || index >= fragment.categoryIds.size()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        fragment.categoryIds.remove(index);
        fragment.categoryNames.remove(index);
        fragment.tagContainer.removeView(tagView);
        fragment.listView.setRefreshing(false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
