/*
 * Parses tagged article text into Paragraph objects. split cuts the text into lines. Lines between
 * a pair of quote-tag lines are read as six-line key=value comment blocks by parserCommentMeta.
 * Every other line goes to parserParagraph, which cuts it into text, image, quote and link atoms
 * at the tag markers.
 */
package com.dormevio.zhiyue.android.model.transform;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleCommentMeta;
import com.dormevio.zhiyue.android.model.meta.article.Paragraph;
import com.dormevio.zhiyue.android.model.meta.article.ParagraphAtom;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArticleCommonTransform {
	private static final int COMMENT_KEY_COUNT = 6;

	private static final String COMMENT_KEY_ID = "id=";
	private static final String COMMENT_KEY_WEIBOID = "weiboId=";
	private static final String COMMENT_KEY_WEIBONAME = "weiboName=";
	private static final String COMMENT_KEY_CREATEAT = "createAt=";
	private static final String COMMENT_KEY_TEXT = "text=";
	private static final String COMMENT_KEY_PROVIDER = "provider=";

	/**
	 * Each of the three tags is written both before and after the value it encloses.
	 */
	static final String paragraph = "\n";
	static final String imageFlag = "##zhiyueImageTag##";
	static final String quoteTag = "##zhiyueQuoteTag##";
	static final String linkTag = "##zhiyueLinkTag##";

	static final String quoteTextStartFlag = "text=";

	// atom content types: 0 text, 1 image, 2 quote, 3 link
	public static List<Paragraph> split(String content) {
		List<Paragraph> paragraphList = new ArrayList<Paragraph>();

		if (StringUtils.isBlank(content)) {
			return paragraphList;
		}

		// String.split drops trailing empty strings. An empty line in the middle stays, and it
		// becomes an empty Paragraph.
		String[] array = content.split(paragraph);
		if (array != null) {
			boolean parserQuote = false;
			for (int i = 0; i < array.length; i++) {
				String p = array[i];
				// The first quote-tag line turns quote mode on and is dropped. The next one turns
				// it off, and any text after that tag is parsed as an ordinary paragraph.
				if (p.startsWith(quoteTag)) {
					// the opening quote line itself is skipped
					if (!parserQuote) {
						parserQuote = true;
						continue;
					}
					parserQuote = false;

					if (p.length() > quoteTag.length()) {
						p = p.substring(quoteTag.length());
					} else {
						continue;
					}
				}

				// A block that fails validation advances only one line, so the scan retries on the
				// next line. Quote mode stays on after a valid block, so several blocks may follow
				// before the closing tag.
				if (parserQuote) {
					ArticleCommentMeta articleCommentMeta = parserCommentMeta(array, i);
					if (articleCommentMeta == null) {
						continue;
					}

					Paragraph para = new Paragraph();
					para.add(new ParagraphAtom(articleCommentMeta.getText(), 2, articleCommentMeta));
					paragraphList.add(para);
					// Together with the loop increment, this moves i past all six lines of the
					// block.
					i += COMMENT_KEY_COUNT - 1;
				} else {
					paragraphList.add(parserParagraph(p));
				}
			}
		}

		return paragraphList;
	}

	/**
	 * Keys are matched by prefix in any order, and a repeated key overwrites the earlier value.
	 */
	private static ArticleCommentMeta parserCommentMeta(String[] array, int index) {
		ArticleCommentMeta articleCommentMeta = new ArticleCommentMeta();
		for (int i = index; i < array.length && i < index + COMMENT_KEY_COUNT; i++) {
			String p = array[i];
			if (p.startsWith(COMMENT_KEY_ID)) {
				articleCommentMeta.setId(p.substring(COMMENT_KEY_ID.length()));
			} else if (p.startsWith(COMMENT_KEY_WEIBOID)) {
				articleCommentMeta.setWeiboId(p.substring(COMMENT_KEY_WEIBOID.length()));
			} else if (p.startsWith(COMMENT_KEY_WEIBONAME)) {
				articleCommentMeta.setWeiboName(p.substring(COMMENT_KEY_WEIBONAME.length()));
			} else if (p.startsWith(COMMENT_KEY_CREATEAT)) {
				// A createAt value that is not a number throws NumberFormatException, and neither
				// this method nor split catches it.
				articleCommentMeta.setCreateAt(Long.parseLong(p.substring(COMMENT_KEY_CREATEAT.length())));
			} else if (p.startsWith(COMMENT_KEY_TEXT)) {
				articleCommentMeta.setText(p.substring(COMMENT_KEY_TEXT.length()));
			} else if (p.startsWith(COMMENT_KEY_PROVIDER)) {
				articleCommentMeta.setProvider(p.substring(COMMENT_KEY_PROVIDER.length()));
			}
		}

		// The block counts only when all six fields are set and createAt is non-zero; a null
		// result tells split to skip the line.
		boolean valid = articleCommentMeta.getId() != null && articleCommentMeta.getWeiboId() != null && articleCommentMeta.getWeiboName() != null
				&& articleCommentMeta.getCreateAt() != 0 && articleCommentMeta.getText() != null && articleCommentMeta.getProvider() != null;

		return valid ? articleCommentMeta : null;
	}

	/**
	 * Each step jumps to the earliest tag and emits the preceding text as a type 0 atom. For
	 * example, a##zhiyueImageTag##42##zhiyueImageTag##b gives text a, image 42 and text b.
	 */
	private static Paragraph parserParagraph(String content) {
		Paragraph para = new Paragraph();
		for (int offset = 0; offset < content.length();) {
			// This is one past the last index, so indexOf never returns it; it marks a tag that
			// was not found.
			final int endTag = content.length() + 1;
			int imageIndex = content.indexOf(imageFlag, offset);
			imageIndex = imageIndex != -1 ? imageIndex : endTag;

			int quoteIndex = content.indexOf(quoteTag, offset);
			quoteIndex = quoteIndex != -1 ? quoteIndex : endTag;

			int linkIndex = content.indexOf(linkTag, offset);
			linkIndex = linkIndex != -1 ? linkIndex : endTag;

			int index = Math.min(Math.min(imageIndex, quoteIndex), linkIndex);
			if (index == endTag) { // 不含有标记
				String text = content.substring(offset);
				para.add(new ParagraphAtom(text, 0));
				offset += text.length();
			} else {
				if (index != offset) {
					String text = content.substring(offset, index);
					para.add(new ParagraphAtom(text, 0));
					offset = index;
				}

				if (index == imageIndex) { // 图片标记
					offset += imageFlag.length();
					// getImageId returns null when no closing tag follows or the pair is empty. In
					// that case parsing resumes just past the opening tag.
					String imageId = getImageId(content, offset);
					if (imageId == null) {
						// An empty pair of image tags is skipped whole, so its closing tag does
						// not open another image.
						if (content.startsWith(imageFlag, offset))
							offset += imageFlag.length();
						continue;
					}
					para.add(new ParagraphAtom(imageId, 1));
					offset += imageFlag.length() + imageId.length();
					continue;
				}

				if (index == quoteIndex) { // 引用标记
					offset += quoteTag.length();
					// The atom runs from the first @ up to the next quote tag, so text between the
					// opening tag and the @ is dropped: ##zhiyueQuoteTag##x@bob##zhiyueQuoteTag##
					// yields @bob.
					int start = content.indexOf("@", offset);
					int end = start == -1 ? -1 : content.indexOf(quoteTag, start + "@".length());
					if (end == -1) {
						continue;
					}
					para.add(new ParagraphAtom(content.substring(start, end), 2));
					offset = end + quoteTag.length();
				} else if (index == linkIndex) { // a链接
					offset += linkTag.length();
					// An unclosed link tag is skipped, and parsing continues just after it.
					int end = content.indexOf(linkTag, offset);
					if (end == -1) {
						continue;
					}
					para.add(new ParagraphAtom(content.substring(offset, end), 3));
					offset = end + linkTag.length();
				}
			}
		}

		return para;
	}

	private static String getImageId(String content, int start) {
		int end = content.indexOf(imageFlag, start);
		if (end != -1) {
			String id = content.substring(start, end);
			if (id.length() > 0)
				return id;
		}

		return null;
	}

	/**
	 * Demo entry point that prints each parsed paragraph of a sample as HTML, sharing one Offset
	 * across all paragraphs.
	 */
	public static void main(String[] args) {
		String content = "##zhiyueLinkTag##1|2013夏季真皮水钻凉鞋\n上市年份: 2013年夏季     风格: 欧美    帮面材质: 头层牛皮    皮质特征: 软面皮   鞋底材质: 橡胶底\n鞋头款式: 鱼嘴   跟高: 超高跟(大于8cm)   鞋跟形状: 细跟   鞋帮筒高: 靴帮   流行元素: 镂空 水钻 铆钉 防水台 网状 金属装饰 罗马风格    颜色分类: 黑色 驼色 米色 杏色   尺码: 33 34 35 36 37 38 39 40 41 42 43    后帮: 包跟    侧帮: 空    闭合方式: 拉链    图案: 纯色    制作工艺: 胶粘鞋    适合场合: 约会\n|http://portal.example/c/http://item.taobao.com/item.htm?spm=a1z10.5.w1048416591.36.8lZRRx&id=24205304332##zhiyueLinkTag##\n##zhiyueImageTag##130416131105748102662422##zhiyueImageTag##\n##zhiyueImageTag##130416131032458656172422##zhiyueImageTag##\n##zhiyueImageTag##130416131048701373522423##zhiyueImageTag##\n##zhiyueImageTag##130416131051360832182422##zhiyueImageTag##\n##zhiyueImageTag##130416131055173058532422##zhiyueImageTag##\n##zhiyueImageTag##130416131104667324682422##zhiyueImageTag##\n##zhiyueImageTag##130416131105748102662422##zhiyueImageTag##\n##zhiyueImageTag##130416131106599316982422##zhiyueImageTag##";
		List<Paragraph> paragraphList = ArticleCommonTransform.split(content);
		ArticleImageUrlBuilder articleImageUrlBuilder = new ArticleImageUrlBuilder(400, 400, "/mnt/sdcard/img/");
		HashMap<String, ImageInfo> imageMap = new HashMap<String, ImageInfo>();
		ArrayList<String> urls = new ArrayList<String>();
		Paragraph.Offset imageIndex = new Paragraph.Offset(0);
		for (Paragraph paragraph : paragraphList) {
			System.out.println(paragraph.toHtmlString(articleImageUrlBuilder, imageMap, urls, imageIndex, 1.0f));
		}
	}
}
