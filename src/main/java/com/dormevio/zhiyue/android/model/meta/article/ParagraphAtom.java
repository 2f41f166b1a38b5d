/*
 * One piece of a paragraph, tagged by a type code. The text holds plain text, an image id, or an
 * anchor spec of the form "type|text|href", depending on the type. The comment field is filled
 * only through the three-argument constructor and is what type 2 renders.
 */
package com.dormevio.zhiyue.android.model.meta.article;

import java.io.Serializable;

public class ParagraphAtom implements Serializable {

	int type;
	String text;
	ArticleCommentMeta comment;

	public ParagraphAtom() {
	}

	public ParagraphAtom(String text, int type) {
		this.text = text;
		this.type = type;
		this.comment = null;
	}

	public ParagraphAtom(String text, int type, ArticleCommentMeta comment) {
		this.text = text;
		this.type = type;
		this.comment = comment;
	}

	public ArticleCommentMeta getComment() {
		return comment;
	}

	public String getText() {
		return text;
	}

	/**
	 * type 0 text, 1 image, 2 comment, 3 anchor
	 * 
	 * @return
	 */
	public int getType() {
		return type;
	}

	/**
	 * Only type 0 returns its text, which may be null; every other type gives an empty string, so
	 * images and anchors vanish from raw text.
	 */
	public String toRawText() {
		String rawText = "";
		switch (type) {
		case 0:
			rawText = text;
			break;
		default:
			break;
		}
		return rawText;
	}

}
