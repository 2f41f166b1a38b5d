/*
 * Holds an article paragraph as an ordered list of atoms and renders it either as plain text or as
 * HTML. Image atoms are appended from ImageInfo records and store only the image id. toHtmlString
 * looks each id up in the caller's imageInfoHash and asks the ArticleImageUrlBuilder for URLs.
 * Rendered images are numbered through a caller-owned Offset, so passing the same Offset to
 * successive paragraphs numbers images across the whole article.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import com.dormevio.zhiyue.android.api.client.url.ImageUrlBuilder;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.transform.ArticleImageUrlBuilder;
import com.dormevio.zhiyue.android.model.transform.HtmlBuilder;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapScaler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Paragraph extends ArrayList<ParagraphAtom> implements Serializable {

	/**
	 * Joins each atom's raw text in order; only text atoms contribute, every other atom adds an
	 * empty string.
	 */
	public String toRawText() {
		StringBuilder sb = new StringBuilder();
		for (ParagraphAtom atom : this) {
			sb.append(atom.toRawText());
		}
		return sb.toString();
	}

	/**
	 * A null or empty list leaves the paragraph unchanged; returning this allows chained adds.
	 */
	public Paragraph add(List<ImageInfo> imageInfos) {
		if (imageInfos != null && imageInfos.size() > 0) {
			for (ImageInfo info : imageInfos) {
				add(info);
			}
		}
		return this;
	}


	/**
	 * A null info or a blank image id adds nothing, so every image atom carries a usable id.
	 */
	public Paragraph add(ImageInfo imageInfo) {
		if (imageInfo != null && StringUtils.isNotBlank(imageInfo.getImageId())) {
			// 1: image atom
			this.add(new ParagraphAtom(imageInfo.getImageId(), 1));
		}
		return this;
	}


	private int getImageDrawWidth(int screenWidth, int originalWidth) {
		return BitmapScaler.getImageDrawWidth(screenWidth, originalWidth);
	}


	/**
	 * 生成段落的 html, 图片地址会加入 imgUrl4Screen, 每张图片使 imgStartOff 加一
	 */
	public String toHtmlString(ArticleImageUrlBuilder builder,
			HashMap<String, ImageInfo> imageInfoHash,
			ArrayList<String> imgUrl4Screen, Offset imgStartOff, float screenWidth) {
		HtmlBuilder outBuilder = new HtmlBuilder(100);
		for (ParagraphAtom atom : this) {
			switch (atom.getType()) {
			case 0: // text
				outBuilder.addText(atom.getText());
				break;
			case 1: // image
				// For image atoms the text holds the image id, which is the key into
				// imageInfoHash.
				String imgId = atom.getText();
				ImageInfo imgInfo = imageInfoHash.get(imgId);
				// An id missing from the hash is skipped entirely: no URL is collected, no tag is
				// emitted and the offset does not advance.
				if (imgInfo != null) {
					String imgUrl = builder.getImageUrl(imgId, imgInfo);
					// The remote URL is collected, before it is rewritten to a local disk path
					// below.
					if (imgUrl4Screen != null) {
						imgUrl4Screen.add(imgUrl);
					}
					if (builder.getImageLocalDir() != null) {
						// 本地磁盘路径
						if (imgUrl != null)
							imgUrl = builder.getLocalImageUrl(imgUrl);
					}
					int drawWidth = getImageDrawWidth((int) screenWidth,
							imgInfo.getWidth());
					BitmapScaler.ScaledSize s = BitmapScaler.computeFitLayout(imgInfo.getWidth(),
							imgInfo.getHeight(), drawWidth);
					// The current offset is used and then advanced, so with Offset(0) two images
					// get 0 and 1, and the next paragraph starts at 2.
					outBuilder.addImage(imgUrl, s.width, s.height, imgStartOff.getOffset());
					imgStartOff.increase();
				}
				break;
			case 2: // comment
				outBuilder.addComment(atom.getComment());
				break;
			case 3: // anchor: "type|text|href"
				// String.split drops trailing empty parts, so "1|text|" yields two items and emits
				// no anchor. Example: "0|Call|123" gives class "lnk lnk-t0", href "tel:123" and
				// text "Call".
				String[] items = atom.getText().split("\\|");
				if (items != null && items.length == 3) {
					String type = items[0];
					String classString = "lnk lnk-t" + type;
					String href = items[2];
					if (type.equalsIgnoreCase("0")) {
						href = "tel:" + href;
					} else {
						// Any type other than "0" has the default domain swapped for the current
						// one when they differ, then gets the "local:" prefix.
						if (!ImageUrlBuilder.getDefaultDomain().equals(ImageUrlBuilder.getCurrentDomain())) {
							href = href.replace(ImageUrlBuilder.getDefaultDomain(), ImageUrlBuilder.getCurrentDomain());
						}
						href = "local:" + href;
					}
					outBuilder.addAnchor(classString, href, items[1]);
				}
				break;
			}
		}

		return outBuilder.toString();
	}

	/**
	 * 文档中的偏移
	 * 
	 */
	public static class Offset {

		int offset;

		public Offset(int offset) {
			this.offset = offset;
		}

		public int getOffset() {
			return offset;
		}

		public void increase() {
			offset++;
		}
	}
}
