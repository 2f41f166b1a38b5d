/*
 * Builds black-and-white QR code bitmaps with ZXing and works out target sizes for fitting an
 * image into a box, optionally copying those sizes into view layout params. Both applyLayout
 * overloads call computeLayout and copy its width and height into the image params. scaleToFit and
 * computeFitLayout are separate size rules that write no params. Every method is static and keeps
 * no state.
 */
package com.dormevio.zhiyue.android.utils.bitmap;

import android.graphics.Bitmap;
import android.view.ViewGroup;

public class BitmapScaler {

	public static Bitmap createQrCode(String data, int size, int size_in_pix) throws com.google.zxing.WriterException {

		com.google.zxing.MultiFormatWriter writer = new com.google.zxing.MultiFormatWriter();
		
		// size and size_in_pix are passed to the encoder as width and height, and the loop then
		// uses the matrix's own dimensions to size the pixel buffer.
		com.google.zxing.common.BitMatrix bitMatrix = writer.encode(data, com.google.zxing.BarcodeFormat.QR_CODE, size, size_in_pix);
		int width = bitMatrix.getWidth();
		int height = bitMatrix.getHeight();
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Pixels are stored row by row at y * width + x. A set module becomes opaque black
				// and a clear one opaque white.
				if (bitMatrix.get(x, y))
					pixels[y * width + x] = 0xff000000;
				else
					pixels[y * width + x] = 0xffffffff;
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	public static class ScaledSize {
		public int height;
		public int width;
		public int offsetY;
		public int offsetX;
	}

	public static int getImageDrawWidth(int displayWidth, int thisDrawWidth) {
		int imageWidth = displayWidth;
		int imageDrawWidth = thisDrawWidth;
		// Clamps the width to between a quarter of the display and the full display. With a
		// display of 1080, a width of 100 becomes 270 and 2000 becomes 1080.
		if (imageDrawWidth < imageWidth / 4)
			imageDrawWidth = imageWidth / 4;
		else if (imageDrawWidth >= imageWidth)
			imageDrawWidth = imageWidth;
		return imageDrawWidth;
	}

	public static ScaledSize computeLayout(int imgWidth, int imgHeight, int maxWidth, int maxHeight) {
		ScaledSize scaledSize = new ScaledSize();

		// Image 200x100 in a 400x300 box gives virHeight 200, which is below 300. virWidth is then
		// 600, so the result is 600x300: it fills the height and is wider than the box.
		int virHeight = (int) (maxWidth / ((float) imgWidth) * imgHeight);
		if (virHeight < maxHeight) {
			// scaled to maxWidth the picture is lower than maxHeight
			int virWidth = (int) (maxHeight / ((float) imgHeight) * imgWidth);
			// This branch sets the size to exactly the box.
			if (virWidth < maxWidth) {
				scaledSize.offsetX = 0;
				scaledSize.offsetY = 0;
				scaledSize.width = maxWidth;
				scaledSize.height = maxHeight;
			} else {
				scaledSize.offsetX = 0;
				scaledSize.offsetY = maxHeight;
				scaledSize.width = virWidth;
				scaledSize.height = maxHeight;
			}
		} else {
			// scaled to maxWidth the picture reaches at least maxHeight
			scaledSize.offsetX = maxWidth;
			scaledSize.offsetY = 0;
			scaledSize.width = maxWidth;
			scaledSize.height = virHeight;
		}

		return scaledSize;
	}

	public static ScaledSize scaleToFit(int imgWidth, int imgHeight, int maxWidth, int maxHeight) {
		ScaledSize scaledSize = new ScaledSize();
		// The smaller of the two scales keeps the whole picture within both bounds.
		float scale = Math.min(maxWidth / (float) imgWidth, maxHeight / (float) imgHeight);
		scaledSize.width = (int) (imgWidth * scale);
		scaledSize.height = (int) (imgHeight * scale);
		return scaledSize;
	}

	public static ScaledSize applyLayout(ViewGroup.LayoutParams containerParams, int heightPadding, int widthPadding, ViewGroup.LayoutParams imgParams,
			int imgWidth, int imgHeight, int maxWidth, int maxHeight) {
		ScaledSize scaledSize = computeLayout(imgWidth, imgHeight, maxWidth, maxHeight);
		// The container always gets the full box plus padding, whatever size the scaled image ends
		// up.
		containerParams.height = (maxHeight + heightPadding);
		containerParams.width = (maxWidth + widthPadding);
		imgParams.height = (scaledSize.height);
		imgParams.width = (scaledSize.width);
		return scaledSize;
	}

	public static ScaledSize applyLayout(ViewGroup.LayoutParams imgParams,
			int imgWidth, int imgHeight, int maxWidth, int maxHeight) {
		ScaledSize scaledSize = computeLayout(imgWidth, imgHeight, maxWidth, maxHeight);
		imgParams.height = (scaledSize.height);
		imgParams.width = (scaledSize.width);
		return scaledSize;
	}
	
	public static ScaledSize computeFitLayout(int imgWidth, int imgHeight, int maxWidth) {
		ScaledSize scaledSize = new ScaledSize();
		// The size follows the width only, with no height limit. A 200x100 image at maxWidth 400
		// gives 400x200.
		scaledSize.height = (int) (maxWidth / ((float) imgWidth) * imgHeight);
		scaledSize.width = maxWidth;
		scaledSize.offsetX = maxWidth;
		scaledSize.offsetY = 0;
		return scaledSize;
	}
	

}
