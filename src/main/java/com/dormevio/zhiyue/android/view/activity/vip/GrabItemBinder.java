/*
 * Fills one grab list row from an Article. It sets the thumbnail, builds the title with a colored
 * bracketed prefix, then uses the fragment's type and the article's status to choose the status
 * icon, the visible buttons or time label, and the click listener for each action. Every listener
 * keeps this binder and the article.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

class GrabItemBinder extends DefaultViewBinder {

	/**
	 * Host fragment; the listeners and tasks reach its activity, model and adapter through this
	 * field.
	 */
	final MyGrabFragment fragment;

	GrabItemBinder(MyGrabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void bind(View view, Object data) {
		// data must be an Article; any other type throws ClassCastException.
		bindArticle(view, (Article) data);
	}

	public void bindArticle(View view, final Article article) {
		// The row's tag must already hold a GrabViewHolder; the article is stored on it so the
		// holder knows its item.
		MyGrabFragment.GrabViewHolder holder = (MyGrabFragment.GrabViewHolder) view.getTag();
		holder.article = article;
		// The thumbnail comes from imageId first, else the first entry of imageIds, else a
		// placeholder square. The placeholder also replaces an image left by an earlier bind of
		// the same row.
		if (article.getImageId() != null)
			ImageLoader.getInstance().displayUrlTiny(article.getImageId(),
					holder.imageView, ImageLoader.getSquareStyle());
		else if (article.getImageIds() != null
				&& article.getImageIds().size() > 0)
			ImageLoader.getInstance().displayUrlTiny(
					article.getImageIds().get(0), holder.imageView,
					ImageLoader.getSquareStyle());
		else
			holder.imageView.setImageResource(R.drawable.image_loading_square);

		String title = article.getTitle();
		// A non-blank prefix is wrapped in brackets unless it already starts with [ and ends with
		// ]: Hot becomes [Hot], and [Hot becomes [[Hot].
		if (StringUtils.isNotBlank(article.getPrefix())) {
			String ftitle = article.getPrefix();
			if (!ftitle.startsWith("[") || !ftitle.endsWith("]"))
				ftitle = "[" + ftitle + "]";
			// Length is read before the title is appended, so only the prefix is colored: [Hot]
			// gives 5, coloring characters 0 to 4 of "[Hot] Title".
			int length = ftitle.length();
			ftitle = ftitle + " " + title;
			SpannableStringBuilder builder = new SpannableStringBuilder(ftitle);
			ForegroundColorSpan span = new ForegroundColorSpan(fragment
					.getActivity().getResources()
					.getColor(R.color.iOS7_f0__district));
			builder.setSpan(span, 0, length,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.titleView.setText(builder);
		} else
			holder.titleView.setText(title);

		// Type "0" hides the win badge and shows the button area, then each status picks the icon
		// and the buttons.
		if (StringUtils.equals("0", fragment.type)) {
			holder.winView.setVisibility(View.GONE);
			holder.container.setVisibility(View.VISIBLE);
			// A status that is not listed changes neither the icon nor the buttons, so they keep
			// what an earlier bind set.
			switch (article.getStatus()) {
			// Only status 0 shows both buttons: left cancels after a dialog, right starts payment.
			case 0:
				holder.statusIcon.setImageResource(R.drawable.icon_grab_0);
				holder.leftButton.setVisibility(View.VISIBLE);
				holder.rightButton.setVisibility(View.VISIBLE);
				holder.timeView.setVisibility(View.GONE);
				holder.leftButton.setText("取消");
				holder.rightButton.setText("付款");
				holder.leftButton.setOnClickListener(new CancelGrabClickListener(this, article));
				holder.rightButton.setOnClickListener(new PayGrabClickListener(this, article));
				break;
			case 1:
				holder.statusIcon.setImageResource(R.drawable.icon_grab_1);
				holder.leftButton.setVisibility(View.GONE);
				holder.rightButton.setVisibility(View.VISIBLE);
				holder.timeView.setVisibility(View.GONE);
				holder.rightButton.setText("取消");
				holder.rightButton.setOnClickListener(new CancelGrabPromptClickListener(this, article));
				break;
			// Status 2 shows no buttons, only the start time from DateUtils with a fixed suffix.
			case 2:
				holder.statusIcon.setImageResource(R.drawable.icon_grab_2);
				holder.leftButton.setVisibility(View.GONE);
				holder.rightButton.setVisibility(View.GONE);
				holder.timeView.setVisibility(View.VISIBLE);
				String startTime = DateUtils.formatTime(article.getStartTime());
				holder.timeView.setText(startTime + " 上线");
				break;
			// Status 3 hides the whole container, so the button and time states stay as they were.
			case 3:
				holder.statusIcon.setImageResource(R.drawable.icon_grab_3);
				holder.container.setVisibility(View.GONE);
				break;
			// Statuses 4 and 9 are handled the same way, including the icon_grab_4 drawable.
			case 4:
				holder.statusIcon.setImageResource(R.drawable.icon_grab_4);
				holder.leftButton.setVisibility(View.GONE);
				holder.rightButton.setVisibility(View.VISIBLE);
				holder.timeView.setVisibility(View.GONE);
				holder.rightButton.setText("查看结果");
				holder.rightButton.setOnClickListener(new OpenDetailFromResultClickListener(this, article));
				break;
			case 9:
				holder.statusIcon.setImageResource(R.drawable.icon_grab_4);
				holder.leftButton.setVisibility(View.GONE);
				holder.rightButton.setVisibility(View.VISIBLE);
				holder.timeView.setVisibility(View.GONE);
				holder.rightButton.setText("查看结果");
				holder.rightButton.setOnClickListener(new OpenDetailFromResultClickListener(this, article));
				break;
			// Status 5 uses RestartGrabClickListener and status 6 uses ApplyGrabClickListener;
			// both open the same screen with value 1.
			case 5:
				holder.statusIcon.setImageResource(R.drawable.icon_grab_5);
				holder.leftButton.setVisibility(View.GONE);
				holder.rightButton.setVisibility(View.VISIBLE);
				holder.timeView.setVisibility(View.GONE);
				holder.rightButton.setText("重新发起");
				holder.rightButton.setOnClickListener(new RestartGrabClickListener(this, article));
				break;
			case 6:
				holder.statusIcon.setImageResource(R.drawable.icon_grab_6);
				holder.leftButton.setVisibility(View.GONE);
				holder.rightButton.setVisibility(View.VISIBLE);
				holder.timeView.setVisibility(View.GONE);
				holder.rightButton.setText("重新发起");
				holder.rightButton.setOnClickListener(new ApplyGrabClickListener(this, article));
				break;
			case 7:
				holder.statusIcon.setImageResource(R.drawable.icon_grab_7);
				holder.leftButton.setVisibility(View.GONE);
				holder.rightButton.setVisibility(View.GONE);
				holder.timeView.setVisibility(View.GONE);
				break;
			case 8:
				holder.statusIcon.setImageResource(R.drawable.icon_grab_8);
				holder.leftButton.setVisibility(View.GONE);
				holder.rightButton.setVisibility(View.GONE);
				holder.timeView.setVisibility(View.GONE);
				break;
			// Status 10 uses the icon_grab_9 drawable; statuses 7, 8 and 10 show only the icon.
			case 10:
				holder.statusIcon.setImageResource(R.drawable.icon_grab_9);
				holder.leftButton.setVisibility(View.GONE);
				holder.rightButton.setVisibility(View.GONE);
				holder.timeView.setVisibility(View.GONE);
				break;
			}
		} else {
			// Other types show the win badge from isWin and give a button area only to statuses 3
			// and 4.
			if (article.isWin())
				holder.winView.setVisibility(View.VISIBLE);
			else
				holder.winView.setVisibility(View.GONE);
			switch (article.getStatus()) {
			case 3:
				// The icon is made visible again because the default case hides it.
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.statusIcon.setImageResource(R.drawable.icon_grab_3);
				if (article.isWin()) {
					holder.container.setVisibility(View.VISIBLE);
					holder.leftButton.setVisibility(View.GONE);
					holder.rightButton.setVisibility(View.VISIBLE);
					holder.timeView.setVisibility(View.GONE);
					holder.rightButton.setText("低调炫耀");
					// Color and background are set on each bind, since the same button gets other
					// styles in status 4.
					holder.rightButton.setTextColor(fragment
							.getActivity().getResources()
							.getColor(R.color.font_white));
					holder.rightButton.setBackgroundResource(R.drawable.selector_orange_full_rectangle);
					holder.rightButton
							.setOnClickListener(new ShareWinClickListener(this, article));
				} else {
					holder.container.setVisibility(View.GONE);
				}
				break;
			case 4:
				holder.statusIcon.setVisibility(View.VISIBLE);
				holder.statusIcon.setImageResource(R.drawable.icon_grab_4);
				holder.timeView.setVisibility(View.GONE);
				holder.container.setVisibility(View.VISIBLE);
				// A winning status-4 row gets two buttons: the left opens the detail and the right
				// shares.
				if (article.isWin()) {
					holder.leftButton.setVisibility(View.VISIBLE);
					holder.leftButton.setText("查看结果");
					holder.leftButton.setTextColor(fragment
							.getActivity().getResources()
							.getColor(R.color.iOS7_d0__district));
					holder.leftButton
							.setBackgroundResource(R.drawable.selector_orange_rectangle);
					holder.leftButton
							.setOnClickListener(new OpenDetailFromWinClickListener(this, article));
					holder.rightButton.setVisibility(View.VISIBLE);
					holder.rightButton.setText("低调炫耀");
					holder.rightButton.setTextColor(fragment
							.getActivity().getResources()
							.getColor(R.color.font_white));
					holder.rightButton.setBackgroundResource(R.drawable.selector_orange_full_rectangle);
					holder.rightButton
							.setOnClickListener(new ShareWinResultClickListener(this, article));
				} else {
					// A losing status-4 row gets one result button in the outline style.
					holder.leftButton.setVisibility(View.GONE);
					holder.rightButton.setVisibility(View.VISIBLE);
					holder.rightButton.setText("查看结果");
					holder.rightButton.setTextColor(fragment
							.getActivity().getResources()
							.getColor(R.color.iOS7_d0__district));
					holder.rightButton
							.setBackgroundResource(R.drawable.selector_orange_rectangle);
					holder.rightButton
							.setOnClickListener(new OpenDetailClickListener(this, article));
				}
				break;
			default:
				// Every other status hides the icon and the button area.
				holder.statusIcon.setVisibility(View.GONE);
				holder.container.setVisibility(View.GONE);
				break;
			}
		}
	}

}
