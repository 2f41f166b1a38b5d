/*
 * Fills a refer row with the user's name, role or level, avatar, the refer's content and an
 * inspection tag, then attaches a click listener for that refer.
 */
package com.dormevio.zhiyue.android.view.activity.order;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.order.ReferMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.DefaultViewBinder;

class ReferUserAdapter extends
		DefaultViewBinder<ReferMeta> {

	final ProductDetailView host;

	ReferUserAdapter(ProductDetailView host) {
		this.host = host;
	}

	@Override
	public void bind(View view, final ReferMeta data) {
		ProductDetailView.ReferViewHolder holder = (ProductDetailView.ReferViewHolder) view.getTag();
		// A null item leaves the row's views and listener as they were.
		if (data != null) {
			if (data.getUser() != null) {
				holder.nameText.setText(data.getUser().getName());
				// A non-blank role title wins. Otherwise level_text is formatted with the level;
				// for example, level 3 is inserted as the string "3".
				holder.addressText.setText(StringUtils.isNotBlank(data.getUser()
						.getRoleTitle()) ? data.getUser().getRoleTitle()
						: String.format(
								host.activity
										.getString(R.string.level_text),
								String.valueOf(data.getUser().getLevel())));
				final String iconUrl = data.getUser().getAvatar();
				if (StringUtils.isNotBlank(iconUrl)) {
					// Only a non-blank URL is loaded; a blank one gets the default avatar resource
					// instead.
					host.imageLoader.displayImage(iconUrl, 0, 0, holder.avatarImage);
				} else {
					holder.avatarImage
							.setImageResource(R.drawable.default_avatar_v1);
				}
			}
			holder.priceText.setText(data.getContent());
			if (data.isInspection()) {
				holder.tagImage.setVisibility(View.VISIBLE);
			} else {
				holder.tagImage.setVisibility(View.GONE);
			}
			view.setOnClickListener(new ReferMetaClickListener(this, data));
		}
	}
}
