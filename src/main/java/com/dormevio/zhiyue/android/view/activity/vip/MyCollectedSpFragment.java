/*
 * Lists the service shops the user liked, with pull-to-refresh and load-more; each row is bound by
 * ItemHolder. Every load goes through a new SpActionDialog on the application's model. The first
 * view creation loads likes with false; a refresh or a return from a detail screen loads with
 * true; later pages come through loadMoreMyLikes. Each load gets its own callback that holds this
 * fragment. onListUpdated then sets the list footer from the loaded items and hasMore.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.main.ClipArgs;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.SpActionDialog;

import java.util.List;

/**
 * 收藏的商家: the service shops the user liked.
 */
public class MyCollectedSpFragment extends Fragment {
    /**
     * Request code for the detail screen. Any result carrying it reloads the list, even a cancel.
     */
    static final int REQUEST_DETAIL = 12;

    Context context;
    ZhiyueApplication host;
    ClipArgs clip;
    LoadMoreListView listView;
    SpAdapter adapter;
    /**
     * Starts false, so the footer shows no more data until something sets it.
     */
    boolean hasMore;
    int selectedPosition = -1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
        host = (ZhiyueApplication) activity.getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        clip = new ClipArgs();
        listView = new LoadMoreListView(getActivity());
        adapter = new SpAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new SpRefreshListener(this));
        listView.getRefreshableView().setOnItemLongClickListener(new SpItemLongClickListener(this));
        // Needs host, which is set in onAttach, and starts the first load as soon as the view is
        // built.
        new SpActionDialog(host.getModel()).loadMyLikes(false, new RefreshCallback(this));
        return listView;
    }

    final void reload() {
        new SpActionDialog(host.getModel()).loadMyLikes(true, new RefreshCallback(this));
    }

    final void loadMoreData() {
        new SpActionDialog(host.getModel()).loadMoreMyLikes(new LoadMoreCallback(this));
    }

    final void onListUpdated(List<SpItem> list) {
        // A null or empty list marks no data whatever hasMore says. For example, 5 items with
        // hasMore true install a load-more listener, and 5 items with hasMore false show no more
        // data.
        if (list == null || list.isEmpty()) {
            listView.setNoData();
        } else if (hasMore) {
            // A new listener is created on each update that has more data.
            listView.setMore(new LoadMoreListener(this));
        } else {
            listView.setNoMoreData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DETAIL) {
            reload();
        }
    }

    class ItemHolder {
        /**
         * Explicit reference to the outer fragment, for the row's listeners.
         */
        final MyCollectedSpFragment fragment = MyCollectedSpFragment.this;
        TextView nameView;
        TextView addressView;
        TextView phoneView;
        ImageView photoView;
        TextView callCountView;
        View callButton;
        View moveAreaView;

        ItemHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.text_name);
            addressView = (TextView) view.findViewById(R.id.text_address);
            phoneView = (TextView) view.findViewById(R.id.text_phone);
            photoView = (ImageView) view.findViewById(R.id.ico_image);
            callCountView = (TextView) view.findViewById(R.id.text_callcount);
            callButton = view.findViewById(R.id.btn_call);
            moveAreaView = view.findViewById(R.id.move_area);
        }

        void bind(SpItem item, int position) {
            nameView.setText(item.getName());
            addressView.setText(item.getAddress());
            // A blank number hides the call button with INVISIBLE, so it keeps its space. An older
            // listener left on a recycled row cannot be tapped while the button is hidden.
            if (StringUtils.isNotBlank(item.getTel())) {
                phoneView.setText(item.getTel());
                callButton.setVisibility(View.VISIBLE);
                callButton.setOnClickListener(new CallClickListener(this, item));
            } else {
                // Cleared so a recycled row does not keep a previous shop's number.
                phoneView.setText("");
                callButton.setVisibility(View.INVISIBLE);
            }
            // The called_count resource is a format string filled with the item's times.
            callCountView.setText(String.format(getString(R.string.called_count), item.getTimes()));
            // The photo view shows only when the item has an image with a non-blank id; nothing
            // here loads the image.
            photoView.setVisibility(item.getImage() != null && StringUtils.isNotBlank(item.getImage().getImageId())
                    ? View.VISIBLE : View.GONE);
            // Listeners are replaced on every bind so a recycled row acts on its current item and
            // position.
            moveAreaView.setOnClickListener(new ItemClickListener(this, position, item));
            moveAreaView.setOnLongClickListener(new ItemLongClickListener(this));
        }
    }
}
