/*
 * Renders a Customize3Message in the chat list as a card with a top title, a bottom title and a
 * body built from the metadata's link list. newView inflates the card and caches its widgets in a
 * ViewHolder set as the view's tag. bindView reads that tag, fills the titles and rebuilds the
 * item container by inflating one child layout per link, chosen by its wanType. Each child hides
 * its image or text when blank and, if the context is an Activity, passes clicks to
 * LinkActionHandler. The conversation-list summary is the message's content text.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.LinkActionHandler;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

public abstract class Customize3MessageItemProvider extends IContainerItemProvider.MessageProvider<Customize3Message> {
	/**
	 * Screen width minus 60dp, rounded; e.g. 1080px wide at density 3 gives (int)(1080 - 180 +
	 * 0.5) = 900.
	 */
	static int IMAGE_WIDTH = (int) (ZhiyueApplication.getInstance().getDisplayMetrics().widthPixels
			- 60 * ZhiyueApplication.getInstance().getDisplayMetrics().density + 0.5);
	/**
	 * Fixed ratio of the width; with width 900 this is (int)(900 * 0.4603 + 0.5) = (int)414.77 =
	 * 414.
	 */
	static int IMAGE_HEIGHT = (int) (IMAGE_WIDTH * 0.4603f + 0.5);

	/**
	 * Cached in the view's tag by newView so bindView can reach the widgets without looking them
	 * up again.
	 */
	class ViewHolder {
		LinearLayout ll_ic3m_message;
		LinearLayout ll_ic3m_items_root;
		TextView tv_ic3m_title;
		TextView tv_ic3m_link;
	}

	// 每条消息在列表中的视图展示
	@Override
	public View newView(Context context, ViewGroup group) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_customize_3_message, null);

		ViewHolder holder = new ViewHolder();
		holder.ll_ic3m_message = (LinearLayout) view.findViewById(R.id.ll_ic3m_message);
		holder.ll_ic3m_items_root = (LinearLayout) view.findViewById(R.id.ll_ic3m_items_root);
		holder.tv_ic3m_title = (TextView) view.findViewById(R.id.tv_ic3m_title);
		holder.tv_ic3m_link = (TextView) view.findViewById(R.id.tv_ic3m_link);

		// bindView skips any view that lacks this tag.
		view.setTag(holder);
		return view;
	}

	// 对指定消息下的视图展示进行数据的重新绑定
	@Override
	public void bindView(View view, int position, Customize3Message content, UIMessage uiMessage) {
		// Nothing is bound when the message, view or cached holder is missing.
		if (content == null || view == null || view.getTag() == null) {
			return;
		}

		ViewHolder holder = (ViewHolder) view.getTag();

		Customize3MessageExtraMeta meta = content.getExtraMeta();
		// A message whose extra could not be parsed has no meta and its card is set to GONE in the
		// else branch.
		if (meta != null) {
			holder.ll_ic3m_message.setVisibility(View.VISIBLE);

			holder.tv_ic3m_title.setText(meta.getTopTitle());
			holder.tv_ic3m_link.setText(meta.getBottomTitle());

			// Cleared before the early return below, so a reused card never keeps children from a
			// previous message even when the new one has no links.
			holder.ll_ic3m_items_root.removeAllViews();

			final Context context = view.getContext();
			if (context == null || meta.getLinks() == null || meta.getLinks().size() <= 0) {
				return;
			}

			// Tracks whether the previously added child was type 3. Example: types 3, 3, 1, 3 hide
			// the divider only on the second item, because type 1 resets the flag.
			boolean isLastType3 = false;
			for (final Customize3ItemMeta wanListItemMeta : meta.getLinks()) {
				View childView = null;
				// An unknown wanType adds no child and leaves isLastType3 unchanged, so in 3, 5, 3
				// the second type-3 item also loses its divider.
				switch (wanListItemMeta.wanType) {
					case 1:
						// 一条大图+标题
						childView = getViewItem1(context, wanListItemMeta);
						if (childView != null) {
							isLastType3 = false;
						}
						break;
					case 2:
						// 一条图片+标题（无标题时清空文字）
						childView = getViewItem2(context, wanListItemMeta);
						if (childView != null) {
							isLastType3 = false;
						}
						break;
					case 3:
						// 一条大图+标题（连续出现时隐藏分隔线）
						childView = getViewItem3(context, wanListItemMeta, isLastType3);
						if (childView != null) {
							isLastType3 = true;
						}
						break;
					case 4:
						// 一条标题
						childView = getViewItem4(context, wanListItemMeta);
						if (childView != null) {
							isLastType3 = false;
						}
						break;
				}
				if (childView != null) {
					holder.ll_ic3m_items_root.addView(childView);
				}
			}
		} else {
			holder.ll_ic3m_message.setVisibility(View.GONE);
		}
	}

	private View getViewItem1(final Context context, final Customize3ItemMeta meta) {
		ViewGroup viewItem = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_1_item, null);

		ImageView riv_ic3s1i_image = (ImageView) viewItem.findViewById(R.id.riv_ic3s1i_image);
		if (StringUtils.isNotBlank(meta.getImage())) {
			riv_ic3s1i_image.setVisibility(View.VISIBLE);
			// The height is set before loading so the row reserves the final image size; the
			// loader is asked for IMAGE_WIDTH by IMAGE_HEIGHT.
			riv_ic3s1i_image.getLayoutParams().height = IMAGE_HEIGHT;
			ImageLoader.getInstance().displaySizedStyledRound(riv_ic3s1i_image, meta.getImage(), IMAGE_WIDTH,
					IMAGE_HEIGHT, null, ImageLoader.getSquareStyle());
		} else {
			riv_ic3s1i_image.setVisibility(View.GONE);
		}

		TextView tv_content = (TextView) viewItem.findViewById(R.id.tv_ic3s1i_content);
		if (StringUtils.isNotBlank(meta.getText())) {
			tv_content.setVisibility(View.VISIBLE);
			tv_content.setText(meta.getText());
		} else {
			tv_content.setVisibility(View.GONE);
		}

		// A click handler is attached only when the context is an Activity, because handleLink is
		// called with an Activity cast.
		if (context instanceof Activity) {
			viewItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LinkActionHandler.handleLink((Activity) context, meta);
				}
			});
		}
		return viewItem;
	}

	private View getViewItem2(final Context context, final Customize3ItemMeta meta) {
		ViewGroup viewItem = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_2_item, null);

		ImageView riv_ic3s2i_image = (ImageView) viewItem.findViewById(R.id.riv_ic3s2i_image);
		if (StringUtils.isNotBlank(meta.getImage())) {
			riv_ic3s2i_image.setVisibility(View.VISIBLE);
			// Unlike types 1 and 3, this image is loaded without forcing IMAGE_HEIGHT.
			ImageLoader.getInstance().displayUri(meta.getImage(), riv_ic3s2i_image, ImageLoader.getSquareStyle());
		} else {
			riv_ic3s2i_image.setVisibility(View.GONE);
		}

		TextView tv_content = (TextView) viewItem.findViewById(R.id.tv_ic3s2i_content);
		if (StringUtils.isNotBlank(meta.getText())) {
			tv_content.setVisibility(View.VISIBLE);
			tv_content.setText(meta.getText());
		} else {
			// Blank text is cleared rather than hidden here, so the text view keeps the visibility
			// it was inflated with.
			tv_content.setText("");
		}

		if (context instanceof Activity) {
			viewItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LinkActionHandler.handleLink((Activity) context, meta);
				}
			});
		}
		return viewItem;
	}

	private View getViewItem3(final Context context, final Customize3ItemMeta meta, boolean isLastType3) {
		ViewGroup viewItem = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_3_item, null);

		ImageView riv_ic3s3i_image = (ImageView) viewItem.findViewById(R.id.riv_ic3s3i_image);
		if (StringUtils.isNotBlank(meta.getImage())) {
			riv_ic3s3i_image.setVisibility(View.VISIBLE);
			riv_ic3s3i_image.getLayoutParams().height = IMAGE_HEIGHT;
			ImageLoader.getInstance().displaySizedStyledRound(riv_ic3s3i_image, meta.getImage(), IMAGE_WIDTH, IMAGE_HEIGHT, null,
					ImageLoader.getSquareStyle());
		} else {
			riv_ic3s3i_image.setVisibility(View.GONE);
		}

		TextView tv_content = (TextView) viewItem.findViewById(R.id.tv_ic3s3i_content);
		if (StringUtils.isNotBlank(meta.getText())) {
			tv_content.setVisibility(View.VISIBLE);
			tv_content.setText(meta.getText());
		} else {
			tv_content.setVisibility(View.GONE);
		}

		// Consecutive type-3 items drop the divider so they read as one block.
		if (isLastType3) {
			viewItem.findViewById(R.id.v_ic3s3i_line).setVisibility(View.GONE);
		}

		if (context instanceof Activity) {
			viewItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LinkActionHandler.handleLink((Activity) context, meta);
				}
			});
		}
		return viewItem;
	}

	/**
	 * Text-only row: there is no image view, and blank text hides the row's content view.
	 */
	private View getViewItem4(final Context context, final Customize3ItemMeta meta) {
		ViewGroup viewItem = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_customize_3_stype_4_item, null);

		TextView tv_content = (TextView) viewItem.findViewById(R.id.tv_ic3s4i_content);
		if (StringUtils.isNotBlank(meta.getText())) {
			tv_content.setVisibility(View.VISIBLE);
			tv_content.setText(meta.getText());
		} else {
			tv_content.setVisibility(View.GONE);
		}

		if (context instanceof Activity) {
			viewItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LinkActionHandler.handleLink((Activity) context, meta);
				}
			});
		}
		return viewItem;
	}

	// 当显示的内容在会话列表最后一条消息时，会显示content返回的内容。
	@Override
	public Spannable getContentSummary(Customize3Message content) {
		// A null content gives an empty summary instead of failing.
		return new SpannableString(content.getContent() == null ? "" : content.getContent());
	}

	// 点击消息时执行
	@Override
	public void onItemClick(View view, int position, Customize3Message content, UIMessage message) {
	}

	// 长按消息时执行
	@Override
	public void onItemLongClick(View view, int position, Customize3Message content, UIMessage message) {
	}
}
