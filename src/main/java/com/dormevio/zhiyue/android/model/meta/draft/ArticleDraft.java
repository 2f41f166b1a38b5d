/*
 * An article upload draft linked to a clip, adding a clip id and a note to the contribution draft
 * fields. Its tag label is built from the clip name and the tag name.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.utils.StringUtils;

public class ArticleDraft extends TougaoDraft {
	String clipId;
	String note;

	public ArticleDraft() {
	}

	public ArticleDraft(long post_time, String postText, int uploadStat) {
		super(post_time, postText, uploadStat, "", null);
	}

	public ArticleDraft(long post_time, String postText, String topic,
			int uploadStat) {
		super(post_time, postText, uploadStat, "", topic, null);
	}

	public ArticleDraft(long post_time, String postText, int uploadStat,
			String clipId) {
		// Delegates to the three-argument constructor and then records the clip id.
		this(post_time, postText, uploadStat);
		this.clipId = clipId;
	}

	public String getClipId() {
		return clipId;
	}

	public void setClipId(String clipId) {
		this.clipId = clipId;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void setTitle(String title) {
		this.title = title;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	@Override
	public String name() {
		return "文章上传";
	}

	@Override
	public String clipTagName() {
		// Returns the clip name only when both the clip id and the clip name are non-blank. It
		// appends "/" and the tag name when the tag id and tag name are also non-blank. For
		// example, clip "News" with tag "Local" gives "News/Local", while a blank clip id gives ""
		// even when a tag is set.
		String name = "";
		if (StringUtils.isNotBlank(getClipId())
				&& StringUtils.isNotBlank(getClipName())) {
			name = getClipName();
			if (StringUtils.isNotBlank(getTagId())
					&& StringUtils.isNotBlank(getTagName())) {
				name += "/" + getTagName();
			}
		}
		return name;
	}

	@Override
	public DraftType type() {
		return DraftType.article;
	}

}
