/*
 * Shows the user's own second-hand posts in a load-more list, with a centred empty label over it.
 * onCreateView reads the trade type argument, builds the view tree in code, and hands the list to
 * SecondHandHolderFactory with a row binder and a load callback that each hold this fragment.
 * loadData runs SecondHandQueryTask. A tap on a row's status goes through onTradeStatusClick, then
 * a one-option dialog, then changeTradeStatus, which flips the closed flag through
 * ArticleTradeService. The format helpers turn prices and times into row text.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.activity.header.NamedBadge;
import com.dormevio.zhiyue.android.view.activity.header.OptionDialog;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.order.ArticleTradeService;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的二手: the user's own second-hand posts, where a post still trading can be marked as done.
 */
public class MySecondHandFragment extends Fragment {

    ZhiyueApplication zhiyueApplication;
    ZhiyueModel zhiyueModel;
    String tradeType;

    LoadMoreListView listView;
    SecondHandHolderFactory secondHandAdapter;
    View emptyView;

    /**
     * Stores the trade type in the arguments bundle so it is restored with the fragment, and
     * onCreateView reads it back.
     */
    public static MySecondHandFragment newInstance(String tradeType) {
        MySecondHandFragment fragment = new MySecondHandFragment();
        Bundle args = new Bundle();
        args.putString("tradeType", tradeType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        zhiyueApplication = ZhiyueApplication.getInstance();
        zhiyueModel = zhiyueApplication.getModel();
        // Missing arguments fall back to an empty trade type, which is the same value
        // MySecondHandActivity passes.
        tradeType = getArguments() != null ? getArguments().getString("tradeType") : "";

        FrameLayout root = new FrameLayout(getActivity());
        listView = new LoadMoreListView(getActivity());
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView emptyText = new TextView(getActivity());
        emptyText.setText("这里什么也没有");
        // The empty label starts hidden and sits centred over the list, so showing it does not
        // move the list.
        emptyText.setVisibility(View.GONE);
        root.addView(emptyText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = emptyText;

        // The adapter is built last so the list it binds to already exists, and no load is started
        // from this method.
        secondHandAdapter = new SecondHandHolderFactory(this, getActivity(), R.layout.my_second_hand_item, listView, null,
                new SecondHandBinder(this), new SecondHandLoadCallback(this));
        return root;
    }

    final void loadData(boolean refresh, boolean clear) {
        // refresh and clear go to the query task unchanged, and SecondHandQueryCallback receives
        // the result together with this fragment.
        new SecondHandQueryTask(this, refresh, clear).setCallback(new SecondHandQueryCallback(this)).execute();
    }

    final void onTradeStatusClick(ArticleBvo articleBvo) {
        // A buy post gets the buy option text and every other trade type gets the sell-out text.
        // The dialog lists only this one option, with badge 0.
        String title = articleBvo.getTradeType() == ArticleBvo.SecondHand.TRADE_TYPE_BUY
                ? getString(R.string.second_hand_btn_text_buy_option)
                : getString(R.string.second_hand_btn_text_sell_out_option);
        List<NamedBadge> options = new ArrayList<NamedBadge>(1);
        options.add(new NamedBadge(title, 0));
        OptionDialog.showOptionDialog(getActivity(), options, new SecondHandActionCallback(this, articleBvo));
    }

    final void changeTradeStatus(ArticleBvo articleBvo) {
        // Requests the opposite of the current closed flag, so an open post is closed and a closed
        // one is reopened. TradeCloseCallback gets the article to update.
        new ArticleTradeService(zhiyueModel).changeTradeStatus(articleBvo, !articleBvo.isTradeClosed(),
                new TradeCloseCallback(this, articleBvo));
    }

    // Below 0 is negotiable, 0 is free; from 10000 the price is shown in 万, truncated
    final String formatSellPrice(double price) {
        if (price < 0) {
            return getString(R.string.negotiable);
        }
        if (price == 0) {
            return getString(R.string.free);
        }
        if (price < 10000) {
            // Below 10000 the format keeps at most two decimals with the default half-even
            // rounding, so 12.5 shows as 12.5 and 8.0 shows as 8.
            return new DecimalFormat("##.##").format(price) + getString(R.string.pay_account_unit);
        }
        // For example, 12345 becomes 1.2345, cut down to 1.23万. 19999 becomes 1.99万 and is never
        // rounded up to 2.
        DecimalFormat format = new DecimalFormat("##.##");
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(price / 10000) + "万";
    }

    // A buy post's price is an upper bound
    final String formatBuyPrice(double price) {
        // Zero and negative prices keep the free or negotiable text with no suffix. A positive
        // price such as 50 becomes the sell text followed by 以下.
        if (price <= 0) {
            return formatSellPrice(price);
        }
        return formatSellPrice(price) + "以下";
    }

    final String formatDate(long time) {
        // Delegates to DateUtils.formatTime with the timestamp unchanged.
        return DateUtils.formatTime(time);
    }

    class SecondHandViewHolder extends ItemAdapterBase.ItemViewHolder {
        TextView titleText;
        TextView priceText1;
        TextView statusText1;
        TextView imageCountText;
        TextView priceText2;
        TextView statusText2;
        TextView dateText;
        FrameLayout imageFrame;
        ImageView image;
        LinearLayout imageCountLayout;
        RelativeLayout layout1;
        RelativeLayout layout2;
        Button statusButton;
    }
}
