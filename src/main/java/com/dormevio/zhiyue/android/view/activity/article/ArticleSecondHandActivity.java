/*
 * Shows a second-hand item article on top of the forum article activity. It replaces the footer
 * with a bar holding collect, comment and trade-status buttons, and writes the sale price into
 * both the article item and the page. The article's creator gets a status option that changes the
 * trade state through ArticleTradeService. Other signed-in users open a private chat with the
 * creator instead, but only while the trade is open. Opening the comment box hides the bar, and
 * closing it shows the bar again.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.utils.EventTracker;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingStarter;
import com.dormevio.zhiyue.android.view.activity.header.NamedBadge;
import com.dormevio.zhiyue.android.view.activity.header.OptionDialog;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.order.ArticleTradeService;
import com.dormevio.zhiyue.android.view.order.CallAction;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 二手物品文章界面
 * 
 */
@NBSInstrumented
public class ArticleSecondHandActivity extends ArticleForumActivity implements View.OnClickListener {
	RelativeLayout ownerItemLayout;
	TextView collectButton;
	TextView commentButton;
	Button statusButton;
	TextView priceTopText;
	TextView priceText;

	/**
	 * Read from the article's user stat in initFooter; toggleCollect uses it to pick which
	 * listener to pass on.
	 */
	boolean starred;

