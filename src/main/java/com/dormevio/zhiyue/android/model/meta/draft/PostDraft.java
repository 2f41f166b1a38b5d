/*
 * A forum post draft with text, a targets string, an id and a list of images. imageResult() builds
 * a preview from the first image, and isEmpty() decides whether there is anything to post.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 发帖草稿，包含文本，可能有图片，可能有多个publish目标
 */
public class PostDraft extends Draft {
	String targets;
	String id;

	/**
	 * Starts as an empty list, but setImages() or the public constructor can set it to null;
	 * addImages() and imageResult() both handle null.
	 */
	private List<ImageDraftImpl> images = new ArrayList<ImageDraftImpl>(0);

	public PostDraft() {
	}

	private PostDraft(long post_time, String targets, String postText,
			int uploadStat, String id) {
		super(post_time, postText, uploadStat);
		this.targets = targets;
		this.id = id;
	}

	public PostDraft(long post_time, String targets, String postText,
			List<ImageDraftImpl> images, int uploadStat, String id) {
		this(post_time, targets, postText, uploadStat, id);
		this.images = images;
	}

	public String getTargets() {
		return targets;
	}

	@Override
	public DraftType type() {
		return DraftType.post;
	}

	@Override
	public String name() {
		return "发帖";
	}

	@Override
	public String clipTagName() {
		return "讨论区";
	}

	public void setTargets(String targets) {
		this.targets = targets;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<ImageDraftImpl> getImages() {
		return images;
	}

	public void setImages(List<ImageDraftImpl> images) {
		this.images = images;
	}

	public void addImages(ImageDraftImpl image) {
		// A null list is replaced with a LinkedList before the image is added.
		if (images == null) {
			images = new LinkedList<ImageDraftImpl>();
		}
		images.add(image);
	}

	/**
	 * Uses the first image's path and local flag plus the total count; for example, three images
	 * give the first path with count 3. A null or empty list gives null.
	 */
	@Override
	public ImageResult imageResult() {
		// 取第一张图片
		return images == null || images.isEmpty() ? null
				: new ImageResult(images.get(0).getPath(),
						images.get(0).local, images.size());
	}

	/**
	 * && binds tighter than ||, so a draft is empty when it is null, or when its text is blank and
	 * it has no images. Text with no images, or images with blank text, is not empty.
	 */
	public static boolean isEmpty(PostDraft draft) {
		return draft == null
				|| StringUtils.isBlank(draft.getPostText())
				&& (draft.getImages() == null || draft.getImages().size() == 0);
	}

}
