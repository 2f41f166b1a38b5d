// Stand-in for the ZBar barcode scanner: looks for a QR code in the grey samples through the
// served zxing decoder.
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class ImageScanner {
    private SymbolSet results = new SymbolSet();

    public void setConfig(int symbology, int config, int value) {
        // zxing samples every line, whatever density is asked for
    }

    /** Returns the number of symbols found; they are then in getResults(). */
    public int scanImage(Image image) {
        results = new SymbolSet();
        byte[] data = image.getData();
        if (data == null || data.length < image.getWidth() * image.getHeight()) {
            return 0;
        }
        // Only QR codes are sought, at most one per frame, where ZBar reports every symbol of each
        // enabled symbology.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, image.getWidth(), image.getHeight(),
                0, 0, image.getWidth(), image.getHeight(), false);
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            results.add(new Symbol(Symbol.QRCODE, result.getText()));
        } catch (ReaderException e) {
            // no QR code in this frame
        }
        return results.size();
    }

    public SymbolSet getResults() {
        return results;
    }
}
