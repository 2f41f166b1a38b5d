/*
 * Builds a plain-text abstract, either by joining paragraph text into a LimitedTextBuilder capped
 * at size or by handing a DOM node list to htmlParserImpl.
 */
package com.dormevio.zhiyue.android.model.transform;

import com.dormevio.zhiyue.android.model.meta.article.Paragraph;
import com.dormevio.zhiyue.android.utils.LimitedTextBuilder;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

import org.w3c.dom.NodeList;

public class ArticleAbstractTransform {
	int size;
	HtmlParserImpl htmlParserImpl;

	public ArticleAbstractTransform(int size,HtmlParserImpl htmlParserImpl) {
		this.htmlParserImpl = htmlParserImpl;
		this.size = size;
	}

	/**
	 * Blank paragraphs are skipped, and each other paragraph is appended with a trailing newline.
	 * The loop stops at the first append that returns false.
	 */
	public String transform(List<Paragraph> paragraphList) {
		LimitedTextBuilder sb = new LimitedTextBuilder(size, true);
		for (Paragraph paragraph : paragraphList) {
			final String text = paragraph.toRawText();
			if (!StringUtils.isBlank(text)) {
				if (!(sb.append(text + "\n"))) {
					break;
				}
			}
		}
		return sb.toString();
	}
	
	public String transform(NodeList nodeList){
		return htmlParserImpl.extractText(nodeList);
	}
}
