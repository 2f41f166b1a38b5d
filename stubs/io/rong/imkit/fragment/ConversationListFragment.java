// Stand-in for the RongCloud IM kit's conversation list: the absent IM service has no conversations, so the list is empty.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.rong.imkit.widget.adapter.ConversationListAdapter;

public class ConversationListFragment extends Fragment {

    public void setUri(Uri uri) {
        // The absent IM service has no conversations of any type that the uri lists.
    }

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        list.setAdapter(onResolveAdapter(getContext()));
        return list;
    }
}
