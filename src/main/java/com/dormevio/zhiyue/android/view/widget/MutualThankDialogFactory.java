/*
 * Builds and shows a full-screen dialog about thanks received. With exactly one thank it shows
 * that article's quoted title and the thanking user's name in bold. Otherwise it shows the count
 * in large highlighted text, a row of overlapping avatars ending in a more marker at the fifth
 * slot, and a detail button that opens the thank list. The close button dismisses the dialog, but
 * touching outside does not.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.view.activity.article.mutual.bean.MutualNewThankItem;

import java.util.List;

public class MutualThankDialogFactory {

	public static Dialog createMutualThankDialog(final Context context, List<MutualNewThankItem> thankList) {
		Dialog dialog = new Dialog(context, R.style.normal_dialog);
		dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		View layout = View.inflate(context, R.layout.dialog_mutual, null);

		layout.findViewById(R.id.ib_dm_close).setOnClickListener(new DialogDismissClickListener(dialog));

		// An empty list is not the single case, so it takes the multi branch and reads as zero
		// thanks with no avatars.
		int size = thankList.size();
		if (size == 1) {
			MutualNewThankItem oneThank = thankList.get(0);

			layout.findViewById(R.id.ll_dm_size_all).setVisibility(View.GONE);
			layout.findViewById(R.id.ll_dm_size_1).setVisibility(View.VISIBLE);

			if (oneThank != null) {
				((TextView) layout.findViewById(R.id.tv_dm_title)).setText("“" + oneThank.getArticle().getTitle() + "”");

				VoUserMe oneUser = oneThank.getUser();
				TextView nameTv = (TextView) layout.findViewById(R.id.tv_dm_name);
				String name = oneUser.getName();
				// The name is bold and the rest is normal: for a four-character name, bold covers
				// indices 0 to 4 and normal runs from 4 to the end.
				String thankText = name + " 给了你一个大大的感谢";
				int nameLen = name.length();
				int thankTextLen = thankText.length();

				Spannable sp = new SpannableString(thankText);
				sp.setSpan(new StyleSpan(Typeface.BOLD), 0, nameLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				sp.setSpan(new StyleSpan(Typeface.NORMAL), nameLen, thankTextLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				nameTv.setText(sp);
			}
		} else {
			layout.findViewById(R.id.ll_dm_size_all).setVisibility(View.VISIBLE);
			layout.findViewById(R.id.ll_dm_size_1).setVisibility(View.GONE);

			TextView thankTv = (TextView) layout.findViewById(R.id.tv_dm_thank);

			// The prefix is six characters and the suffix three, so the count sits in 6..length-3:
			// for size 12 the text is 11 long and the span covers indices 6 to 8, the digits "12".
			String thankStr = "你在互助得到" + size + "个感谢";
			int idx = thankStr.length();

			// highlight the count between the fixed prefix and suffix
			Spannable sp = new SpannableString(thankStr);
			sp.setSpan(new ForegroundColorSpan (context.getResources().getColor(R.color.iOS7_h0__district)), 6, idx - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// AbsoluteSizeSpan with one int argument is in pixels, so the count is drawn at 54 px
			// regardless of density.
			sp.setSpan(new AbsoluteSizeSpan(54), 6, idx - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			thankTv.setText(sp);

			layout.findViewById(R.id.bt_dm_detail).setOnClickListener(new ThankListClickListener(context));

			FrameLayout flCotainer = (FrameLayout) layout.findViewById(R.id.fl_dm_container);
			float density = context.getResources().getDisplayMetrics().density;

			for (int i = 0; i < size; i++) {
				MutualNewThankItem thank = thankList.get(i);
				// A null entry is skipped but keeps its index, so its slot in the row stays empty
				// instead of the next avatar moving left.
				if (thank == null)
					continue;

				// the fifth avatar is replaced by a "more" marker and ends the row
				if (i == 4) {
					RoundImageView riv = new RoundImageView(context);
					FrameLayout.LayoutParams rivParams = new FrameLayout.LayoutParams((int) (20 * density), (int) (20 * density));
					rivParams.gravity = Gravity.CENTER_VERTICAL;
					// Each avatar is 20 dp wide and shifted 15 dp per index, so neighbours overlap
					// by 5 dp; at density 2 the marker at index 4 sits 120 px from the left.
					rivParams.leftMargin = (int) (15 * i * density);

					riv.setForgground(R.drawable.servicearound_threedots);
					riv.setStrokeColor(Color.WHITE);
					riv.setStrokeWidth(1);
					riv.setImageResource(R.drawable.default_avatar);

					flCotainer.addView(riv, rivParams);
					// Stopping here caps the row at five views however long the list is.
					break;
				}

				RoundImageView riv = new RoundImageView(context);
				riv.setStrokeColor(Color.WHITE);
				riv.setStrokeWidth(1);

				if (i == 0) {
					riv.setLayoutParams(new FrameLayout.LayoutParams((int) (20 * density), (int) (20 * density)));
				} else {
					FrameLayout.LayoutParams rivParams = new FrameLayout.LayoutParams((int) (20 * density), (int) (20 * density));
					rivParams.leftMargin = (int) (15 * i * density);
					riv.setLayoutParams(rivParams);
				}

				ImageLoader.getInstance().displayUrl(thank.getUser().getAvatar(), riv);
				flCotainer.addView(riv);
			}
		}

		if (context instanceof Activity) {
			Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
			layout.findViewById(R.id.ll_dm_container).setMinimumHeight(display.getHeight());
			layout.findViewById(R.id.ll_dm_container).setMinimumWidth(display.getWidth());
		}

		dialog.setContentView(layout);

		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		return dialog;
	}

}
