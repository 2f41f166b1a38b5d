/*
 * Posts an article draft. Each local image is uploaded first, then the text with image markers
 * appended is sent through ArticlePoster.postArticleBasic. execute only delegates to post, which
 * is how DraftUploadTask reaches it through DraftAction. The image uploader works under the
 * model's image directory. If any image upload fails, posting stops and the call returns that
 * upload's message, or null when no result came back.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.utils.upload.ImageUploadFactory;

import java.util.List;

/**
 * @description 处理共享文章
 */
public class ArticleDraftHandler implements DraftAction {
	
	ZhiyueModel zhiyueModel;
	ImageDraftUploader imageUploader; 
	ArticlePoster poster;
	
	@Override
	public Object execute(Draft draft) {
		return post(draft);
	}

	public ArticleDraftHandler(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
		this.imageUploader = new ImageDraftUploader(zhiyueModel.getSystemManagers().getImageDir().getAbsolutePath(),
				new ImageUploadFactory(zhiyueModel));
		this.poster = new ArticlePoster(zhiyueModel);
	}
	
	public ActionMessage post(Draft draft) {
	    	String imageIds = null;
        	String clip = "";
        	// The cast requires an ArticleDraft; any other draft type throws ClassCastException
        	// here.
        	ArticleDraft articleDraft = (ArticleDraft)draft;
        	List<ImageDraftImpl> images = articleDraft.getImages();
        	if (images != null) {
                for (ImageDraftImpl draftImage : images) {
                    // Images without a local path are skipped and add no marker.
                    if (draftImage.getPath() != null) {
                        ImageDraftUploader.UploadResult uploadResult = imageUploader.upload(draftImage);
                        ImagePostResult postResult = uploadResult.postResult;
                        // The post is abandoned at the first failed image, so images that were
                        // uploaded earlier are not sent with any article.
                        if(postResult == null || postResult.getActionMessage().getCode() != 0) {
                            return postResult == null ? null : postResult.getActionMessage();
                        }
                        // Each upload adds one line of the form "[image=<message>]". For example,
                        // uploads returning a and b give "[image=a]\n[image=b]\n". imageIds keeps
                        // only the first message.
                        clip += "[image=" + postResult.getActionMessage().getMessage() + "]" + "\n";
                        if (imageIds == null) {
                            imageIds = postResult.getActionMessage().getMessage();
                        }
                    }
                }
            }
	           
            // The post text is used as returned. If it is null, the concatenation below produces
            // the string "null" before the markers.
            String postText = articleDraft.getPostText();
            ActionMessage actionMsg = poster.postArticleBasic(imageIds, postText + clip, articleDraft.getClipId(), articleDraft.getTitle(),
            		articleDraft.getNote(), articleDraft.getLoc(), articleDraft.getTarget(), articleDraft.getTagId(), articleDraft.getEntry());
            return actionMsg;
	}
}
