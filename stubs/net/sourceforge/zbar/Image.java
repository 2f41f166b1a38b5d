// Stand-in for the ZBar barcode library's image: a width by height frame of 8-bit grey ("Y800")
// samples, or a camera's NV21 frame, whose first width*height bytes are the same.
package net.sourceforge.zbar;

public class Image {
    private final int width;
    private final int height;
    private byte[] data;

    /**
     * The format argument is ignored here; ZBar's Image keeps it.
     */
    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    byte[] getData() {
        return data;
    }
}
