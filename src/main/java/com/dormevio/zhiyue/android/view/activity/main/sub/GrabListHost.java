/*
 * Binds one Article to a row of the grab list, and the binding depends on the article's status.
 * Status 2 rows show a pre-start countdown and a remind button, status 3 rows show a running
 * countdown, and status 4 rows show a closed state with no countdown. For countdown rows, the
 * binder registers the row in the fragment's countdownItems and starts the fragment's tick chain.
 * Each bind also attaches the result and card-open click listeners that carry this article.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

import java.util.TreeMap;

/**
 * The host fragment provides resources, strings, the countdown map and the scheduling calls used
 * by every bind.
 */
class GrabListHost extends DefaultViewBinder {

	final GrabFragment host;

	GrabListHost(GrabFragment fragment) {
		this.host = fragment;
	}

	/**
	 * The adapter passes untyped items; each item is cast to Article and handed to bindView.
	 */
	@Override
	public void bind(View view, Object item) {
		bindView(view, (Article) item);
	}

	public void bindView(View view, Article article) {
		// A null article leaves the row untouched and attaches no listeners.
		if (article != null) {

			Object tag;
			GrabFragment.GrabViewHolder vh;
			tag = view.getTag(R.layout.item_grab_list);
			// Relies on the row view carrying a GrabViewHolder as its plain tag; the keyed tag
			// under the layout id is separate and holds the CountdownItem.
			vh = (GrabFragment.GrabViewHolder) view.getTag();

			// The single image id is preferred, then the first entry of the image id list, then a
			// placeholder. Images are requested at 101 dp square, converted to pixels for the
			// current display.
			if (StringUtils.isNotBlank(article.getImageId())) {
				ImageLoader.getInstance().displaySized(vh.imageView, article.getImageId(),
						DisplayUtils.dp2px(host.getActivity(), 101.0F), DisplayUtils.dp2px(host.getActivity(), 101.0F));
			} else if (article.getImageIds() != null && article.getImageIds().size() > 0) {
				ImageLoader.getInstance().displaySized(vh.imageView, article.getImageIds().get(0),
						DisplayUtils.dp2px(host.getActivity(), 101.0F), DisplayUtils.dp2px(host.getActivity(), 101.0F));
			} else {
				vh.imageView.setImageDrawable(host.getResources().getDrawable(R.drawable.image_loading_square));
			}

			// Only statuses 2, 3 and 4 set the texts; any other status leaves the row's texts as
			// they were and only gets the two click listeners at the end.
			if(article.getStatus() == 2){
				
				vh.statusText.setText(host.getString(R.string.text_title_grab_waiting));
				vh.statusText.setTextColor(host.getResources().getColor(R.color.iOS7_d0__district));
				vh.statusDetailText.setText(host.getString(R.string.grab_text_status_herald));
				vh.countdownLayout.setVisibility(View.VISIBLE);
				vh.resultButton.setVisibility(View.GONE);
				vh.divider.setVisibility(View.GONE);
				vh.actionButton.setText(host.getString(R.string.group_notice_ask));
				vh.actionButton.setBackgroundColor(GrabFragment.colorAmber);
				vh.doneIcon.setVisibility(View.GONE);
				
				String titleStr = article.getTitle();
				// The prefix is wrapped in brackets unless it already has both. For example, "new"
				// becomes "[new]", the title becomes "[new] title", and the colour span covers the
				// first 5 characters, which are the bracketed prefix only.
				if (StringUtils.isNotBlank(article.getPrefix())) {
					String prefix = article.getPrefix();
					if(!(prefix.startsWith("[")&&prefix.endsWith("]"))){
						prefix = "[" +prefix + "]";
					}
					int lenPrefix = prefix.length(); 
					titleStr = prefix + " " + titleStr;
					SpannableStringBuilder style = new SpannableStringBuilder(titleStr);
					style.setSpan(new ForegroundColorSpan(host.getActivity().getResources().getColor(R.color.iOS7_f0__district)),0,lenPrefix,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);   
					vh.title.setText(style);
				} else {
					vh.title.setText(titleStr);
				}

				vh.descText.setText(article.getDesc());

				// For example, a subscribe count of 12 gives "12人已提醒", with lenSub 3, so only
				// "12人" takes the highlight colour.
				StringBuilder subStr = new StringBuilder(article.getStat()
						.getSubscribe() + "人");
				int lenSub = subStr.length();
				subStr.append("已提醒");
				SpannableStringBuilder style = new SpannableStringBuilder(
						subStr.toString());
				style.setSpan(new ForegroundColorSpan(host.getActivity().getResources().getColor(R.color.iOS7_a__district)),0,lenSub,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);   
				vh.subscribeText.setText(style);
				
				String id = article.getId();
				// Recycled views may still be registered under the previous article's id, so that
				// entry is removed before the row is claimed for the new id.
				if(host.countdownItems != null&&StringUtils.isNotBlank(vh.articleId)){
					host.countdownItems.remove(vh.articleId);
				}
				vh.articleId = id;
				GrabFragment.CountdownItem item = host.new CountdownItem(vh.countdownLayout, article);
				// bindCountdown draws the digits right away and returns true for status 2. The row
				// is then registered and the chain is started; scheduleCountdown does nothing if
				// the chain is already running.
				if(host.bindCountdown(item)){
					if(host.countdownItems == null){
						host.countdownItems = new TreeMap<String, GrabFragment.CountdownItem>();
					}
					host.countdownItems.put(id,item);
					host.scheduleCountdown();
				} else if (host.countdownItems != null){
					host.countdownItems.remove(id);
				}
			 	// Keeps the countdown entry on the view under the layout id key.
			 	view.setTag(R.layout.item_grab_list, item);
				
				// These checks use the server start and end times, while the countdown uses the
				// client times.
				long currentTime = System.currentTimeMillis();
				long secTimeToStart = (article.getStartTime() - currentTime) / 1000;
				long secTimeToEnd = (article.getEndTime() - currentTime) / 1000;
				// Once the start has passed, the button shows the "want" text and cannot be
				// clicked, and after the end the countdown is replaced by the result button.
				if (secTimeToStart < 0) {
					vh.actionButton.setText(host.getString(R.string.grab_want_text));
					vh.actionButton.setClickable(false);
					if (secTimeToEnd < 0) {
						vh.countdownLayout.setVisibility(View.GONE);
						vh.resultButton.setVisibility(View.VISIBLE);
					}
				} else {
					// A subscribed value of 1 shows the done text and removes the listener.
					// Otherwise a new RemindClickListener is attached for this article and holder.
					if(article.getSubscribed() == 1){
						vh.actionButton.setText(host.getString(R.string.grab_text_notice_done));
						vh.actionButton.setOnClickListener(null);
						vh.actionButton.setClickable(false);
					} else {
						vh.actionButton.setClickable(true);
						vh.actionButton.setText(host.getString(R.string.group_notice_ask));
						vh.actionButton.setOnClickListener(new RemindClickListener(this, article, vh));
					}
				}
			} else if (article.getStatus() == 3) {
				// Status 3 follows the same title and countdown steps as status 2, but shows the
				// comment count with "楼已盖" where status 2 shows the reminder count.
				vh.statusText.setText(host.getString(R.string.order_processing_text));
				vh.statusText.setTextColor(host.getResources().getColor(R.color.iOS7_d0__district));
				vh.statusDetailText.setText(host.getString(R.string.grab_text_status_doing));
				vh.countdownLayout.setVisibility(View.VISIBLE);
				vh.resultButton.setVisibility(View.GONE);
				vh.divider.setVisibility(View.GONE);
				vh.actionButton.setText(host.getString(R.string.grab_want_text));
				vh.actionButton.setBackgroundColor(GrabFragment.colorCoral);
				vh.doneIcon.setVisibility(View.VISIBLE);
				String titleStr = article.getTitle();
				if (StringUtils.isNotBlank(article.getPrefix())) {
					String prefix = article.getPrefix();
					if(!(prefix.startsWith("[")&&prefix.endsWith("]"))){
						prefix = "[" +prefix + "]";
					}
					int lenPrefix = prefix.length();
					titleStr = prefix + " " + titleStr;
					SpannableStringBuilder style = new SpannableStringBuilder(titleStr);
					style.setSpan(new ForegroundColorSpan(host.getActivity().getResources().getColor(R.color.iOS7_f0__district)),0,lenPrefix,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);   
					vh.title.setText(style);
				} else {
					vh.title.setText(titleStr);
				}

				vh.descText.setText(article.getDesc());

				StringBuilder subStr = new StringBuilder(""
						+ article.getStat().getCommentCount());
				int lenSub = subStr.length();
				subStr.append("楼已盖");
				SpannableStringBuilder style = new SpannableStringBuilder(
						subStr.toString());
				style.setSpan(new ForegroundColorSpan(host.getActivity().getResources().getColor(R.color.iOS7_a__district)),0,lenSub,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);   
				vh.subscribeText.setText(style);

				
				String id = article.getId();
				// The same stale-entry removal and registration as in status 2. bindCountdown
				// returns true for status 3 even when the end has passed, so the row stays
				// registered.
				if(host.countdownItems != null && StringUtils.isNotBlank(vh.articleId)){
					host.countdownItems.remove(vh.articleId);
				}
				vh.articleId = id;
				GrabFragment.CountdownItem item = host.new CountdownItem(vh.countdownLayout, article);
				if(host.bindCountdown(item)){
					if(host.countdownItems == null){
						host.countdownItems = new TreeMap<String, GrabFragment.CountdownItem>();
					}
					host.countdownItems.put(id,item);
					host.scheduleCountdown();
				} else if(host.countdownItems != null) {
					host.countdownItems.remove(id);
				}
				view.setTag(R.layout.item_grab_list, item);
				long currentTime = System.currentTimeMillis();
				long secTimeToEnd = (article.getEndTime() - currentTime) / 1000;
				// After the end time the countdown is hidden and the result button is shown; the
				// action button is not clickable in this state.
				if (secTimeToEnd < 0) {
					vh.countdownLayout.setVisibility(View.GONE);
					vh.resultButton.setVisibility(View.VISIBLE);
				}
				vh.actionButton.setClickable(false);
				
			} else if(article.getStatus() == 4){
				// A closed row shows no countdown and never registers in countdownItems. The title
				// and description are dimmed, and the prefix is joined as plain text without a
				// colour span.
				vh.statusText.setText(host.getString(R.string.group_state_close));
				vh.statusText.setTextColor(host.getResources().getColor(R.color.iOS7_c__district));
				vh.statusDetailText.setText("");
				vh.countdownLayout.setVisibility(View.GONE);
				vh.resultButton.setVisibility(View.VISIBLE);
				vh.divider.setVisibility(View.VISIBLE);
				vh.actionButton.setText(host.getString(R.string.grab_want_text));
				vh.actionButton.setOnClickListener(null);
				vh.actionButton.setClickable(false);
				vh.doneIcon.setVisibility(View.GONE);
				String titleStr = article.getTitle();
				if (StringUtils.isNotBlank(article.getPrefix())) {
					String prefix = article.getPrefix();
					if(!(prefix.startsWith("[")&&prefix.endsWith("]"))){
						prefix = "[" +prefix + "]";
					}
					titleStr = prefix + " " + titleStr;
					vh.title.setText(titleStr);
				} else {
					vh.title.setText(titleStr);
				}
				vh.title.setTextColor(host.getResources().getColor(R.color.iOS7_b__district));
				vh.descText.setText(article.getDesc());
				vh.descText.setTextColor(host.getResources().getColor(R.color.iOS7_c__district));

				StringBuilder subStr = new StringBuilder(""
						+ article.getStat().getCommentCount());
				int lenSub = subStr.length();
				subStr.append("楼已盖");
				vh.subscribeText.setText(subStr.toString());
				vh.subscribeText.setTextColor(host.getResources().getColor(R.color.iOS7_c__district));
				
			}

			// Both listeners are attached for every non-null article, whatever its status, and
			// replace the row's previous ones.
			vh.resultButton.setOnClickListener(new ResultClickListener(this, article));

			view.setOnClickListener(new CardOpenClickListener(this, article));

		}
	}
}
