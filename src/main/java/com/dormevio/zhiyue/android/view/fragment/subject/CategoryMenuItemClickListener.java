/*
 * Handles taps on SubjectTypeFragment's category menu list. It marks the tapped item selected
 * through leftAdapter and moves subListView to the same position. A tap on the view that is
 * already selected is ignored.
 */
package com.dormevio.zhiyue.android.view.fragment.subject;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CategoryMenuItemClickListener implements AdapterView.OnItemClickListener{

    final SubjectTypeFragment typeFragment;
    CategoryMenuItemClickListener(SubjectTypeFragment fragment)
    {
        typeFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The exit call is repeated on this early return so that each enter call is matched by an
        // exit.
        if (view == typeFragment.selectedView) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        }
        // Stamping clickTime makes CategoryScrollListener.onScroll skip its own re-selection for
        // the next 300 ms.
        typeFragment.clickTime = System.currentTimeMillis();
        typeFragment.leftAdapter.selectItem(view, position);
        typeFragment.subListView.setSelection(position);
        NBSEventTraceEngine.onItemClickExit();
    }
}
