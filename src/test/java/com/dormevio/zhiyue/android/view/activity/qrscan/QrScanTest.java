/*
 * Feeds the QR scan screen synthetic camera preview frames and checks that a decoded link is
 * offered in a dialog and then opened in a browser intent. frameOf renders text as a QR code
 * straight into a frame of the preview's size. showToCamera is a public helper that copies a given
 * bitmap into a white frame with an eight-pixel margin. Both hand the frame to the screen's
 * previewCallback in the way the camera would, so decoding runs on the bytes built here.
 */
package com.dormevio.zhiyue.android.view.activity.qrscan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.Screens;
import com.dormevio.zhiyue.android.view.activity.intent.ServiceRequestLauncher;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    /** A grey camera frame of the preview's size showing the QR code of text. */
    static byte[] frameOf(String text, int width, int height) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
        // A luminance plane of width*height bytes plus a chroma part half as large; for example,
        // 640x480 gives 307200 + 153600 = 460800 bytes, and the chroma bytes stay zero.
        byte[] frame = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Only the luminance plane is written: dark modules become 0 and light ones 255,
                // which is stored as the byte -1.
                frame[y * width + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    /**
     * The camera (a device) hands the scan screen a grey preview frame that shows the code, as a
     * phone held up to it with the code on its screen would.
     */
    public static void showToCamera(Activity screen, Bitmap code) {
        QrScanActivity scan = (QrScanActivity) screen;
        Camera.Size size = scan.camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // The luminance plane starts all white, so the code gets a light border around it.
        java.util.Arrays.fill(frame, 0, size.width * size.height, (byte) 255);
        // The code is drawn 8 pixels in from the top and left, and rows or columns that would
        // reach the frame's edge are dropped.
        for (int y = 0; y < code.getHeight() && y + 8 < size.height; y++) {
            for (int x = 0; x < code.getWidth() && x + 8 < size.width; x++) {
                int pixel = code.getPixel(x, y);
                // Grey is the plain average of red, green and blue; for example, (30, 60, 90)
                // gives 60.
                frame[(y + 8) * size.width + x + 8] = (byte) ((Color.red(pixel) + Color.green(pixel) + Color.blue(pixel)) / 3);
            }
        }
        scan.previewCallback.onPreviewFrame(frame, scan.camera);
    }

    @Test
    public void aScannedLinkIsOfferedAndOpensInTheBrowser() throws Exception {
        RuntimeEnvironment.getApplication();
        // a fresh process: no scanner left running by an earlier test's screen, finished but not destroyed
        QrScanActivity.sRunning = false;
        Activity host = Screens.host();
        ServiceRequestLauncher.startQrScan(host, "", "");
        QrScanActivity scan = Screens.open(QrScanActivity.class, Screens.started(host));

        // The camera (a device) hands each preview frame to the screen's callback.
        Camera.Size size = scan.camera.getParameters().getPreviewSize();
        // The offer dialog is read on the very next line, so the frame must be decoded within this
        // callback.
        scan.previewCallback.onPreviewFrame(frameOf("http://127.0.0.1/page", size.width, size.height), scan.camera);
        Dialog offer = ShadowDialog.getLatestDialog();
        // Only the end of the title is checked: a colon followed by the decoded text.
        assertTrue(((TextView) offer.findViewById(R.id.title)).getText().toString().endsWith(":http://127.0.0.1/page"));

        // The dialog's delete view accepts the offer: it starts a screen with the link under url
        // and finishes the scanner.
        offer.findViewById(R.id.delete).performClick();
        Intent browser = shadowOf(scan).getNextStartedActivity();
        assertEquals("http://127.0.0.1/page", browser.getStringExtra("url"));
        assertTrue(scan.isFinishing());
    }
}
