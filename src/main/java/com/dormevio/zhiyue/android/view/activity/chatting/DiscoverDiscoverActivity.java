/*
 * Discovery screen whose list mixes groups-with-users entries and one trailing groups entry.
 * onCreate builds a DiscoverItemAdapter over the list view with a DiscoverDiscoverController and
 * binds the header's right button to ComplaintClickListener. It then runs DiscoverDiscoverQuery,
 * and DiscoverDiscoverLoadCallback receives the result. showDiscover turns a DiscoverDiscover into
 * the adapter's item list, replacing whatever was shown before.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverDiscover;
import com.dormevio.zhiyue.android.view.activity.ZhiyueSlideActivity;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class DiscoverDiscoverActivity extends ZhiyueSlideActivity {

    ItemAdapterBase<Object> discoverAdapter;
    /**
     * Typed Object because the list holds two different kinds of element. The getGroupWithUsers
     * entries come first, then the whole getGroups value as one element.
     */
    List<Object> items = null;


    public static void start(Context act) {
        Intent intent = new Intent(act, DiscoverDiscoverActivity.class);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_discovery);

        initSlidingMenu();
        TextView textHeaderTitle = (TextView) findViewById(R.id.text_header_title);
        textHeaderTitle.setText(R.string.find);
        findViewById(R.id.header_progress).setVisibility(View.GONE);

        LayoutInflater inflater = getLayoutInflater();
        View btnHeaderRight = findViewById(R.id.btn_header_right_in_generic);
        btnHeaderRight.setOnClickListener(new ComplaintClickListener(DiscoverDiscoverActivity.this));

        discoverAdapter = new DiscoverItemAdapter(
                this,
                getActivity(),
                R.layout.discovery_discovery_item,
                null,
                null,
                (ListView) findViewById(R.id.list),
                new DiscoverDiscoverController(this,  inflater)
        );


        // Loading starts only after the adapter exists, so the result has a target to be set into.
        loadDiscoverData();

    }



    private void loadDiscoverData() {
        new DiscoverDiscoverQuery(
                DiscoverDiscoverActivity.this
        ).setCallback(
                new DiscoverDiscoverLoadCallback(
                        DiscoverDiscoverActivity.this
                )
        ).execute();
    }

    final void showDiscover(DiscoverDiscover discover) {
        // A fresh list on each call. With three groups-with-users entries, items has four
        // elements, and the last one is the full getGroups value.
        items = new ArrayList<Object>();
        items.addAll(discover.getGroupWithUsers());
        items.add(discover.getGroups());

        discoverAdapter.setData(items);
    }

    /**
     * Plain holder fields for list rows; nothing in this class fills them.
     */
    class DiscoverHolder extends ItemAdapterBase.ItemViewHolder {
        public View rootView;
        public TextView titleView;
        public LinearLayout contentLayout;
    }


    @Override
    public void initImmersionBar() {
        // On devices without dark status-bar font support, this method sets up no immersion bar.
        if (ImmersionBar.isSupportStatusBarDarkFont()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.iOS7_l__district)
                    .statusBarDarkFont(true)
                    .init();

        }
    }
}
