/*
 * Renders an ArticleContent as an HTML page string with HtmlBuilder, linking an optional CSS file
 * and a theme. Image ids are resolved to URLs or local file names through the single
 * ArticleImageUrlBuilder fixed at construction. transform builds the page from the parsed
 * paragraph list, while transformHtml wraps the content's prepared HTML. setCssFileName only
 * affects pages built after it is called.
 */
package com.dormevio.zhiyue.android.model.transform;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleContent;
import com.dormevio.zhiyue.android.model.meta.article.Paragraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArticleContentTransform {
	private String theme;

	final ArticleImageUrlBuilder articleImageUrlBuilder;
	private String cssFile = null;

	public void setCssFileName(String cssFn) {
		if (cssFn != null && cssFn.length() > 0)
			this.cssFile = "file://" + cssFn;
	}

	public ArticleContentTransform(int width, int height, String imageLocalDir, String theme) {
		articleImageUrlBuilder = new ArticleImageUrlBuilder(width, height, imageLocalDir);
		this.theme = theme;
	}

	public String getImageUrl(String imageId, ImageInfo imageInfo) {
		return articleImageUrlBuilder.getImageUrl(imageId, imageInfo);
	}

	public String imageUrlBase() {
		return articleImageUrlBuilder.imageUrlBase();
	}

	/**
	 * Returns the path segment between the last two slashes. For example, a/b/123/x gives 123: the
	 * last slash is at 7 and the previous one at 3. The scan stops before index 0, so it returns
	 * null when there is no slash or when the only earlier slash is at index 0.
	 */
	public static String getImageId(String imageUrl) {
		int index2 = imageUrl.lastIndexOf('/');
		int index1 = index2 - 1;
		while (index1 > 0) {
			if (imageUrl.charAt(index1) == '/') {
				break;
			}
			--index1;
		}

		String imageId = null;
		if (index1 > 0 && index2 > index1) {
			imageId = imageUrl.substring(index1 + 1, index2);
		}
		return imageId;
	}

	public String getLocalImageFileName(ImageInfo imageInfo) {
		String url = getImageUrl(imageInfo.getImageId(), imageInfo);
		return getLocalImageFileName(url);
	}

	public String getLocalImageFileName(String url) {
		return articleImageUrlBuilder.getLocalImageFileName(url);
	}

	/**
	 * One Offset object is passed to every paragraph's toHtmlString call, so each call sees what
	 * earlier calls left in it. The builder is sized from the content length, and beginCssFile and
	 * end frame the paragraph loop.
	 */
	public String transform(ArticleContent articleContent, ArrayList<String> htmlContentImageUrlList, int contentMaxImgWidth) {
		HtmlBuilder sb = new HtmlBuilder(articleContent.getLength());

		sb.beginCssFile(cssFile, theme);

		HashMap<String, ImageInfo> imageMap = articleContent.getImages();
		Paragraph.Offset imageIndex = new Paragraph.Offset(0);

		for (Paragraph paragraph : articleContent.getParagraphList()) {
			sb.beginParagraph();
			String paragraphText = paragraph.toHtmlString(articleImageUrlBuilder, imageMap, htmlContentImageUrlList, imageIndex, contentMaxImgWidth);
			sb.addHtmlText(paragraphText);
			sb.endParagrph();
		}

		sb.end();

		return sb.toString();
	}

	public String transformHtml(ArticleContent articleContent) {
		HtmlBuilder sb = new HtmlBuilder(articleContent.getLength());
		sb.appendHtmlCssAndScript(articleContent.getHtmlContent(), cssFile, theme);

		return sb.toString();
	}

	/**
	 * A null list gives an empty list. Otherwise the result has one URL per ImageInfo in the same
	 * order, and an entry is null when its image id is blank.
	 */
	public List<String> genRemoteImageUrls(List<ImageInfo> imageInfos) {
		if (imageInfos == null)
			return new ArrayList<String>(0);

		List<String> urls = new ArrayList<String>(imageInfos.size());
		for (ImageInfo i : imageInfos) {
			urls.add(articleImageUrlBuilder.getImageUrl(i.getImageId(), i));
		}

		return urls;
	}

	/**
	 * Demo entry point: converts a sample with a 320 width, no local image directory and an empty
	 * image map, then prints the result.
	 */
	public static void main(String[] args) throws ApiException {
		ArticleContentTransform a = new ArticleContentTransform(320, 400, null, null);
		ArticleContent articleContent = new ArticleContent();
		articleContent.setParagraphList(ArticleCommonTransform
				.split("##zhiyueImageTag##121128060603421923882422##zhiyueImageTag##\n总部改名\n所谓知恩莫忘报，虽然如今的Pixar动画制作公司已是风光无限，推出了《Toy Story》等多部动画大片，但他们却并未忘记在公司危难之时，是苹果教父Steve Jobs(乔布斯)在关键时刻投入巨资救活整个公司，并帮助他们成为全球知名的动画工作室。为表答谢，Pixar不但将新近上映的动画电影《Brave》献给这位昔日的CEO，还将当年乔布斯也有参与规划的总部主楼命名为“The Steve Jobs Building”，以凸显他对公司的贡献，让每天进出这个大门的员工饮水思源，记住Pixar之所以能走到今天，Steve Jobs功不可没。\n##zhiyueImageTag##121128060603457404852422##zhiyueImageTag##\nPixar大家族\n##zhiyueImageTag##121128060603488949022422##zhiyueImageTag##\n瓦力\n（王小明）"));
		articleContent.setImages(new HashMap<String, ImageInfo>());
		articleContent.setLength(10000);
		String s = a.transform(articleContent, null, 400);
		System.out.println(s);
	}

}
