/*
 * Declares one upload call: a local file path and an int type code go in, an untyped result comes
 * out, and failures are declared as HTTP, API, I/O or network exceptions.
 */
package com.dormevio.zhiyue.android.utils.upload;

import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.NetworkException;

import java.io.IOException;

import org.apache.http.HttpException;

/**
 * Shared entry point for image uploaders. Each implementation decides the concrete type of the
 * returned object, so callers have to cast it.
 */
public interface ImageUploadExecutor {

	Object execute(final String path, final int type) throws HttpException,
			ApiException, IOException, NetworkException;
}
