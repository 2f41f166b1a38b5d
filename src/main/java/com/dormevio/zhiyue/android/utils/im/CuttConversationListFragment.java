/*
 * A conversation list fragment that swaps in CuttConversationListAdapter, giving its rows the
 * custom styling, ordering and portrait handling.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class CuttConversationListFragment extends ConversationListFragment {

    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        return new CuttConversationListAdapter(context);
    }

}
