/*
 * Decodes each camera preview frame with the ZBar scanner and routes decoded content to an action.
 * On a hit, focusing and the preview stop, then each symbol is dispatched by type. QR text is
 * parsed into a kind (plain link, app, article, coupon, order, service order or plain text); other
 * barcodes go through the scan prefix. Actions that leave the scanner finish the activity, and
 * those that can be declined call restart(), which depends on the scanned flag set here.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.hardware.Camera;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ArticleOpener;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.ActivityNavigator;
import com.dormevio.zhiyue.android.view.activity.intent.BrowserLauncher;
import com.dormevio.zhiyue.android.view.activity.intent.ServiceRequestLauncher;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

class PreviewFrameScanner implements Camera.PreviewCallback {
	final QrScanActivity activity;

	PreviewFrameScanner(QrScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		if (QrScanActivity.sRunning) {
			Camera.Size size = camera.getParameters().getPreviewSize();
			if (size != null) {
				// Y800 reads the frame as 8-bit grayscale of the preview size, using the first
				// width times height bytes; for example, 640x480 uses 307200 bytes.
				Image barcode = new Image(size.width, size.height, "Y800");
				barcode.setData(data);
				int result = activity.scanner.scanImage(barcode);

				// scanImage returns the number of symbols found; zero means waiting for the next
				// frame.
				if (result != 0) {
					// Frames and focusing stop first, so no further frame is decoded while this
					// result is handled; restart() turns both back on.
					activity.focusAllowed = false;
					activity.camera.setPreviewCallback(null);
					activity.camera.stopPreview();

					boolean isDefaultSquare = ((ZhiyueApplication) activity.getApplication()).isDefaultSquare();

					SymbolSet syms = activity.scanner.getResults();
					for (Symbol sym : syms) {
						// Marks a pending result so that restart() will resume the preview.
						activity.scanned = true;
						switch (sym.getType()) {
							case Symbol.QRCODE:
								String data2 = sym.getData();
								ServiceRequestLauncher.ParsedUrl parsedUrl = ServiceRequestLauncher.parseUrl(data2, isDefaultSquare);
								switch (parsedUrl.getType()) {
									case NORMAL_URL:
										activity.handleUrl(parsedUrl.getValue());
										break;
									case APP:
										ActivityNavigator.startSquareSplash(activity.getActivity(), parsedUrl.getValue());
										activity.finish();
										break;
									case ARTICLE:
										new ArticleOpener(activity.getActivity()).openLinkWithMode(parsedUrl.getValue(), false, 1);
										activity.finish();
										break;
									case COUPON:
										// Coupon and order handling keep the activity open; their
										// callbacks either finish it or restart scanning.
										activity.verifyCoupon(parsedUrl.getValue());
										break;
									case ORDER:
										activity.verifyOrder(parsedUrl.getValue());
										break;
									case ORDER_SERVICE:
										activity.openServiceOrder(parsedUrl.getValue());
										break;
									// Plain text with a scan prefix is opened as prefix plus text;
									// without a prefix, scanning resumes.
									case NOT_URL:
										if (StringUtils.isNotBlank(activity.scanPrefix)) {
											BrowserLauncher.openUrl(activity.getActivity(), activity.scanPrefix + parsedUrl.getValue(), activity.title);
											activity.finish();
										} else
											activity.restart();
										break;
								}
								break;
							// Non-QR barcodes get the same prefix handling as plain QR text.
							default:
								if (StringUtils.isNotBlank(activity.scanPrefix)) {
									BrowserLauncher.openUrl(activity.getActivity(), activity.scanPrefix + sym.getData(), activity.title);
									activity.finish();
								} else
									activity.restart();
								break;
						}
					}
				}
			}
		}

	}
}