	@Override
	public void onClick(View view) {
		// Every way out of onClick, including the early login return, calls onClickEventExit to
		// pair this enter call.
		NBSEventTraceEngine.onClickEventEnter(view, this);
		switch (view.getId()) {
		case R.id.btn_collect_in_bottom: {
			// Anonymous users are sent to the login screen instead of collecting.
			if (zhiyueModel.isUserAnonymous()) {
				VipLoginActivity.start(getActivity());
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			toggleCollect();
		}
			break;
		
		case R.id.btn_comment_in_bottom: {
			// Resets the comment input and keeps the false_comment_keyboard view hidden.
			resetCommentInput();
			findViewById(R.id.false_comment_keyboard).setVisibility(View.GONE);
		}
			break;

		case R.id.btn_chang_status:
			showTradeOptions();
			break;
		default:
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}
	
	/**
	 * The creator, whose user id matches creatorInfo's, gets a one-entry option dialog titled by
	 * trade type, which defaults to sell when the article has no second-hand data. Anyone else
	 * starts a private chat, but only while the trade is not closed.
	 */
	private void showTradeOptions() {
		if (creatorInfo != null && StringUtils.equals(zhiyueModel.getUserId(), creatorInfo.getUserId())) {
			List<NamedBadge> list = new ArrayList<NamedBadge>();
			int type = ArticleBvo.SecondHand.TRADE_TYPE_SELL;
			if (getArticle().getSecondHand() != null) {
				type = getArticle().getSecondHand().getTradeType();
			}
			String title = "";
			if (type == ArticleBvo.SecondHand.TRADE_TYPE_SELL) {
				title = getString(R.string.second_hand_btn_text_sell_out_option);
			} else if (type == ArticleBvo.SecondHand.TRADE_TYPE_BUY) {
				title = getString(R.string.second_hand_btn_text_buy_option);
			}
			
			list.add(new NamedBadge(title, 0));

			OptionDialog.showOptionDialog(getActivity(), list, new SecondHandMenuItemListener(this));
		} else if (!this.getArticle().isTradeClosed()) {
			startPrivateChat();
		}
	}

	/**
	 * 开始私聊逻辑
	 */
	private void startPrivateChat() {
		if (zhiyueModel != null) {
			if (zhiyueModel.isUserAnonymous()) {
				VipLoginActivity.start(getActivity());
			} else {
				// Trying to message the creator of one's own article shows an error toast.
				// Otherwise, when the article has a creator, the event is tracked and the chat
				// opens with ch set to the clip meta as text, or "0" without clip meta. A
				// CallAction report is then sent for the creator.
				String user = zhiyueModel.getUser().getId();
				if (cardAtom != null && cardAtom.getArticle() != null && cardAtom.getArticle().getCreator() != null
						&& StringUtils.equals(cardAtom.getArticle().getCreator().getUserId(), user)) {
					ToastUtils.show(getActivity(), R.string.error_dont_send_to_self);
				} else if (cardAtom != null && cardAtom.getArticle() != null && cardAtom.getArticle().getCreator() != null) {
					String ch = "0";
					if (cardAtom.getClip() != null && cardAtom.getClip().getMeta() != null)
						ch = String.valueOf(cardAtom.getClip().getMeta());

					EventTracker.trackPrivateChat(cardAtom.getArticle().getCreator().getUserId(), "article");
					ChattingStarter.startPrivateChatting(getActivity(), cardAtom.getArticle().getCreator().getUserId(), cardAtom.getArticle()
							.getCreator().getName(), cardAtom.getArticle().getItemId(), ch);

					new CallAction(ZhiyueApplication.getInstance())
							.report(cardAtom.getArticle().getCreater(), null);
				}
			}
		}

	}
	
	private void toggleCollect() {
		// Starred picks SecondHandCollectListener and unstarred picks SecondHandUncollectListener,
		// and either one is handed to showLikeList.
		if (starred) {
			this.showLikeList(new SecondHandCollectListener(this));
		} else {
			this.showLikeList(new SecondHandUncollectListener(this));
		}
	}

	/**
	 * Passes the opposite of the article's current closed flag, so each call asks for the other
	 * trade state; TradeStatusCallback gets the result.
	 */
	final void updateTradeStatus() {
		new ArticleTradeService(zhiyueModel).changeTradeStatus(getArticle(), !getArticle().isTradeClosed(), new TradeStatusCallback(this));
	}

	@Override
	protected void initFooter() {
		// Clears whatever the footer held before the second-hand bar is inflated into it.
		footer.removeAllViews();
		View v = getLayoutInflater().inflate(R.layout.article_forum_footer_second_hand, null);
		footer.addView(v);
		footer.findViewById(R.id.false_comment_keyboard).setVisibility(View.GONE);
		ownerItemLayout = (RelativeLayout) v.findViewById(R.id.ll_affshoi_sencond_hand_owner_item);
		collectButton = (TextView) ownerItemLayout.findViewById(R.id.btn_collect_in_bottom);
		commentButton = (TextView) ownerItemLayout.findViewById(R.id.btn_comment_in_bottom);
		statusButton = (Button) ownerItemLayout.findViewById(R.id.btn_chang_status);

		// The price appears twice, in the article item view and in the activity layout, and each
		// branch below writes the same text to both.
		priceTopText = (TextView) articleItemView.findViewById(R.id.tv_article_second_hand_price);
		priceText = (TextView) findViewById(R.id.tv_article_second_hand_price);
		if (article != null && article.getSecondHand() != null) {
			double price = Double.valueOf(article.getSecondHand().getSalePrice() + "");
			// A positive price under 10000 is printed with up to two decimals, so 1234.567 gives
			// "1234.57". From 10000 up the price is divided by 10000, so 12345 gives "1.23万". A
			// price of 0 shows the free text, and a negative price shows the negotiable text.
			if (price > 0) {
				if (price < 10000) {

					DecimalFormat decimalFormat = new DecimalFormat("##.##");
					String display = decimalFormat.format(price);
					// Buy posts add "以下" after the amount to mark it as an upper limit, while sell
					// posts show the bare amount.
					int tradeType = getArticle().getSecondHand().getTradeType();
					if (tradeType == ArticleBvo.SecondHand.TRADE_TYPE_SELL) {
						priceTopText.setText(display + getString(R.string.pay_account_unit));
						priceText.setText(display + getString(R.string.pay_account_unit));
					} else if (tradeType == ArticleBvo.SecondHand.TRADE_TYPE_BUY) {
						priceTopText.setText(display + getString(R.string.pay_account_unit) + "以下");
						priceText.setText(display + getString(R.string.pay_account_unit) + "以下");
					}
				} else if (price >= 10000) {
					NumberFormat nf = new DecimalFormat("##.##");
					// Rounding down keeps 19999 from showing as "2万": 1.9999 becomes "1.99万".
					nf.setRoundingMode(RoundingMode.DOWN);
					String display = nf.format(price / 10000);
					int tradeType = getArticle().getSecondHand().getTradeType();
					if (tradeType == ArticleBvo.SecondHand.TRADE_TYPE_SELL) {
						priceTopText.setText(display + "万");
						priceText.setText(display + "万");
					} else if (tradeType == ArticleBvo.SecondHand.TRADE_TYPE_BUY) {
						priceTopText.setText(display + "万以下");
						priceText.setText(display + "万以下");
					}
				}
			} else if (price == 0) {
				priceTopText.setText(getString(R.string.free));
				priceText.setText(getString(R.string.free));
			} else if (price < 0) {
				priceTopText.setText(getString(R.string.negotiable));
				priceText.setText(getString(R.string.negotiable));
			}
			priceTopText.setVisibility(View.VISIBLE);
			priceText.setVisibility(View.VISIBLE);
		} else {
			priceTopText.setVisibility(View.GONE);
			priceText.setVisibility(View.GONE);
		}
		// A closed trade shows the final sell or buy text on a disabled button. An open trade
		// stays clickable and shows the owner status text to the creator, or the want or
		// call-owner text to others depending on trade type.
		if (getArticle().isTradeClosed()) {
			statusButton.setBackgroundResource(R.drawable.shape_c_0);
			int tradeType = ArticleBvo.SecondHand.TRADE_TYPE_SELL;
			if (getArticle().getSecondHand() != null) {
				tradeType = getArticle().getSecondHand().getTradeType();
			}
			if (tradeType == ArticleBvo.SecondHand.TRADE_TYPE_SELL) {
				statusButton.setText(getString(R.string.second_hand_btn_text_sell_out));
			} else if (tradeType == ArticleBvo.SecondHand.TRADE_TYPE_BUY) {
				statusButton.setText(getString(R.string.second_hand_btn_text_buy));
			}
			statusButton.setClickable(false);
			statusButton.setEnabled(false);
		} else {
			statusButton.setClickable(true);
			statusButton.setBackgroundResource(R.drawable.shape_ff6f53_0);
			if (creatorInfo != null && StringUtils.equals(zhiyueModel.getUserId(), creatorInfo.getUserId())) {
				statusButton.setText(getString(R.string.second_hand_btn_text));
			} else {
				int tradeType = ArticleBvo.SecondHand.TRADE_TYPE_SELL;
				if (getArticle().getSecondHand() != null) {
					tradeType = getArticle().getSecondHand().getTradeType();
				}
				if (tradeType == ArticleBvo.SecondHand.TRADE_TYPE_SELL) {
					statusButton.setText(getString(R.string.second_hand_btn_text_want));
				} else if (tradeType == ArticleBvo.SecondHand.TRADE_TYPE_BUY) {
					statusButton.setText(getString(R.string.service_user_call_owner));
				}
			}
		}

		// Syncs the star state into the more-actions dialog and picks the matching collect icon.
		starred = this.getArticle().getUserStat().isStarred();
		if (starred) {
			moreActionDialog.setStarred(starred);
			collectButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_collect_article_second_hand_down, 0, 0, 0);
		} else {
			moreActionDialog.setStarred(starred);
			collectButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_collect_article_second_hand_up, 0, 0, 0);
		}

		// The more-actions dialog's option entry is hidden on this screen.
		if (moreActionDialog != null) {
			moreActionDialog.setOptionVisible(false);
		}

		commentButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		statusButton.setOnClickListener(this);
	}

	@Override
	protected void setCommentBoxVisible(boolean visible) {
		// The footer bar and the comment box take turns on screen, and the false_comment_keyboard
		// view stays gone in both states.
		super.setCommentBoxVisible(visible);
		if (visible) {
			ownerItemLayout.setVisibility(View.GONE);
			findViewById(R.id.false_comment_keyboard).setVisibility(View.GONE);
		} else {
			findViewById(R.id.false_comment_keyboard).setVisibility(View.GONE);
			ownerItemLayout.setVisibility(View.VISIBLE);
		}
	}
	
	
}
