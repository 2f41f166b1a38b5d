/*
 * Handles the JS "selectimg" command, whose one argument is the name of a page callback. execute
 * shows the photo-source chooser, backed by an ImagePickHelper that uses this action's two request
 * codes. JsBridgeHost routes those codes back to onActivityResult. There each picked image is
 * shrunk until its JPEG is at most 32 KB, Base64-encoded, and passed as a string to the named
 * callback.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Base64;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SelectImageAction extends MenuAction {
	static String selectImgName = "selectimg";

	Activity activity;
	WebView webView;
	int imageCodeA;
	int imageCodeB;
	ZhiyueModel zhiyueModel;
	AvatarSelector chooser;
	ImagePickHelper imagePicker;

	static int argCount8 = 1;

	public SelectImageAction(Activity activity, WebView wv, int imageCodeA,
			int imageCodeB) {
		super(selectImgName, argCount8);
		this.activity = activity;
		this.webView = wv;
		this.imageCodeA = imageCodeA;
		this.imageCodeB = imageCodeB;
		this.zhiyueModel = ZhiyueApplication.getInstance().getModel();
	}

	// 获取回调函数名
	public String getCallbackName() {
		return getArg(0);
	}

	@Override
	public void execute() {
		// The picker and chooser are built on the first execute and reused afterwards.
		// onActivityResult reads imagePicker, so it relies on execute having run.
		if (chooser == null) {
			imagePicker = new ImagePickHelper(activity, ZhiyueApplication
					.getInstance().getSystemManagers(), imageCodeA, imageCodeB);
			chooser = new AvatarSelector(activity, imagePicker);
		}

		// Crop is on, at most one image is allowed, and no target size is given. A fresh list is
		// passed each time, so earlier picks are not carried over.
		chooser.show(true, 1, new ArrayList<ImageDraftImpl>(),
				new ChooserCancelListener(this));
	}

	/**
	 * 将图片压缩到32kb以内
	 */
	private Bitmap loadCompressedBitmap(String sourceImg) {
		// 根据图片的路径获得一个Bitmap
		final Bitmap originalBitmap = NBSBitmapFactoryInstrumentation
				.decodeFile(sourceImg);

		// 将原来的bitmap压缩进ByteArrayOutputStream
		final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// This first encode at quality 85 only measures the size; the reset below discards its
		// bytes.
		originalBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);

		// 根据压缩后的字节数计算缩放比例
		float rate = (float) Math.sqrt(32 * 1024.0
				/ (float) outputStream.toByteArray().length);
		// Scaling both sides by sqrt(32768 / size) scales the pixel area by that ratio. A
		// 131072-byte first encode gives rate 0.5, which halves width and height and leaves a
		// quarter of the pixels. An image already under 32 KB gets a rate above 1 and is enlarged.
		Matrix matrix = new Matrix();
		matrix.setScale(rate, rate);

		// 将输出的图片上的像素压缩为原来的rate,从而实现压缩
		Bitmap compressedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0,
				originalBitmap.getWidth(), originalBitmap.getHeight(), matrix,
				true);

		outputStream.reset();

		// 将压缩过后的bitmap压缩进一个outputStream
		compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);

		// 压缩有可能不完全，所以进行循环，直到尺寸大小小于32kb
		while (outputStream.toByteArray().length > 32 * 1024.0) {
			// Each pass scales the latest bitmap by 0.9 per side, which keeps 81 percent of its
			// area, and re-encodes it at quality 85. The loop runs until the output is at most
			// 32768 bytes.
			matrix.setScale(0.9f, 0.9f);

			compressedBitmap = Bitmap.createBitmap(compressedBitmap, 0, 0,
					compressedBitmap.getWidth(), compressedBitmap.getHeight(),
					matrix, true);

			outputStream.reset();

			compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 85,
					outputStream);
		}

		// 将输出流转换为inputStream
		ByteArrayInputStream isBm = new ByteArrayInputStream(
				outputStream.toByteArray());

		// 释放内存空间
		compressedBitmap.recycle();
		originalBitmap.recycle();

		// The bitmap is decoded from the final JPEG bytes, because both working bitmaps have just
		// been recycled.
		return NBSBitmapFactoryInstrumentation.decodeStream(isBm);
	}

	private String encode(String url) {
		Bitmap compressedBitmap = loadCompressedBitmap(url);

		// 将最终的bitmap转成一个byte[]数组
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// This re-encode at quality 100 is not bounded by the 32 KB loop, so the final bytes can
		// exceed that size.
		compressedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] buffer = baos.toByteArray();
		compressedBitmap.recycle();

		// 进行Base64编码
		byte[] dataBytes = Base64.encode(buffer, Base64.NO_WRAP);

		// NO_WRAP keeps the Base64 text free of line breaks, so it fits inside the single-quoted
		// JavaScript string built in onActivityResult. The text is a third larger than the input,
		// so 30000 bytes become 40000 characters.
		String result = new String(dataBytes);

		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Runs for every result JsBridgeHost routes here, which means imageCodeA or imageCodeB.
		List<ImageDraftImpl> list = imagePicker.handleActivityResult(
				requestCode, resultCode, data);
		if (list != null) {
			for (ImageDraftImpl imd : list) {
				if (imd != null) {
					// 对图片进行Base64编码
					String encodeResult = encode(imd.getPath());

					// For a callback named "onImg" this builds javascript:onImg('...'), one call
					// per picked image. Base64 text contains no quote character, so it cannot end
					// the string literal early.
					String jsCallBack = "javascript:" + getCallbackName()
							+ "('" + encodeResult.trim() + "')";

					// 调用js方法，进行回调
					webView.loadUrl(jsCallBack);
				} else {
					// A null entry shows a failure toast, and the remaining entries are still
					// processed.
					ToastUtils.show(activity, "选择图片失败");
				}
			}
		}
	}
}
