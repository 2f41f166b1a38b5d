/*
 * Uploads an image through QiniuUploadManager and checks the result. If the code is 0 and the
 * message is not blank, it passes that message to ApiFacade.sendChatImage along with the next and
 * taskId values fixed at construction. execute follows this two-step path and returns the
 * resulting MpMessageBvo. Any other upload result becomes an ApiException.
 */
package com.dormevio.zhiyue.android.utils.upload;

import com.dormevio.zhiyue.android.api.ApiFacade;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.MpMessageBvo;
import com.dormevio.zhiyue.android.model.manager.QiniuUploadManager;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * 向七牛云存储上传图片，向服务器发送聊天图片
 * 
 */
public class ImageUploader implements ImageUploadExecutor {

	final ApiFacade api;
	final QiniuUploadManager qiniuUploadManager;
	final String next;
	final String taskId;

	@Override
	public Object execute(final String path, final int type)
			 throws HttpException, ApiException,
			IOException, NetworkException {
		return uploadChatImage(path, type);
	}

	public ImageUploader(final ApiFacade api,
			final QiniuUploadManager qiniuUploadManager, final String next,
			String taskId) {
		this.api = api;
		this.qiniuUploadManager = qiniuUploadManager;
		this.next = next;
		this.taskId = taskId;
	}

	public MpMessageBvo uploadChatImage(final String path, final int type)
			throws HttpException, ApiException, IOException,
			NetworkException {
		
		final ActionMessage message = this.qiniuUploadManager.upload(path, type);
		Logger.d("Qiniu", "uploaded image for chat");
		// A null upload result is reported as an ApiException with an empty message.
		if (message == null) {
			throw new ApiException("");
		}

		// Success needs both code 0 and a non-blank message, because the message text is what gets
		// sent on. A nonzero code or a blank message makes the message the exception text instead.
		if (0 == message.getCode()
				&& StringUtils.isNotBlank(message.getMessage()))

		{
			final MpMessageBvo bvo = this.api.sendChatImage(message.getMessage(),
					this.next, taskId);
			Logger.d("Qiniu", "uploaded imageid for chat");
			return bvo;
		}
		throw new ApiException(message.getMessage());
	}

}
