/*
 * Extends ActionMessage with a Share payload held in data. Share is its own Serializable class, so
 * it can be serialized along with this message.
 */
package com.dormevio.zhiyue.android.model.meta.second_hands;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

import java.io.Serializable;

/**
 * The reply to a second-hand post, with what the new post is shared as.
 */
public class SecondHandPostActionMessage extends ActionMessage {

	Share data;

	public Share getData() {
		return data;
	}

	/**
	 * Read-only share details: id, title, image id, share text and cuttURL, all strings with no
	 * setters.
	 */
	public static class Share implements Serializable {
		String id;
		String title;
		String imageId;
		String shareText;
		String cuttURL;

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getImageId() {
			return imageId;
		}

		public String getShareText() {
			return shareText;
		}

		public String getCuttURL() {
			return cuttURL;
		}
	}
}
