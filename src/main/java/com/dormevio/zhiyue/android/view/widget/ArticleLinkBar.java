/*
 * Wraps an inflated link bar that shows a title, a thumbnail and an optional media-type badge. The
 * constructor inflates the layout directly into the parent and looks up the three child views. The
 * setters then fill them independently: a blank title or image URL falls back to a default text or
 * drawable. setType overlays a badge and a tinted film on the thumbnail for audio or video, and
 * clicks go to the whole bar.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.utils.StringUtils;

public class ArticleLinkBar {

	private final ImageView picView;
	private final TextView contentText;
	private final ImageView typeView;

	private View rootView;

	public ArticleLinkBar(Context context, ViewGroup parent) {
		// Passing true attaches the layout to parent, so inflate returns the parent itself; the
		// click listener is therefore set on the parent, not on the bar's own root.
		rootView = LayoutInflater.from(context).inflate(R.layout.layout_link_bar, parent, true);
		contentText = (TextView) rootView.findViewById(R.id.tv_llb_content);
		picView = (ImageView) rootView.findViewById(R.id.iv_llb_pic);
		typeView = (ImageView) rootView.findViewById(R.id.iv_llb_type_pic);
	}

	public void setContent(String title, String defTitle) {
		if (contentText != null){
		    if (StringUtils.isNotBlank(title)){
		        // A title that is null, empty or only whitespace falls through to defTitle, which
		        // is shown as given, even if it is null.
		        contentText.setText(title);
		    }else{
				contentText.setText(defTitle);
		    }
		}
	}

	public void setPic(String imgUrl) {
	    if (picView != null){
	        if (StringUtils.isNotBlank(imgUrl)) {
				// The image is loaded through the shared ImageLoader with the square style; a
				// blank URL skips the network and shows the default link icon instead.
				ImageLoader.getInstance().displayUrlStyledCore(imgUrl, picView, ImageLoader.getSquareStyle());
			}else{
				picView.setImageResource(R.drawable.icon_link_default);
			}
		}
	}

	/**
	 * type 0 文本 1 音频 2 视频
	 */
	public void setType(int iType){
		if (typeView != null){
			switch (iType){
				case 0:
					typeView.setVisibility(View.GONE);
					// The colour 0xFFFFFF has alpha zero, so SRC_OVER leaves the thumbnail
					// unchanged; this clears any tint left from an earlier audio or video type.
					picView.setColorFilter(0xFFFFFF, PorterDuff.Mode.SRC_OVER);
					break;
				case 1:
					// Audio and video both draw the semi-transparent 0x55EEEEEE film over the
					// thumbnail and differ only in the badge icon; a type outside 0 to 2 leaves
					// both views as they were.
					typeView.setVisibility(View.VISIBLE);
					typeView.setImageResource(R.drawable.icon_audio);
					picView.setColorFilter(0x55EEEEEE, PorterDuff.Mode.SRC_OVER);
					break;
				case 2:
					typeView.setVisibility(View.VISIBLE);
					typeView.setImageResource(R.drawable.icon_video);
					picView.setColorFilter(0x55EEEEEE, PorterDuff.Mode.SRC_OVER);
					break;
			}
		}
	}

	public void setOnClickListener(View.OnClickListener l){
		if (rootView != null){
			rootView.setOnClickListener(l);
		}
	}
}
