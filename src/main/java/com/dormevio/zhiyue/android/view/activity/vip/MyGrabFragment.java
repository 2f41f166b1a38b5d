/*
 * Shows one list of grab posts chosen by the type argument. Its empty state has text and a button
 * that depend on the type: for "0" the button uses GrabClickListener, otherwise GrabBackListener.
 * Rows come from a GrabHolderFactory built over the list with GrabItemBinder and
 * GrabFragmentListener, all of which hold this fragment. loadData fetches through a new
 * OrderItemLoader on the model, using the type and the two flags, and reports to a
 * GrabLoadCallback. openDetail and shareWin act on a single article.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.OrderItemLoader;

/**
 * 我的抢楼: type "0" lists the grabs the user started, any other type the grabs the user joined.
 */
public class MyGrabFragment extends Fragment {
    Activity activity;
    ZhiyueModel zhiyueModel;
    String type;
    LoadMoreListView listView;
    GrabHolderFactory grabAdapter;
    View emptyView;
    Button applyButton;

    /**
     * The type goes into the arguments bundle so it is still available if the system recreates the
     * fragment.
     */
    public static MyGrabFragment newInstance(String type) {
        MyGrabFragment fragment = new MyGrabFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The model comes from the application singleton, not from the activity passed in.
        zhiyueModel = ZhiyueApplication.getInstance().getModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments fall back to type "0", the started list.
        type = getArguments() != null ? getArguments().getString("type") : "0";
        FrameLayout root = new FrameLayout(activity);
        listView = new LoadMoreListView(activity);
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout empty = new LinearLayout(activity);
        empty.setOrientation(LinearLayout.VERTICAL);
        empty.setGravity(Gravity.CENTER);
        TextView emptyText = new TextView(activity);
        // Every type other than "0" gets the joined texts and the GrabBackListener button.
        emptyText.setText(StringUtils.equals("0", type) ? "还没有发起过抢楼" : "还没有参与过抢楼");
        empty.addView(emptyText);
        applyButton = new Button(activity);
        applyButton.setText(StringUtils.equals("0", type) ? "发起抢楼" : "去抢楼");
        // The cast gives both branches of the conditional a single listener type.
        applyButton.setOnClickListener(StringUtils.equals("0", type)
                ? (View.OnClickListener) new GrabClickListener(this) : new GrabBackListener(this));
        empty.addView(applyButton);
        // The empty state starts hidden and is centred over the list.
        empty.setVisibility(View.GONE);
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = empty;

        grabAdapter = new GrabHolderFactory(this, activity, R.layout.my_grab_item, listView, null,
                new GrabItemBinder(this), new GrabFragmentListener(this));
        return root;
    }

    final void loadData(boolean refresh, boolean clearFirst) {
        // refresh and clearFirst are passed straight to the loader, and a new loader is made on
        // each call.
        new OrderItemLoader(zhiyueModel).load(type, refresh, clearFirst,
                new GrabLoadCallback(this));
    }

    final void setEmpty() {
        // Only tells the row factory that there is no more data; it does not change the empty
        // view's visibility.
        grabAdapter.setNoMoreData();
    }

    final void openDetail(Article article) {
        // Opens the article by its id through an ArticleOpener on the host activity.
        new ArticleOpener(activity).openLink(article.getId());
    }

    final void shareWin(Article article) {
        // Sends plain text with the article title to any app that accepts ACTION_SEND, through the
        // system chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "我在抢楼中获胜：" + article.getTitle());
        startActivity(Intent.createChooser(intent, "低调炫耀"));
    }

    /**
     * Declares only fields, all null until assigned, on top of the common item holder.
     */
    class GrabViewHolder extends ItemAdapterBase.ItemViewHolder {
        Article article;
        ImageView imageView;
        TextView titleView;
        ImageView statusIcon;
        ViewGroup container;
        Button leftButton;
        Button rightButton;
        TextView timeView;
        TextView winView;
        TextView hourText;
        TextView minText;
        TextView secText;
    }
}
