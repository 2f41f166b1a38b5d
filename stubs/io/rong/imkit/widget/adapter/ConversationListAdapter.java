// Stand-in for the RongCloud IM kit's conversation list adapter: a list of UIConversation rows.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

public class ConversationListAdapter extends BaseAdapter {

    public interface OnPortraitItemClick {
        void onPortraitItemClick(View v, UIConversation conversation);

        boolean onPortraitItemLongClick(View v, UIConversation conversation);
    }

    private final Context context;
    private final List<UIConversation> items = new ArrayList<UIConversation>();

    public ConversationListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : newView(context, position, parent);
        bindView(view, position, getItem(position));
        return view;
    }

    /**
     * A blank View here, unlike the IM kit, which inflates its conversation row layout.
     */
    protected View newView(Context context, int position, ViewGroup group) {
        return new View(context);
    }

    /**
     * Binds nothing here, unlike the IM kit, which fills the row from data.
     */
    protected void bindView(View view, int position, UIConversation data) {
    }

    protected View findViewById(View view, int id) {
        return view.findViewById(id);
    }

    public void add(UIConversation conversation, int position) {
        items.add(position, conversation);
    }

    public void remove(int position) {
        items.remove(position);
    }

    public int findGatheredItem(Conversation.ConversationType type) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getConversationType() == type && items.get(i).getConversationGatherState()) {
                return i;
            }
        }
        return -1;
    }

    public int findPosition(Conversation.ConversationType type, String targetId) {
        for (int i = 0; i < items.size(); i++) {
            UIConversation item = items.get(i);
            if (item.getConversationType() == type && targetId.equals(item.getConversationTargetId())) {
                return i;
            }
        }
        return -1;
    }

    /** The base rows draw no portraits, so there is nothing here for the listener to hear. */
    public void setOnPortraitItemClick(OnPortraitItemClick onPortraitItemClick) {
    }
}
