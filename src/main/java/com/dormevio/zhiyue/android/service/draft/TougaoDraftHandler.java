/*
 * Validates and posts a tougao draft. An invalid draft is rejected with code -3 before any upload.
 * Otherwise each image with a path is uploaded, a "[image=id]" line is appended to the text for
 * each one, and the first id is kept. A non-blank item id turns the post into an update that
 * carries the contact fields. Otherwise the draft is posted with postArticleShort when it has an
 * issue id, or postArticleExtended when it does not, along with a flag saying whether to show the
 * contact.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.ImagePostResult;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.upload.ImageUploadFactory;

import java.util.List;

/**
 * @description 投搞
 */
public class TougaoDraftHandler implements DraftAction {
	
	ZhiyueModel zhiyueModel;
	ImageDraftUploader imageUploader; 
	ArticlePoster poster;
	
	@Override
	public Object execute(Draft draft) {
		return post(draft);
	}

	public TougaoDraftHandler(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
		this.imageUploader = new ImageDraftUploader(zhiyueModel.getSystemManagers().getImageDir().getAbsolutePath(),
				new ImageUploadFactory(zhiyueModel));
		this.poster = new ArticlePoster(zhiyueModel);
	}
	
	/**
	 * Checks run in order and return the first failure: no target and no issue id, a blank title,
	 * a title over 50, text over 10000, then no text and no images. length() counts UTF-16 units.
	 * For example, a blank title together with text of 12000 units reports only "标题为空".
	 */
	private ActionMessage validate(TougaoDraft draft) {
		if (StringUtils.isBlank(draft.getTarget()) && StringUtils.isBlank(draft.getIssueId())) {
			return new ActionMessage(-3, "未选择栏目");
		} else if (StringUtils.isBlank(draft.getTitle())) {
			return new ActionMessage(-3, "标题为空");
		} else if (draft.getTitle().length() > 50) {
			return new ActionMessage(-3, "标题长度不能大于50字");
		} else if (StringUtils.isNotBlank(draft.getPostText()) && draft.getPostText().length() > 10000) {
			return new ActionMessage(-3, "内容长度不能大于1万字");
		} else if (StringUtils.isBlank(draft.getPostText()) && (draft.getImages() == null || draft.getImages().isEmpty())) {
			return new ActionMessage(-3, "内容为空");
		} else {
			return new ActionMessage(0, "");
		}
	}
    
	public ActionMessage post(Draft draft) {
    	TougaoDraft tougaoDraft = (TougaoDraft)draft;
    	ActionMessage actionMsg = validate(tougaoDraft);
    	// An invalid draft returns its -3 message directly, and nothing is uploaded.
    	if(0 == actionMsg.getCode()) {
    		String imageIds = null;
        	String clip = "";
        	List<ImageDraftImpl> images = tougaoDraft.getImages();
        	if(images != null) {
        		for (ImageDraftImpl draftImage : images) {
        			if(draftImage.getPath() != null) {
        				ImageDraftUploader.UploadResult uploadResult = imageUploader.upload(draftImage);
        				ImagePostResult postResult = uploadResult.postResult;
        				// The first failed image ends the call with that upload's message, or with
        				// null when no result came back; images uploaded before it are not posted.
        				if(postResult == null || postResult.getActionMessage().getCode() != 0) {
        					return postResult == null ? null : postResult.getActionMessage();
        				}
        				clip += "[image=" + postResult.getActionMessage().getMessage() + "]" + "\n";
        				if(imageIds == null) {
        					imageIds = postResult.getActionMessage().getMessage();
        				}
        			}
        		}
        	}
        	
        	// Null text becomes "", so the markers are never preceded by the string "null".
        	String postText = tougaoDraft.getPostText() == null ? "" : tougaoDraft.getPostText();
        	// A non-blank item id means an existing article is updated. imageIds is not passed on
        	// this path; the images reach the server only as markers in the text.
        	if(StringUtils.isNotBlank(tougaoDraft.getItemId())) {
        		String name = "";
        		String address = "";
        		String mobile = "";
        		// Without a contact, the name, address and mobile stay as empty strings.
        		if(tougaoDraft.getContact() != null) {
            		name = tougaoDraft.getContact().getName();
            		address = tougaoDraft.getContact().getAddress();
            		mobile = tougaoDraft.getContact().getPhone();
            	} 
        		actionMsg = poster.updateArticle(tougaoDraft.getItemId(), tougaoDraft.getTitle(),
	        				postText + clip, name, address, mobile);
	    
        	} else {
	        	
	        	// showContact is 1 only when a contact exists and its name is not blank.
	        	int showContact = 0;
	        	if(tougaoDraft.getContact() != null && StringUtils.isNotBlank(tougaoDraft.getContact().getName())) {
	        		showContact = 1;
	        	} 
	        	
	        	// 有issueId时按期发布, 否则按栏目发布
	        	if(StringUtils.isNotBlank(tougaoDraft.getIssueId())) {
	        		actionMsg = poster.postArticleShort(imageIds, postText + clip, "0", tougaoDraft.getTitle(),
		       					tougaoDraft.getLoc(), showContact, tougaoDraft.getEntry(), tougaoDraft.getIssueId());
	        	} else {
	        		// The column path adds the target, the tag info id and the tag id, none of
	        		// which the issue path sends.
	        		actionMsg = poster.postArticleExtended(imageIds, postText + clip, "0", tougaoDraft.getTitle(), 
	        				"", tougaoDraft.getLoc(), tougaoDraft.getTarget(),
	        				tougaoDraft.getTagInfoId(), showContact, tougaoDraft.getTagId(), tougaoDraft.getEntry());
	        	}
        	}
    	}
    	// Returns the validation failure, the update result or the post result, depending on which
    	// branch ran.
    	return actionMsg;
	}
}
