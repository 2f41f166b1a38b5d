/*
 * Holds a comment draft made of text plus a list of attached images. It reports a fixed display
 * label, a fixed clip tag and its draft type, and it summarises its images for previews.
 */
package com.dormevio.zhiyue.android.model.meta.draft;

import java.util.List;

public class TextImageCommentDraft extends CommentDraft {

    List<ImageDraftImpl> images;

    public TextImageCommentDraft() {
    }

    public TextImageCommentDraft(long id, String name, String target, String entry, String contentNoImage, List<ImageDraftImpl> images, int order, String extra) {
        super(id, name, target, entry, contentNoImage, order, extra);
        this.images = images;
    }

    public List<ImageDraftImpl> getImages() {
        return images;
    }

    public void setImages(List<ImageDraftImpl> images) {
        this.images = images;
    }

    @Override
    public String name() {
        return "图文评论上传";
    }

    @Override
    public String clipTagName() {
        return "评论";
    }

    @Override
    public DraftType type() {
        return DraftType.text_image_comment;
    }

    @Override
    public ImageResult imageResult() {
        // The preview uses the first image's path and local flag together with the total image
        // count, so three images give the first image plus a count of 3. A null or empty list
        // returns null, so callers must handle the case of no preview.
        return (null == images || images.isEmpty() ? null : new ImageResult(images.get(0).getPath(), images.get(0).local, images.size()));
    }
}
