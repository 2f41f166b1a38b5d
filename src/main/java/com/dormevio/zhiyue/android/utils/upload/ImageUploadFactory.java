/*
 * Adapts ZhiyueModel's image upload to the ImageUploadExecutor interface. execute passes the path
 * and type straight to upload, which returns the model's ActionMessage unchanged.
 */
package com.dormevio.zhiyue.android.utils.upload;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

import java.io.IOException;

import org.apache.http.HttpException;

public class ImageUploadFactory implements ImageUploadExecutor {
	ZhiyueModel zhiyueModel;

	@Override
	public Object execute(final String path, final int type) throws HttpException, ApiException,
			IOException, NetworkException {
		return upload(path, type);
	}

	public ImageUploadFactory(final ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
	}

	/**
	 * No checks are made on path or type here; any validation and errors come from uploadImage.
	 */
	public ActionMessage upload(final String path, final int type) throws HttpException,
			ApiException {
		return this.zhiyueModel.uploadImage(path, type);
	}

}
