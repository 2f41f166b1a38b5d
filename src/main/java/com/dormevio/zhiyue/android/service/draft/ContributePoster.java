/*
 * Sends a contribution to ZhiyueModel and folds its checked exceptions into ActionMessage codes -1
 * and -2.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;

import org.apache.http.HttpException;

public class ContributePoster {
	final ZhiyueModel zhiyueModel;

	public ContributePoster(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
	}

	protected ActionMessage submitContribute(String id, String images, String content, String targets) {
		ActionMessage result = null;
		try {
			// A non-blank id selects updateContribute for that id; a null or blank id creates a
			// new contribution with postContribute.
			if (StringUtils.isNotBlank(id)) {
				result = zhiyueModel.updateContribute(id, content, images, targets);
			} else {
				result = zhiyueModel.postContribute(content, images, targets);
			}
		} catch (HttpException e) {
			e.printStackTrace();
			result = new ActionMessage(-1, "网络错误"); // 网络错误
		} catch (ApiException ex) {
			ex.printStackTrace();
			result = new ActionMessage(-2, "数据错误"); // 数据错误
		}
		return result;

	}
}
