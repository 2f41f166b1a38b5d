/*
 * An article draft posted to a discussion. It carries a contribution id, a title and images built
 * from server image records. Apart from its type and name, it works like the article draft it
 * extends.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ArticlePostDraft extends ArticleDraft {
	List<ImageInfo> imageInfos;
	String contribId;

	public ArticlePostDraft() {
	}

	public ArticlePostDraft(long post_time, String postText, String clipId,
			String title, String contribId, List<ImageInfo> imageInfos,
			int uploadStat) {
		super(post_time, postText, uploadStat, clipId);
		// Each record becomes a remote image entry: local is false, rotation is 0, the size is a
		// fixed 120 by 120, and the image id is used as the path. A null list leaves images empty
		// but not null.
		this.images = new ArrayList<ImageDraftImpl>(0);
		if (imageInfos != null) {
			for (ImageInfo info : imageInfos) {
				ImageDraftImpl imageDraft = new ImageDraftImpl(info.getImageId(), 0,
						false, 120, 120);
				this.images.add(imageDraft);
			}
		}
		// The title is set after the parent constructor, which takes no title.
		this.title = title;
		this.contribId = contribId;
	}

	@Override
	public DraftType type() {
		return DraftType.article_post;
	}

	@Override
	public String name() {
		return "讨论文章上传";
	}

	@Override
	public String clipTagName() {
		// Same rule as the article draft: the clip name, plus "/" and the tag name when the tag is
		// set, but only when the clip id and clip name are non-blank.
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
	public String getClipId() {
		return clipId;
	}

	@Override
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

	public String getContribId() {
		return contribId;
	}

	public void setContribId(String contribId) {
		this.contribId = contribId;
	}

}
