/*
 * Fills a recycled second-hand list row from an ArticleBvo. A sell post shows the sale layout with
 * its price, status and first image, while any other trade type shows the buy layout with no
 * image; both get a formatted date. An open trade also gets a status button listener, and every
 * bound row gets a fresh item click listener that carries the post and its bind info. Price and
 * date formatting come from the owning fragment.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;
import com.dormevio.zhiyue.android.view.commen.ItemAdapterBase;

class SecondHandBinder extends DefaultViewBinder<ArticleBvo> {
    final MySecondHandFragment fragment;

    SecondHandBinder(MySecondHandFragment mySecondHandFragment) {
        this.fragment = mySecondHandFragment;
    }

    @Override
    public void bind(View view, ArticleBvo articleBvo, ItemAdapterBase.BindInfo bindInfo) {
        // The view's tag must already hold a SecondHandViewHolder, or the cast fails.
        MySecondHandFragment.SecondHandViewHolder secondHandViewHolder = (MySecondHandFragment.SecondHandViewHolder) view.getTag();
        if (articleBvo != null && articleBvo.getSecondHand() != null) {
            ArticleBvo.SecondHand secondHand = articleBvo.getSecondHand();
            secondHandViewHolder.titleText.setText(articleBvo.getTitle());
            // Each branch sets both layouts and the image frame explicitly. Row views are recycled
            // between sell and buy posts and would otherwise keep the previous row's visibility.
            if (secondHand.getTradeType() == ArticleBvo.SecondHand.TRADE_TYPE_SELL) {
                int size;
                secondHandViewHolder.imageFrame.setVisibility(View.VISIBLE);
                secondHandViewHolder.layout1.setVisibility(View.VISIBLE);
                secondHandViewHolder.priceText1.setText(this.fragment.formatSellPrice(secondHand.getSalePrice()));
                if (secondHand.isTradeColse()) {
                    secondHandViewHolder.statusText1.setText(R.string.second_hand_btn_text_sell_out);
                    secondHandViewHolder.statusText1.setTextColor(ZhiyueApplication.getInstance().getResources().getColor(R.color.iOS7_c__district));
                } else {
                    secondHandViewHolder.statusText1.setText(R.string.selling);
                    secondHandViewHolder.statusText1.setTextColor(ZhiyueApplication.getInstance().getResources().getColor(R.color.iOS7_f0__district));
                }
                secondHandViewHolder.layout2.setVisibility(View.GONE);
                // The count badge is hidden first and shown again only when there are two or more
                // images.
                secondHandViewHolder.imageCountLayout.setVisibility(View.GONE);
                if (articleBvo.getImageIds() != null) {
                    size = articleBvo.getImageIds().size();
                } else {
                    size = 0;
                }
                if (size > 0) {
                    // For example, three image ids show a badge reading 3 and load the first id,
                    // while a single id is loaded with no badge.
                    if (size > 1) {
                        secondHandViewHolder.imageCountLayout.setVisibility(View.VISIBLE);
                        secondHandViewHolder.imageCountText.setText("" + size);
                    }
                    // Only the first image is displayed. With no images the image frame is
                    // hidden.
                    ImageLoader.getInstance().displayUrlMedium(articleBvo.getImageIds().get(0), secondHandViewHolder.image, ImageLoader.getSquareStyle());
                } else {
                    secondHandViewHolder.imageFrame.setVisibility(View.GONE);
                }
            } else {
                secondHandViewHolder.imageFrame.setVisibility(View.GONE);
                secondHandViewHolder.layout2.setVisibility(View.VISIBLE);
                // The buy layout also reads the sale price field, but formats it with
                // formatBuyPrice.
                secondHandViewHolder.priceText2.setText(this.fragment.formatBuyPrice(secondHand.getSalePrice()));
                if (secondHand.isTradeColse()) {
                    secondHandViewHolder.statusText2.setText(R.string.second_hand_btn_text_buy);
                    secondHandViewHolder.statusText2.setTextColor(ZhiyueApplication.getInstance().getResources().getColor(R.color.iOS7_c__district));
                } else {
                    secondHandViewHolder.statusText2.setText(R.string.buying);
                    secondHandViewHolder.statusText2.setTextColor(ZhiyueApplication.getInstance().getResources().getColor(R.color.iOS7_f0__district));
                }
                secondHandViewHolder.layout1.setVisibility(View.GONE);
            }
            // The article time is multiplied by 1000, so a seconds value reaches formatDate as
            // milliseconds; for example, 1500 becomes 1500000.
            secondHandViewHolder.dateText.setText(this.fragment.formatDate(articleBvo.getArticleTime() * 1000));
            // A closed trade hides the status button. An open one shows it with a listener built
            // for this post, which replaces any listener left from the row's previous post.
            if (secondHand.isTradeColse()) {
                secondHandViewHolder.statusButton.setVisibility(View.GONE);
            } else {
                secondHandViewHolder.statusButton.setVisibility(View.VISIBLE);
                secondHandViewHolder.statusButton.setOnClickListener(new SecondHandTradeClickListener(this, articleBvo));
            }
            // The item listener is replaced on every bind for the same reason, so a click always
            // acts on the post currently shown.
            view.setOnClickListener(new SecondHandItemClickListener(this, articleBvo, bindInfo));
        }
    }
}
